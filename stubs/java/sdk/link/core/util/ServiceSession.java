// Stand-in for the WhisperLink SDK's connection (vendor, not to be had): connects to a service
// hosted on this machine over a loopback socket and returns a Thrift client of it.
package sdk.link.core.util;

import java.net.InetAddress;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransportException;

import app.error.StatusException;
import sdk.link.core.service.PlayerHandler;

public class ServiceSession<T extends TServiceClient> {
    /** How long a call may wait for its reply. */
    private static final int TIMEOUT_MS = 10000;
    private final PlayerHandler target;
    private final TServiceClientFactory<T> factory;
    private TSocket socket;

    public ServiceSession(PlayerHandler target, TServiceClientFactory<T> factory) {
        this.target = target;
        this.factory = factory;
    }

    /**
     * Connects and returns the client.
     *
     * @throws StatusException ERROR_1006 when the service is not hosted (any more), ERROR_1003 when
     *     it can't be reached
     */
    @SuppressWarnings("unchecked")
    public <N> N acquire() throws TException {
        Integer port = WhisperLinkPlatform.portOf(target);
        if (port == null) {
            throw new StatusException(StatusException.ERROR_1006, "No service " + target);
        }
        socket = new TSocket(InetAddress.getLoopbackAddress().getHostAddress(), port, TIMEOUT_MS);
        try {
            socket.open();
        } catch (TTransportException e) {
            throw new StatusException(StatusException.ERROR_1003, e);
        }
        return (N) factory.getClient(new TBinaryProtocol(socket));
    }

    public void release() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** Receives the client of a callback, or the error that kept it from being reached. */
    public interface ResultCallback<N> {
        void onResult(N result) throws TException;

        void onError(int code) throws TException;
    }
}
