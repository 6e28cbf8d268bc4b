// Stand-in for the WhisperLink platform binder's listener (vendor SDK, not to be had).
package com.amazon.whisperlink.services.android;

public interface b {
    void onConnected();

    /** Disconnected. */
    void a();

    /** Disconnect failed. */
    void b(int reason);

    /** Connect failed. */
    void c(int reason);
}
