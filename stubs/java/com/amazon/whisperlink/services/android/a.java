// Stand-in for the WhisperLink platform binder (vendor SDK, not to be had): connects an app to the
// platform of this machine (sdk.link.core.util.WhisperLinkPlatform) and tells it when it is ready.
package com.amazon.whisperlink.services.android;

import sdk.link.core.util.Dispatcher;

public final class a {
    private a() {
    }

    /** Connects to the platform; {@code listener.onConnected()} follows on the dispatcher thread. */
    public static void f(android.content.Context context, final b listener) {
        Dispatcher.post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected();
            }
        });
    }

    /**
     * Disconnects: {@code listener.a()} follows on the dispatcher thread, after the tasks posted
     * before. The platform of this machine stays up for the other apps that use it.
     */
    public static void m(final b listener) {
        Dispatcher.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }
}
