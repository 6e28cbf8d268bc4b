// Stand-in for the Fling player status (vendor SDK, not to be had).
package com.amazon.whisperplay.fling.media.service;

public class c_2 {
    /** Media condition. */
    public enum a { Good, WarningContent, WarningBandwidth, ErrorContent, ErrorChannel, ErrorUnknown }

    /** Media state. */
    public enum b { NoSource, PreparingMedia, ReadyToPlay, Playing, Paused, Seeking, Finished, Error }

    private final b state;
    private final a condition;
    private Long position;
    private Long duration;

    public c_2(b state, a condition) {
        this.state = state;
        this.condition = condition;
    }

    public b b() {
        return state;
    }

    public a a() {
        return condition;
    }

    public boolean e() {
        return position != null;
    }

    public long d() {
        return position;
    }

    public boolean f() {
        return duration != null;
    }

    public long c() {
        return duration;
    }

    public void g(long position) {
        this.position = position;
    }

    public void h(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return state + "/" + condition + " position=" + position + " duration=" + duration;
    }
}
