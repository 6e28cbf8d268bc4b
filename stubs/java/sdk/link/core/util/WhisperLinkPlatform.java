// Stand-in for the WhisperLink platform (vendor, not to be had). This machine is one device with a
// loopback route; the platform keeps the port of each hosted service and runs the registrar, which
// finds services and tells registered listeners when one comes or goes.
package sdk.link.core.util;

import android.os.Build;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;

import c.a.b.m.c_2;
import c.a.b.m.d_2;
import c.a.b.m.o;
import c.a.b.m.p;
import sdk.link.core.host.ProtocolHandler;
import sdk.link.core.host.ProtocolService;
import sdk.link.core.host.ServiceHost;
import sdk.link.core.service.Device;
import sdk.link.core.service.PlayerHandler;
import sdk.link.core.service.media.player.ClientCallbacks;
import sdk.link.core.service.media.player.remote.CallbackHandle;

public final class WhisperLinkPlatform {
    private static final String INET = "inet";
    private static final String REGISTRAR_ID = "registrar";
    private static final Device LOCAL = new Device(UUID.randomUUID().toString(), Build.MODEL,
        Collections.singletonMap(INET, InetAddress.getLoopbackAddress().getHostAddress()));
    private static final Map<String, Integer> PORTS = new ConcurrentHashMap<>();
    private static final Registrar REGISTRAR = new Registrar();

    static {
        try {
            createServiceHost(new ProtocolHandler[] {REGISTRAR}, 2).startHandlers();
        } catch (TException e) {
            throw new IllegalStateException("Registrar not started", e);
        }
    }

    private WhisperLinkPlatform() {
    }

    public static ServiceHost createServiceHost(ProtocolHandler[] handlers, int threadCount) {
        return new ServiceHost(handlers, threadCount);
    }

    public static Device getLocalDevice(boolean refresh) {
        return LOCAL;
    }

    public static boolean isLocalDevice(Device device) {
        return LOCAL.getId().equals(device.getId());
    }

    public static String describe(PlayerHandler handler) {
        return handler.serviceId + " on " + handler.device.getDescriptor().name;
    }

    /** A connection to the registrar; its client is a {@link o.b}. */
    public static ServiceSession<TServiceClient> connectRegistrar() {
        return new ServiceSession<>(new PlayerHandler(LOCAL, REGISTRAR_ID),
            new ClientCallbacks.Factory(o.b.class));
    }

    /** Called by a ServiceHost once it serves the service on the port. */
    public static void register(String serviceId, int port) {
        PORTS.put(serviceId, port);
        REGISTRAR.changed(serviceId, true);
    }

    /** Called by a ServiceHost when it stops serving the service. */
    public static void unregister(String serviceId) {
        PORTS.remove(serviceId);
        REGISTRAR.changed(serviceId, false);
    }

    static Integer portOf(PlayerHandler target) {
        return isLocalDevice(target.device) ? PORTS.get(target.serviceId) : null;
    }

    private static class Registrar extends ProtocolService implements o.b {
        private final ClientCallbacks.Factory listeners = new ClientCallbacks.Factory(p.b.class);

        Registrar() {
            super(REGISTRAR_ID);
        }

        @Override
        public Object getService() {
            return this;
        }

        @Override
        public TProcessor newCallbackHandle() {
            return new CallbackHandle<>(this);
        }

        @Override
        public void q(PlayerHandler listener) {
            registerCallback(p.b.class, listener);
        }

        @Override
        public void t0(PlayerHandler listener) {
            unregisterCallback(p.b.class, listener);
        }

        @Override
        public List<String> U() {
            return new ArrayList<>(LOCAL.getRoutes().keySet());
        }

        @Override
        public void p(final d_2 filter, final List<String> explorers, boolean blocking) {
            Dispatcher.post(() -> {
                for (String serviceId : PORTS.keySet()) {
                    if (explorers.contains(INET) && (filter == null || filter.matches(serviceId))) {
                        notify(listener -> listener.Y(LOCAL, new c_2(serviceId), INET));
                    }
                }
                for (String explorer : explorers) {
                    notify(listener -> listener.l(explorer));
                }
                notify(listener -> listener.v0(INET));
            });
        }

        @Override
        public List<Device> l0(d_2 filter) {
            for (String serviceId : PORTS.keySet()) {
                if (filter == null || filter.matches(serviceId)) {
                    return new ArrayList<>(Collections.singletonList(LOCAL));
                }
            }
            return new ArrayList<>();
        }

        void changed(String serviceId, boolean added) {
            if (!REGISTRAR_ID.equals(serviceId)) {
                Dispatcher.post(() -> notify(listener -> {
                    if (added) {
                        listener.Y(LOCAL, new c_2(serviceId), INET);
                    } else {
                        listener.s0(LOCAL, new c_2(serviceId), INET);
                    }
                }));
            }
        }

        private void notify(final Event event) {
            invokeCallbacks(p.b.class, listeners, new ServiceSession.ResultCallback<p.b>() {
                @Override
                public void onResult(p.b listener) throws TException {
                    event.tell(listener);
                }

                @Override
                public void onError(int code) {
                    // the listener has gone
                }
            });
        }
    }

    private interface Event {
        void tell(p.b listener) throws TException;
    }
}
