// Stand-in for the Fling media player interface (vendor SDK, not to be had): the local player a
// receiver app implements and hands to WpReceiverAdaptor.setReceiver.
package com.amazon.whisperplay.fling.media.service;

public interface a {
    /** Seek mode. */
    enum a_2 { Absolute, Relative }

    /** Status listener. */
    interface b {
        void onStatusChange(c_2 status, long position);
    }

    /** Sets the mute state. */
    void a(boolean mute);

    /** Returns the media info. */
    com.amazon.whisperplay.fling.media.service.b b();

    /** Sets the status update interval. */
    void c(long intervalMs);

    /** Sets the player style (JSON). */
    void d(String styleJson);

    /** Returns whether the MIME type is supported. */
    boolean e(String mimeType);

    /** Runs a player command. */
    void f(String command);

    /** Returns the mute state. */
    boolean g();

    /** Sets the volume, 0 to 1. */
    void h(double volume);

    /** Adds a status listener. */
    void j(b listener);

    /** Loads a media source. */
    void k(String source, String metadataJson, boolean autoPlay, boolean playInBg);

    /** Seeks. */
    void l(a_2 mode, long positionMs);

    /** Removes a status listener. */
    void m(b listener);

    long getDuration();

    long getPosition();

    c_2 getStatus();

    double getVolume();

    void pause();

    void play();

    void stop();
}
