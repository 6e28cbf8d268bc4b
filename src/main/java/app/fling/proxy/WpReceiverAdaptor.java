package app.fling.proxy;

import android.content.Context;
import android.util.Log;

import sdk.link.core.host.ProtocolHandler;
import sdk.link.core.host.ProtocolService;
import sdk.link.core.host.ServiceHost;
import sdk.link.core.util.Dispatcher;
import sdk.link.core.util.WhisperLinkPlatform;

import org.apache.thrift.transport.TTransportException;

/**
 * Adaptor between WhisperLink and the Fling receiver toolkit.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class WpReceiverAdaptor {

    private static final String TAG = "WPReceiverAdaptor";
    private static Context appContext = null;
    private static final int THREAD_COUNT = 8;

    /**
     * Host running the receiver services
     */
    private static ServiceHost service;

    /**
     * Id of the receiver service
     */
    private static String receiverId;

    /**
     * Player the proxy service forwards to
     */
    private static com.amazon.whisperplay.fling.media.service.a receiver;

    /**
     * Listener that is passed the WhisperLink connection events
     */
    private static com.amazon.whisperlink.services.android.b subListener;

    static void startService() {
        startReceiver();
    }

    /**
     *  Creates the proxy player service, hosts it and starts its callback handlers.
     */
    private static final void startReceiver() {
        // The proxy reads appContext, receiverId and receiver at this moment. init and setReceiver
        // must therefore have run before the first connection.
        ProtocolHandler[] handlers = new ProtocolHandler[] {
            new ProxyPlayerService(appContext, receiverId, receiver)
        };

        for (final ProtocolHandler handler : handlers) {
            if (handler instanceof ProtocolService) {
                ((ProtocolService)handler).setExecutorProvider(executorWrapper);
            }
        }

        final int threadCount = THREAD_COUNT;
        // The host runs its handlers on THREAD_COUNT threads, which is 8.
        service = WhisperLinkPlatform.createServiceHost(handlers, threadCount);
        // startHandlers runs later on the Dispatcher, so startReceiver returns before the handlers
        // are up. A failure there is only logged.
        Dispatcher.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "Starting callback handlers");
                    service.startHandlers();
                } catch (Exception e) {
                    Log.e(TAG, "Exception: ", e);
                }
            }
        });
    }

    /**
     * Stores the listener and registers with WhisperLink; the receiver service is
     * started once the connection is made.
     */
    public final static void init(Context context,
                                  com.amazon.whisperlink.services.android.b listener) {
        subListener = listener;
        appContext = context;
        // The receiver service is started from whisperLinkListener once the connection is made.
        com.amazon.whisperlink.services.android.a.f(context, whisperLinkListener);
    }

    public final static void setReceiver(String newId, com.amazon.whisperplay.fling.media.service.a newReceiver) {
        receiverId = newId;
        receiver = newReceiver;
    }

    private static final com.amazon.whisperlink.services.android.b whisperLinkListener
        = new com.amazon.whisperlink.services.android.b() {
            @Override
            public void onConnected() {
                if (subListener != null) {
                    subListener.onConnected();
                }

                // Only the first connection starts the service. A later onConnected reuses the
                // host until stopService or the executor shutdown clears it.
                if (service == null) {
                    startService();
                }
            }

            @Override
            public void c(int errorCode) {
                if (subListener != null) {
                    subListener.c(errorCode);
                }
            }

            @Override
            public void a() {
                if (subListener != null) {
                    subListener.a();
                }
            }

            @Override
            public void b(int errorCode) {
                if (subListener != null) {
                    subListener.b(errorCode);
                }
            }
        };

    private static void stopService() {
        // The stop and the clearing of service run later on the Dispatcher, not within this call.
        Dispatcher.post(new Runnable() {
            @Override
            public void run() {
                if (service != null) {
                    service.stop();
                    service = null;
                }
            }
        });
    }

    /**
     * Stops the service host and unregisters from WhisperLink.
     */
    public final static void shutdown2() {
        stopService();
        // The listener is unregistered at once, before the queued stop has run.
        com.amazon.whisperlink.services.android.a.m(whisperLinkListener);
    }

    // Executor provider that runs tasks on the service host
    private static ProtocolService.ExecutorProvider executorWrapper
        = new ProtocolService.ExecutorProvider() {

        @Override
        public void execute(Runnable runnable) throws TTransportException {
            // Tasks submitted before the start or after a stop fail with TTransportException, which notifyCallback
            // logs and drops.
            if (service == null) {
                throw new TTransportException("Service not started!");
            }
            service.execute(runnable);
        }

        @Override
        public void shutdown() {
            // Drops the reference to the service host.
            if (service != null) {
                // Clearing the reference makes later execute calls throw and lets the next
                // onConnected start a new host.
                service = null;
            }
        }

    };
}
