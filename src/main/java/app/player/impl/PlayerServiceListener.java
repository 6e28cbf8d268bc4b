package app.player.impl;

import c.a.b.m.a0.a.i_2;
import c.a.b.m.a0.a.j_2;

import j.a.b.k_2;
import j.a.b.m;

/**
 * Receives player status callbacks and forwards
 * them to WhisperPlayControllerAdapter
 */
public class PlayerServiceListener
        extends c.a.b.n.c_2
        implements j_2.b {

    /**
     * Forwards each status callback unchanged to the adapter, which routes it by device id.
     */
    @Override
    public void J(
        String id, i_2 s, long position)
        throws k_2 {
        WhisperPlayControllerAdapter.updatePlaybackState(id,s, position);
    }

    @Override
    public Object n0() {
        return this;
    }

    @Override
    public m v() {
        return new j_2.c_2<>(this);
    }
}
