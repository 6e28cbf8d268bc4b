// Stand-in for the WhisperLink SDK's hosted service (vendor, not to be had): a service with an id,
// the Thrift processor that serves it, and a registry of the remote callbacks it calls back.
package sdk.link.core.host;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

import app.error.StatusException;
import sdk.link.core.service.PlayerHandler;
import sdk.link.core.util.ServiceSession;

public abstract class ProtocolService implements ProtocolHandler {
    final String serviceId;
    ExecutorProvider provider;
    /** Runs callback deliveries; set from the host's provider by initExecutor(). */
    protected ExecutorProvider executor;
    /** The remote callbacks registered with this service. */
    protected final CallbackRegistry session = new CallbackRegistry();

    /** A service whose id is its class name. */
    protected ProtocolService() {
        this(null);
    }

    protected ProtocolService(String serviceId) {
        this.serviceId = serviceId != null ? serviceId : getClass().getName();
    }

    public void setExecutorProvider(ExecutorProvider provider) {
        this.provider = provider;
    }

    protected void initExecutor() {
        executor = provider;
    }

    /** The object whose interfaces the service serves. */
    public abstract Object getService();

    /** The processor that serves remote calls to the service. */
    public abstract TProcessor newCallbackHandle();

    /** The callback interfaces the service calls back on. */
    protected Class<?>[] getCallbackInterfaces() {
        return new Class<?>[0];
    }

    protected void registerCallback(Class<?> callbackInterface, PlayerHandler handler) {
        session.register(callbackInterface, handler);
    }

    protected void unregisterCallback(Class<?> callbackInterface, PlayerHandler handler) {
        session.unregister(callbackInterface, handler);
    }

    /** Calls callback with a client of each registered handler, one after another. */
    protected <N, T extends TServiceClient> void invokeCallbacks(Class<?> callbackInterface,
        TServiceClientFactory<T> factory, ServiceSession.ResultCallback<N> callback) {
        for (PlayerHandler handler : session.getRegistered(callbackInterface)) {
            ServiceSession<T> connection = new ServiceSession<>(handler, factory);
            try {
                try {
                    callback.onResult(connection.<N>acquire());
                } catch (StatusException e) {
                    callback.onError(e.getCode());
                }
            } catch (TException e) {
                // the handler has gone: the next delivery tries it again
            } finally {
                connection.release();
            }
        }
    }

    /** Runs tasks for a service, on the threads of its host. */
    public interface ExecutorProvider {
        void execute(Runnable task) throws TTransportException;

        void shutdown();
    }

    /** Remote callbacks by callback interface. */
    public static class CallbackRegistry {
        private final Map<Class<?>, Set<PlayerHandler>> registered = new ConcurrentHashMap<>();

        void register(Class<?> callbackInterface, PlayerHandler handler) {
            registered.computeIfAbsent(callbackInterface, k -> ConcurrentHashMap.newKeySet()).add(handler);
        }

        /** A copy of the handlers registered for the interface. */
        public Set<PlayerHandler> getRegistered(Class<?> callbackInterface) {
            Set<PlayerHandler> set = registered.get(callbackInterface);
            return set == null ? Collections.<PlayerHandler>emptySet() : new HashSet<>(set);
        }

        public boolean contains(Class<?> callbackInterface, PlayerHandler handler) {
            return getRegistered(callbackInterface).contains(handler);
        }

        public void unregister(Class<?> callbackInterface, PlayerHandler handler) {
            Set<PlayerHandler> set = registered.get(callbackInterface);
            if (set != null) {
                set.remove(handler);
            }
        }
    }
}
