/*
 * Bridges a discovery listener to a connection-driven platform service: initWithServiceId stores
 * the listener, service id and filter, clears the device map, then hands connectionListener to the
 * platform. On connection, onConnected posts work that builds a ServiceHost holding a
 * RegistrarListener and a PlayerServiceListener, starts it, attaches to the registrar and reports
 * an initial filtered search, then sets available and wakes threads blocked in getHandler. Device
 * found and lost events, playback updates and handler registration all share the synchronized
 * devices map keyed by device id. shutdown clears the listener, tears down the host and registrar
 * callback, detaches from the platform and resets available.
 */
package app.player.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.player.PlayerDiscovery;
import c.a.b.m.d_2;
import c.a.b.m.o;
import c.a.b.r.s;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

import sdk.link.core.host.ProtocolHandler;
import sdk.link.core.host.ServiceHost;
import sdk.link.core.service.Device;
import sdk.link.core.service.PlayerHandler;
import sdk.link.core.service.media.player.ClientCallbacks;
import sdk.link.core.service.media.player.PlaybackStatus;
import sdk.link.core.service.media.player.remote.DeviceEvent;
import sdk.link.core.util.Dispatcher;
import sdk.link.core.util.ServiceSession;
import sdk.link.core.util.WhisperLinkPlatform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All state is static, so the whole process shares one adapter; calling init again replaces the
 * listener, service id and filter and empties the device map.
 */
public class WhisperPlayControllerAdapter {
    /**
     * Platform connection callbacks: a and b do nothing, while c forwards a failure to the
     * discovery listener and logs any exception the listener throws instead of letting it reach
     * the platform.
     */
    private static final com.amazon.whisperlink.services.android.b connectionListener = new com.amazon.whisperlink.services.android.b() {
        public void a() {
        }

        public void b(int reason) {
        }

        public void c(int reason) {
            if (WhisperPlayControllerAdapter.listener != null) {
                try {
                    WhisperPlayControllerAdapter.listener.discoveryFailure();
                } catch (Exception e) {
                    Log.e(WhisperPlayControllerAdapter.TAG, "Exception in client discovery failure callback", e);
                }
            }
        }

        public void onConnected() {
            // Setup is posted to Dispatcher instead of running inline in onConnected; callers of
            // getHandler block on readyLock until it finishes.
            Dispatcher.post(new Runnable() {
                public void run() {
                    try {
                        Log.i(WhisperPlayControllerAdapter.TAG, "WhisperLinkPlatform connected");
                        // getServiceId is read here at connection time, so the service id set by
                        // initWithServiceId must be in place before the platform connects; 12 is
                        // the same value as POOL_SIZE.
                        WhisperPlayControllerAdapter.callbackHandler = WhisperLinkPlatform.createServiceHost(new ProtocolHandler[]{new RegistrarListener(WhisperPlayControllerAdapter.getServiceId()), new PlayerServiceListener()}, 12);
                        Log.i(WhisperPlayControllerAdapter.TAG, "WhisperLinkPlatform connected - start callback handler");
                        // Starting the handlers before startRegistrarListener means the
                        // RegistrarListener callback given to the registrar belongs to a running
                        // host.
                        WhisperPlayControllerAdapter.callbackHandler.startHandlers();
                        Log.i(WhisperPlayControllerAdapter.TAG, "WhisperLinkPlatform connected - init registrarListener");
                        WhisperPlayControllerAdapter.startRegistrarListener();
                        // available is set and waiters notified under readyLock, matching the wait
                        // loop in getHandler so no wakeup is lost between its check and its wait.
                        synchronized (WhisperPlayControllerAdapter.readyLock) {
                            Log.i(WhisperPlayControllerAdapter.TAG, "WhisperLinkPlatform connected - synchronized enter");
                            WhisperPlayControllerAdapter.available = true;
                            WhisperPlayControllerAdapter.readyLock.notifyAll();
                            Log.i(WhisperPlayControllerAdapter.TAG, "WhisperLinkPlatform connected - synchronized exit");
                        }
                    } catch (Exception e) {
                        // If any setup step throws, waiters are still released so getHandler
                        // returns instead of waiting forever.
                        Log.e(WhisperPlayControllerAdapter.TAG, "Exception: ", e);
                        synchronized (WhisperPlayControllerAdapter.readyLock) {
                            WhisperPlayControllerAdapter.available = true;
                            WhisperPlayControllerAdapter.readyLock.notifyAll();
                        }
                    }
                }
            });
        }
    };
    /**
     * Same value as the literal passed to createServiceHost in onConnected.
     */
    private static final int POOL_SIZE = 12;
    private static final String TAG = "WPControllerAdapter";
    /**
     * Written under readyLock on the connect path so getHandler's wait loop sees it; shutdown
     * resets it without the lock.
     */
    private static volatile boolean available = false;
    /**
     * Built in onConnected and nulled by shutdownAdapter; getHandler and both registrar methods
     * check it for null before use.
     */
    private static ServiceHost callbackHandler = null;
    /**
     * Keyed by Device id and handed out through getDevices; the synchronized wrapper makes each
     * single get, remove or clear atomic across callback threads.
     */
    private static Map<String, PlayerDeviceImpl> devices = Collections.synchronizedMap(new HashMap<>());
    private static Object readyLock = new Object();
    /**
     * Serializes attaching and detaching the RegistrarListener callback on registrar clients.
     */
    private static Object registrarLock = new Object();
    private static String packageName;
    private static PlayerDiscovery.DiscoveryListener listener;
    private static String serviceId;
    private static d_2 discoveryFilter;

    public static String getPackageName() {
        return packageName;
    }

    static String getServiceId() {
        return serviceId;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers are seen by every method here.
     */
    protected static final Map<String, PlayerDeviceImpl> getDevices() {
        return devices;
    }

    /**
     * Reuses the mapped PlayerDeviceImpl when one exists for the id, otherwise wraps the Device in
     * a new one that is not stored in devices; exceptions from the listener are logged.
     */
    static final void onDeviceDiscovered(Device device) {
        if (listener != null) {
            try {
                PlayerDeviceImpl player = devices.get(device.getId());
                if (player == null) {
                    player = new PlayerDeviceImpl(device);
                }
                listener.playerDiscovered(player);
            } catch (Exception e) {
                Log.e(TAG, "Exception in client discovery callback", e);
            }
        }
    }

    /**
     * The id is removed from devices before the listener runs, so it stays removed even if
     * playerLost throws; with no listener set, nothing happens, not even the removal.
     */
    static final void onDeviceLost(Device device) {
        PlayerDeviceImpl player;
        if (listener != null) {
            try {
                player = devices.remove(device.getId());
                if (player == null) {
                    player = new PlayerDeviceImpl(device);
                }
                listener.playerLost(player);
            } catch (Exception e) {
                Log.e(TAG, "Exception in client discovery (removed) callback", e);
            }
        }
    }

    /**
     * Each call builds a new session around a PlayerHandler for the device and the current service
     * id, with client callbacks made from DeviceEvent.
     */
    static final ServiceSession<TServiceClient> newSearchSession(Device device) {
        return new ServiceSession<>(new PlayerHandler(device, serviceId), new ClientCallbacks.Factory(DeviceEvent.class));
    }

    /**
     * Updates for ids not present in devices are dropped without notice.
     */
    static final void updatePlaybackState(String uuid, PlaybackStatus status, long deviceTime) {
        PlayerDeviceImpl player = devices.get(uuid);
        if (player != null) {
            player.notifyStatusListeners(status, deviceTime);
        }
    }

    /**
     * Blocks until onConnected has run, then stamps the host's PlayerServiceListener device
     * descriptor with this handset's manufacturer, model and an SDK version attribute; returns
     * null when the host was never built, since the error path in onConnected also sets available.
     */
    static final PlayerHandler getHandler() {
        synchronized (readyLock) {
            // The loop guards against spurious wakeups; an interrupt is only logged and waiting
            // resumes, so interrupting cannot end the wait.
            while (!available) {
                try {
                    Log.d(TAG, "getHandler - wait for WhisperPlayAvailable");
                    readyLock.wait();
                } catch (InterruptedException e) {
                    Log.e(TAG, "InterruptedException msg=" + e);
                }
            }
        }
        if (callbackHandler != null) {
            PlayerHandler handler = callbackHandler.getCallback(PlayerServiceListener.class);
            if (handler.device.getDescriptor() == null) {
                handler.device.setDescriptor(new Device.Descriptor());
            }
            handler.device.getDescriptor().setManufacturer(Build.MANUFACTURER);
            handler.device.getDescriptor().setModel(Build.MODEL);
            Device.Spec deviceParams = new Device.Spec();
            // A missing descriptor, spec or attribute map is created, while existing attributes
            // are kept and the version key added or overwritten, so {a=1} becomes {a=1,
            // FlingSDKVersion=1.5.0}.
            Map<String, String> params = new HashMap<>();
            if (handler.device.getDescriptor().getSpec() != null) {
                deviceParams = handler.device.getDescriptor().getSpec();
                if (deviceParams.getAttributes() != null) {
                    params = deviceParams.getAttributes();
                }
            }
            params.put("FlingSDKVersion", "1.5.0");
            deviceParams.setAttributes(params);
            handler.device.getDescriptor().setSpec(deviceParams);
            return handler;
        }
        Log.e(TAG, "getHandler - mCallbackHandler was null");
        return null;
    }

    /**
     * An id already in devices gets null instead of the shared handler; any other id blocks
     * exactly as getHandler does.
     */
    static final PlayerHandler registerHandlerForDevice(Device player) {
        if (devices.containsKey(player.getId())) {
            Log.i(TAG, "registerHandlerForDevice - already registered");
            return null;
        }
        Log.i(TAG, "registerHandlerForDevice - getting from processor");
        return getHandler();
    }

    /**
     * Only drops the map entry; the host and the registrar callback stay in place.
     */
    static final void unregisterHandlerForDevice(Device player) {
        Log.i(TAG, "unregisterHandlerForDevice - Removing device from the map");
        devices.remove(player.getId());
    }

    /**
     * Called through startRegistrarListener from onConnected: under registrarLock it passes the
     * host's RegistrarListener to the client, builds an explorer list without "tcomm" (empty when
     * the client returns null), passes it on, then searches with discoveryFilter and reports each
     * result; the session is released in finally even on a TException.
     */
    private static final void initRegistrarListener() {
        ServiceSession<TServiceClient> session = null;
        try {
            session = WhisperLinkPlatform.connectRegistrar();
            o.b client = session.acquire();
            if (callbackHandler != null) {
                synchronized (registrarLock) {
                    client.q(callbackHandler.getCallback(RegistrarListener.class));
                    Log.i(TAG, "initRegistrarListener - searchAll");
                    List<String> explorers = client.U();
                    if (explorers != null) {
                        explorers.remove("tcomm");
                    } else {
                        explorers = new ArrayList<>();
                    }
                    client.p(null, explorers, false);
                    List<Device> found = searchDevices(client, discoveryFilter);
                    if (found != null) {
                        for (Device device : found) {
                            try {
                                // Each failure is logged separately, so one throwing callback does
                                // not stop the remaining initial devices from being reported.
                                listener.playerDiscovered(new PlayerDeviceImpl(device));
                            } catch (Exception e) {
                                Log.e(TAG, "Exception in client discovery callback", e);
                            }
                        }
                    }
                    // Counts only the devices kept after the cloud-only filter.
                    Log.i(TAG, "Number of initial devices supporting:" + (found != null ? found.size() : 0));
                }
            } else {
                Log.e(TAG, "initRegistrar - CallbackHandler was null");
            }
        } catch (TException e) {
            Log.e(TAG, "TException connecting to registrar", e);
        } finally {
            if (session != null) {
                session.release();
            }
        }
    }

    private static boolean isCloudOnly(Device device) {
        if (device.hasRoutes()) {
            Map<String, ?> routes = device.getRoutes();
            Log.d(TAG, "device=" + device.getId() + " routes=" + routes.keySet().toString());
            // A device is kept only when hasRoutes() is true and its routes are neither empty nor exactly
            // the single key "cloud". For example, {cloud, inet} is kept, while {cloud} or {} is
            // dropped.
            if (routes.size() > 0) {
                return routes.containsKey("cloud") && routes.size() == 1;
            }
        }
        return true;
    }

    /**
     * The local list shadows the static devices map and holds search results only.
     */
    private static List<Device> searchDevices(o.b client, d_2 filter) throws TException {
        List<Device> devices = client.l0(filter);
        // Keeps only the devices that are not cloud-only
        List<Device> nonCloudOnly = new ArrayList<>();
        for (Device d : devices) {
            if (!isCloudOnly(d)) {
                nonCloudOnly.add(d);
            }
        }
        return nonCloudOnly;
    }

    /**
     * Mirrors initRegistrarListener on a fresh registrar session, passing the same
     * RegistrarListener to t0 under registrarLock; any exception, including a failed connect, is
     * logged and swallowed so shutdown carries on.
     */
    private static void removeRegistrarListener() {
        try {
            Log.i(TAG, "removeRegistrarListener - Enter");
            ServiceSession<TServiceClient> session = WhisperLinkPlatform.connectRegistrar();
            try {
                o.b client = session.acquire();
                if (callbackHandler != null) {
                    synchronized (registrarLock) {
                        client.t0(callbackHandler.getCallback(RegistrarListener.class));
                        Log.i(TAG, "removeRegistrarListener - Exit");
                    }
                }
            } finally {
                session.release();
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception msg= ", e);
        }
    }

    static void startRegistrarListener() {
        initRegistrarListener();
    }

    /**
     * Assumes callbackHandler is non-null; its only caller, shutdownAdapter, checks this first.
     */
    private static void releaseHandler() {
        removeRegistrarListener();
        callbackHandler.stop();
    }

    private static void shutdownAdapter() {
        Log.i(TAG, "shutdownAdapter - Init");
        if (callbackHandler != null) {
            Log.i(TAG, "shutdownAdapter - Enter");
            releaseHandler();
            callbackHandler.stop();
            callbackHandler = null;
            Log.i(TAG, "shutdownAdapter - Exit");
        }
    }

    /**
     * Uses a fixed default service id and otherwise behaves exactly like initWithServiceId.
     */
    public static final void init(Context c, PlayerDiscovery.DiscoveryListener l) {
        initWithServiceId(c, "amzn.thin.pl", l);
    }

    /**
     * Fields are set before the platform callback is registered because the connect path reads
     * serviceId, discoveryFilter and listener; clearing devices drops entries left from an earlier
     * init.
     */
    public static final void initWithServiceId(Context c, String sid, PlayerDiscovery.DiscoveryListener l) {
        listener = l;
        serviceId = sid;
        packageName = c.getPackageName();
        discoveryFilter = new s.b(serviceId);
        devices.clear();
        com.amazon.whisperlink.services.android.a.f(c, connectionListener);
    }

    /**
     * listener is nulled first so discovery callbacks arriving during teardown are ignored;
     * available is reset last, so later getHandler calls block until a new connection.
     */
    public static final void shutdown() {
        listener = null;
        shutdownAdapter();
        com.amazon.whisperlink.services.android.a.m(connectionListener);
        available = false;
    }
}
