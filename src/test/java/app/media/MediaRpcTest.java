/*
 * Hosts a BaseMediaService subclass on a ServiceHost and calls it through ServiceSession clients
 * aimed at the local device under the same ID. The service's listener records each call it hears
 * into heard, so each test compares heard with the calls that should have got through. The host is
 * started before and stopped after every test.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.media.rpc.MediaConstants;
import app.media.rpc.MediaRpc;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.thrift.TApplicationException;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.link.core.host.ProtocolHandler;
import sdk.link.core.host.ServiceHost;
import sdk.link.core.service.PlayerHandler;
import sdk.link.core.service.media.player.ClientCallbacks;
import sdk.link.core.util.ServiceSession;
import sdk.link.core.util.WhisperLinkPlatform;

/** MediaControl RPC: a MediaServiceClient calling a hosted BaseMediaService. */
@RunWith(RobolectricTestRunner.class)
public class MediaRpcTest {
    private static final String ID = "media.control";
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private ServiceHost host;

    /** A media service as an app writes it: served by MediaServiceProcessor. */
    static class MediaService extends BaseMediaService {
        MediaService() {
            super(ID);
        }

        @Override
        public TProcessor newCallbackHandle() {
            // Each callback handle is a new MediaServiceProcessor wrapping this service.
            return new MediaRpc.MediaServiceProcessor<>(this);
        }
    }

    /** A call MediaControl doesn't have. */
    interface Rewind {
        /**
         * Used only to build a client that sends a method name the service does not serve.
         */
        void rewind() throws TException;
    }

    @Before
    public void hostService() throws TException {
        MediaService service = new MediaService();
        service.setListener(new MediaServiceListener() {
            public void onPlay() {
                heard.add("play");
            }

            public void onPause() {
                heard.add("pause");
            }

            public void onNext() {
                heard.add("next");
            }

            public void onPrevious() {
                heard.add("previous");
            }

            public void onSeek(long timestamp) {
                heard.add("seek " + timestamp);
            }

            public void onStop() {
                heard.add("stop");
            }
        });
        // One handler, the media service; the handlers are started before any test connects.
        host = WhisperLinkPlatform.createServiceHost(new ProtocolHandler[] {service}, 2);
        host.startHandlers();
    }

    @After
    public void stopService() {
        host.stop();
    }

    private <T extends TServiceClient> ServiceSession<T> connect(
        org.apache.thrift.TServiceClientFactory<T> factory) {
        // Each session targets the local device's service registered under ID, with the client
        // type chosen by the factory; callers release it in finally.
        return new ServiceSession<>(new PlayerHandler(WhisperLinkPlatform.getLocalDevice(false), ID),
            factory);
    }

    @Test
    public void callsAndMessagesReachTheListener() throws TException {
        ServiceSession<MediaRpc.MediaServiceClient> session =
            connect(new MediaRpc.MediaServiceClient.MediaServiceClientFactory());
        try {
            MediaRpc.MediaControl client = session.acquire();
            client.play();
            client.seekTo(1500);
            // SEEK_TO with a position of "42" reaches onSeek as 42; the "1.5" value, the null map
            // and message 99 below add nothing to heard, and those calls return without throwing.
            client.processMessage(MediaConstants.SEEK_TO_MESSAGE,
                Collections.singletonMap(MediaConstants.CURRENT_POSITION_KEY, "42"));
            client.processMessage(MediaConstants.SEEK_TO_MESSAGE,
                Collections.singletonMap(MediaConstants.CURRENT_POSITION_KEY, "1.5"));
            client.processMessage(MediaConstants.SEEK_TO_MESSAGE, null);
            client.processMessage(MediaConstants.PAUSE_MESSAGE, null);
            client.processMessage(MediaConstants.NEXT_MESSAGE, null);
            client.previousMedia();
            client.processMessage(99, null);
            client.stop();
        } finally {
            session.release();
        }
        // play, seekTo and the messages land in heard in the order the client sent them.
        assertEquals(Arrays.asList("play", "seek 1500", "seek 42", "pause", "next", "previous", "stop"),
            heard);
    }

    @Test
    public void unknownCallIsAnsweredWithAnErrorAndTheServiceGoesOn() throws TException {
        ServiceSession<TServiceClient> session = connect(new ClientCallbacks.Factory(Rewind.class));
        try {
            Rewind client = session.acquire();
            // Answered with a TApplicationException of type UNKNOWN_METHOD, so the fail below is
            // reached only if the call returns.
            client.rewind();
            fail("rewind answered");
        } catch (TApplicationException e) {
            assertEquals(TApplicationException.UNKNOWN_METHOD, e.getType());
        } finally {
            session.release();
        }
        ServiceSession<MediaRpc.MediaServiceClient> media =
            connect(new MediaRpc.MediaServiceClient.MediaServiceClientFactory());
        try {
            // A fresh session after the failed call still reaches the listener, and heard holding
            // only "play" shows rewind reached no callback.
            media.<MediaRpc.MediaControl>acquire().play();
        } finally {
            media.release();
        }
        assertEquals(Collections.singletonList("play"), heard);
    }
}
