package app.player.impl;

import android.util.Log;

import c.a.b.m.f_2;
import c.a.b.m.p;
import c.a.b.r.c0;

import j.a.b.k_2;
import j.a.b.m;

/**
 * Handles registrar discovery related callbacks
 */
class RegistrarListener
    extends c.a.b.n.c_2
    implements p.b {
    private static final String TAG =
        "RegistrarListener";

    /**
     * Static, so the serviceId of the most recently constructed listener applies to every
     * instance.
     */
    private static String serviceId;

    RegistrarListener(
        String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void Y(
        f_2 d,
        c.a.b.m.c_2 sdescr,
        String serviceName)
            throws k_2 {
        // Devices for which c0.Z returns true are ignored here and in s0.
        if (c0.Z(d)) {
            return;
        }

        // Only services whose l() matches serviceId count. The "tcomm" route is excluded on add
        // but not on removal.
        if(sdescr.l().equals(serviceId) && !serviceName.equals("tcomm")) {
            Log.d(TAG, "RegistrarCb: service added - " +
                d.o() + " [" + serviceName + "]");

            WhisperPlayControllerAdapter.onDeviceDiscovered(d);
        }
    }

    @Override
    public void l(
        String arg0)
            throws k_2 {
        Log.d(TAG, "RegistrarCb: search complete entered");
    }

    @Override
    public Object n0() {
        return this;
    }

    @Override
    public void s0(
        f_2 d,
        c.a.b.m.c_2 sdescr,
        String serviceName)
            throws k_2 {
        if (c0.Z(d)) {
            return;
        }

        // Any matching route removal reports the device lost, even when other routes remain
        // (logged from d.m()).
        if(sdescr.l().equals(serviceId)) {
            Log.d(TAG, "RegistrarCb: route removed - " +
                d.o() + " [" + serviceName + "]" + " remain routes" +
                d.m().toString());

            WhisperPlayControllerAdapter.onDeviceLost(d);
        }
    }

    @Override
    public m v() {
        Log.d(TAG, "RegistrarCb: create processor");
        return new p.c_2<>(this);
    }

    @Override
    public void v0(
        String arg0)
            throws k_2 {
        Log.d(TAG, "RegistrarCb: discovery complete");
    }
}
