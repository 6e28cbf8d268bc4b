// Stand-in for the WhisperLink SDK's service host (vendor, not to be had): serves each hosted
// service's processor on a loopback socket of its own, registers it with the platform of this
// machine, and runs the services' tasks on its threads.
package sdk.link.core.host;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

import sdk.link.core.service.PlayerHandler;
import sdk.link.core.util.WhisperLinkPlatform;

public class ServiceHost {
    private final ProtocolHandler[] handlers;
    private final ExecutorService tasks;
    private final ExecutorService connections = Executors.newCachedThreadPool(ServiceHost::daemon);
    private final List<TServerSocket> servers = new ArrayList<>();
    private volatile boolean running;

    public ServiceHost(ProtocolHandler[] handlers, int threadCount) {
        this.handlers = handlers;
        this.tasks = Executors.newFixedThreadPool(threadCount, ServiceHost::daemon);
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "ServiceHost");
        t.setDaemon(true);
        return t;
    }

    public synchronized void startHandlers() throws TTransportException {
        running = true;
        for (ProtocolHandler handler : handlers) {
            ProtocolService service = (ProtocolService) handler;
            final TProcessor processor = service.newCallbackHandle();
            final TServerSocket server;
            try {
                server = new TServerSocket(new ServerSocket(0, 50, InetAddress.getLoopbackAddress()));
            } catch (IOException e) {
                throw new TTransportException(e);
            }
            servers.add(server);
            connections.execute(() -> {
                try {
                    while (true) {
                        final TTransport client = server.accept();
                        try {
                            connections.execute(() -> serve(processor, client));
                        } catch (RejectedExecutionException e) {
                            client.close();
                        }
                    }
                } catch (TTransportException e) {
                    // closed by stop()
                }
            });
            WhisperLinkPlatform.register(service.serviceId, server.getServerSocket().getLocalPort());
        }
    }

    private static void serve(TProcessor processor, TTransport client) {
        TProtocol protocol = new TBinaryProtocol(client);
        try {
            while (processor.process(protocol, protocol)) {
                // one call after another until the caller closes the connection
            }
        } catch (TException e) {
            // closed by the caller
        } finally {
            client.close();
        }
    }

    /** Unregisters and closes the hosted services. */
    public synchronized void stop() {
        if (!running) {
            return;
        }
        running = false;
        for (ProtocolHandler handler : handlers) {
            ProtocolService service = (ProtocolService) handler;
            WhisperLinkPlatform.unregister(service.serviceId);
            if (service.provider != null) {
                service.provider.shutdown();
            }
        }
        for (TServerSocket server : servers) {
            server.close();
        }
        tasks.shutdown();
        connections.shutdown();
    }

    public void execute(Runnable task) throws TTransportException {
        if (!running) {
            throw new TTransportException(TTransportException.NOT_OPEN, "Host not running");
        }
        tasks.execute(task);
    }

    /** The address at which peers reach the hosted service of the given class. */
    public PlayerHandler getCallback(Class<?> serviceClass) {
        for (ProtocolHandler handler : handlers) {
            ProtocolService service = (ProtocolService) handler;
            if (serviceClass.isInstance(service.getService())) {
                return new PlayerHandler(WhisperLinkPlatform.getLocalDevice(false), service.serviceId);
            }
        }
        return null;
    }
}
