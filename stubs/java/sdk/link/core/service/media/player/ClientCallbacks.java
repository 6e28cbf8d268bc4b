// Stand-in for the WhisperLink player service's status callback and its clients (vendor SDK, not
// to be had). Factory makes a Thrift client for any service interface, the counterpart of
// remote.CallbackHandle.
package sdk.link.core.service.media.player;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocol;

import sdk.link.core.service.media.player.remote.CallbackHandle;

public final class ClientCallbacks {
    private ClientCallbacks() {
    }

    /** What a sender hears of a player's status. */
    public interface StatusListener {
        void onStatus(String deviceId, PlaybackStatus status, long statusCookie) throws TException;
    }

    /** Makes clients of one service interface. */
    public static class Factory implements TServiceClientFactory<TServiceClient> {
        private final Class<?> service;

        public Factory(Class<?> service) {
            this.service = service;
        }

        @Override
        public TServiceClient getClient(TProtocol prot) {
            return getClient(prot, prot);
        }

        @Override
        public TServiceClient getClient(final TProtocol in, final TProtocol out) {
            return (TServiceClient) Proxy.newProxyInstance(service.getClassLoader(),
                new Class<?>[] {service, TServiceClient.class}, new InvocationHandler() {
                    private int seqid;

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        switch (method.getName()) {
                        case "getInputProtocol":
                            return in;
                        case "getOutputProtocol":
                            return out;
                        case "toString":
                            return service.getSimpleName() + " client";
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return call(method.getName(), args == null ? new Object[0] : args);
                        }
                    }

                    private Object call(String name, Object[] args) throws Throwable {
                        out.writeMessageBegin(new TMessage(name, TMessageType.CALL, ++seqid));
                        CallbackHandle.writeValue(out, args);
                        out.writeMessageEnd();
                        out.getTransport().flush();
                        TMessage msg = in.readMessageBegin();
                        if (msg.type == TMessageType.EXCEPTION) {
                            TApplicationException x = TApplicationException.read(in);
                            in.readMessageEnd();
                            throw x;
                        }
                        if (msg.seqid != seqid) {
                            throw new TApplicationException(TApplicationException.BAD_SEQUENCE_ID,
                                name + " failed: out of sequence response");
                        }
                        Object result = CallbackHandle.readValue(in);
                        in.readMessageEnd();
                        if (result instanceof Throwable) {
                            throw (Throwable) result;
                        }
                        return result;
                    }
                });
        }

        /** Makes clients of StatusListener. */
        public static class StatusFactory extends Factory {
            public StatusFactory() {
                super(StatusListener.class);
            }
        }
    }
}
