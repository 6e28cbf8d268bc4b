/*
 * Filters registrar callbacks by the service id it was built with and reports remote devices to
 * WhisperPlayControllerAdapter: Y passes a matching device to onDeviceDiscovered, and s0 passes
 * one to onDeviceLost. Both first drop events whose device WhisperLinkPlatform reports as local. l
 * and v0 only log. getService returns this instance, and newCallbackHandle wraps it in a
 * CallbackHandle, the same pattern PlayerServiceListener uses.
 */
package app.player.impl;

import android.util.Log;

import c.a.b.m.p;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import sdk.link.core.host.ProtocolService;
import sdk.link.core.service.Device;
import sdk.link.core.service.media.player.remote.CallbackHandle;
import sdk.link.core.util.WhisperLinkPlatform;

/**
 * Handles registrar discovery related callbacks
 */
class RegistrarListener
    extends ProtocolService
    implements p.b {
    private static final String TAG =
        "RegistrarListener";

    /**
     * Static, so one value is shared by every instance; each constructor call overwrites it, and Y
     * and s0 compare against the most recent value.
     */
    private static String serviceId;

    RegistrarListener(
        String serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void Y(
        Device d,
        c.a.b.m.c_2 sdescr,
        String serviceName)
            throws TException {
        // Events of the local device are ignored here and in s0.
        if (WhisperLinkPlatform.isLocalDevice(d)) {
            return;
        }

        // Besides the service id match, Y also skips services named tcomm. s0 makes no such check,
        // so a tcomm removal with a matching id still reports the device lost.
        if(sdescr.l().equals(serviceId) && !serviceName.equals("tcomm")) {
            Log.d(TAG, "RegistrarCb: service added - " +
                d.getId() + " [" + serviceName + "]");

            WhisperPlayControllerAdapter.onDeviceDiscovered(d);
        }
    }

    @Override
    public void l(
        String arg0)
            throws TException {
        Log.d(TAG, "RegistrarCb: search complete entered");
    }

    @Override
    public Object getService() {
        return this;
    }

    @Override
    public void s0(
        Device d,
        c.a.b.m.c_2 sdescr,
        String serviceName)
            throws TException {
        if (WhisperLinkPlatform.isLocalDevice(d)) {
            return;
        }

        // Any matching route removal reports the device lost, even when other routes remain
        // (logged from d.getRoutes()).
        if(sdescr.l().equals(serviceId)) {
            Log.d(TAG, "RegistrarCb: route removed - " +
                d.getId() + " [" + serviceName + "]" + " remain routes" +
                d.getRoutes().toString());

            WhisperPlayControllerAdapter.onDeviceLost(d);
        }
    }

    @Override
    public TProcessor newCallbackHandle() {
        Log.d(TAG, "RegistrarCb: create processor");
        return new CallbackHandle<>(this);
    }

    @Override
    public void v0(
        String arg0)
            throws TException {
        Log.d(TAG, "RegistrarCb: discovery complete");
    }
}
