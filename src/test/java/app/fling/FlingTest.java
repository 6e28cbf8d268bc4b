/*
 * Exercises the WpReceiverAdaptor host and the PlayerDiscovery sender end to end, with each test
 * starting from a fresh SimplePlayer hosted in hostReceiver. discover registers the shared
 * listener and a status listener, so tests read statuses in order through nextStatus, and failure
 * unwraps what a future threw. tearDown stops discovery and, unless the test already did so, shuts
 * the receiver down and waits for its listener's a(), which the receiverUp flag tracks.
 */
package app.fling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;

import app.fling.FlingExample.ReceiverListener;
import app.fling.FlingExample.SimplePlayer;
import app.fling.proxy.WpReceiverAdaptor;
import app.player.PlayerDevice;
import app.player.PlayerDiscovery;

import com.amazon.android.service.hdmi.AmazonHdmiServiceManager;
import com.amazon.whisperplay.fling.media.service.a;
import com.amazon.whisperplay.fling.media.service.c_2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.link.core.util.Dispatcher;

/** Discover a hosted receiver, drive its player, hear its status. */
@RunWith(RobolectricTestRunner.class)
public class FlingTest {
    private final SimplePlayer receiverPlayer = new SimplePlayer();
    private final CountDownLatch receiverGone = new CountDownLatch(1);
    private final BlockingQueue<PlayerDevice> found = new LinkedBlockingQueue<>();
    private final BlockingQueue<c_2> statuses = new LinkedBlockingQueue<>();
    /**
     * Handed to the receiver through the wrapped Context; the main test counts the log lines under
     * its tag.
     */
    private final AmazonHdmiServiceManager hdmi = new AmazonHdmiServiceManager();
    private PlayerDiscovery discovery;
    /**
     * Set in hostReceiver and cleared by stopReceiver, so stopReceiver runs shutdown2 at most once
     * per test even when a test calls it before tearDown.
     */
    private boolean receiverUp;

    /** Hosts the receiver; the TV system hands out its HDMI service. */
    @Before
    public void hostReceiver() {
        // Only the HDMI service name is answered with the test's hdmi instance; every other lookup
        // goes to the real application context.
        Context tv = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return "AmazonHdmiService".equals(name) ? hdmi : super.getSystemService(name);
            }
        };
        WpReceiverAdaptor.setReceiver(FlingExample.PLAYER_SERVICE, receiverPlayer);
        WpReceiverAdaptor.init(tv, new ReceiverListener() {
            @Override
            public void a() {
                receiverGone.countDown();
            }
        });
        receiverUp = true;
        discovery = new PlayerDiscovery(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws InterruptedException {
        discovery.stopDiscovery();
        stopReceiver();
    }

    private void stopReceiver() throws InterruptedException {
        if (receiverUp) {
            receiverUp = false;
            WpReceiverAdaptor.shutdown2();
            // Fails the test if the receiver's listener has not seen a() within 10 seconds of
            // shutdown2.
            assertTrue(receiverGone.await(10, TimeUnit.SECONDS));
        }
    }

    private final PlayerDiscovery.DiscoveryListener listener = new PlayerDiscovery.DiscoveryListener() {
        public void playerDiscovered(PlayerDevice player) {
            found.add(player);
        }

        public void playerLost(PlayerDevice player) {
        }

        public void discoveryFailure() {
        }
    };

    private PlayerDevice discover() throws Exception {
        discovery.startDiscovery(listener);
        PlayerDevice player = found.poll(10, TimeUnit.SECONDS);
        assertNotNull("no player discovered", player);
        // Registration is awaited before returning, so the first status a test triggers is queued.
        player.addStatusListener((status, position) -> statuses.add(status)).get();
        return player;
    }

    private c_2 nextStatus() throws InterruptedException {
        c_2 status = statuses.poll(10, TimeUnit.SECONDS);
        assertNotNull("no status", status);
        return status;
    }

    /**
     * Returns the cause of the ExecutionException; a future that completes normally makes fail
     * throw an AssertionError, so the final return is never reached.
     */
    private static Throwable failure(Future<?> future) throws InterruptedException {
        try {
            future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
        fail("call succeeded");
        return null;
    }

    @Test
    public void senderDrivesReceiverAndHearsEachStatus() throws Exception {
        PlayerDevice player = discover();
        player.setMediaSource("file:///media/clip.mp4", "Clip", false, false).get();
        assertEquals(c_2.b.ReadyToPlay, nextStatus().b());
        assertEquals("file:///media/clip.mp4", player.getMediaInfo().get().c());

        player.play().get();
        assertEquals(c_2.b.Playing, nextStatus().b());
        // each status is heard before the next call: deliveries run on the host's threads
        player.seek(a.a_2.Absolute, 30000).get();
        // The status reports the absolute 30000; the relative -10000 below then lands on 30000 -
        // 10000 = 20000.
        assertEquals(30000, nextStatus().d());
        player.seek(a.a_2.Relative, -10000).get();
        c_2 seeked = nextStatus();
        assertEquals(20000, seeked.d());
        assertEquals(SimplePlayer.DURATION, seeked.c());
        player.pause().get();
        assertEquals(c_2.b.Paused, nextStatus().b());
        player.setVolume(0.25).get();
        // Volume and mute changes also emit a status; each is drained so the queue stays in step
        // with the calls.
        nextStatus();
        player.setMute(true).get();
        nextStatus();

        assertEquals(0.25, player.getVolume().get(), 0);
        // getPosition's future yields a Long, hence the boxed expected value.
        assertEquals(Long.valueOf(20000), player.getPosition().get());
        assertEquals(Long.valueOf(SimplePlayer.DURATION), player.getDuration().get());
        assertTrue(player.getMute().get());
        assertEquals(c_2.b.Paused, player.getStatus().get().b());
        assertTrue(player.isMimeTypeSupported("video/mp4").get());
        assertFalse(player.isMimeTypeSupported("text/html").get());

        // the receiver reported the sender's device info, and turned the TV on for load and play
        assertTrue(ShadowLog.getLogsForTag("Metrics").stream()
            .anyMatch(l -> l.msg.contains("FlingSDKVersion:_Android-1.5.0")));
        assertEquals(2, ShadowLog.getLogsForTag("AmazonHdmiService").size());
    }

    @Test
    public void playerErrorsReachTheFutureAsTheirKind() throws Exception {
        PlayerDevice player = discover();
        // No source is loaded yet, so SimplePlayer's guard throws and its IllegalStateException
        // arrives as the future's cause.
        assertTrue(failure(player.play()) instanceof IllegalStateException);
        player.setMediaSource("file:///media/clip.mp4", "Clip", false, false).get();
        assertTrue(failure(player.setVolume(2)) instanceof IllegalArgumentException);
        assertTrue(failure(player.seek(a.a_2.Absolute, SimplePlayer.DURATION + 1))
            instanceof IllegalArgumentException);
        // The refused setVolume(2) left the level at its initial 1.0.
        assertEquals(1.0, player.getVolume().get(), 0);
    }

    @Test
    public void callOnAPlayerThatHasGoneFailsWithIOException() throws Exception {
        PlayerDevice player = discover();
        stopReceiver();
        assertTrue(failure(player.play()) instanceof IOException);
    }

    @Test
    public void findPlayerLooksForTheDeviceId() throws Exception {
        discovery.startDiscovery(listener);
        // The id comes from an ordinary discovery, which is stopped before findPlayer looks for
        // that id alone with the same listener.
        String deviceId = found.poll(10, TimeUnit.SECONDS).getDeviceId();
        discovery.stopDiscovery();

        discovery.findPlayer(deviceId, listener);
        assertEquals(deviceId, found.poll(10, TimeUnit.SECONDS).getDeviceId());
    }

    @Test
    public void senderThatLeftIsDroppedAfterElevenFailedDeliveries() throws Exception {
        PlayerDevice player = discover();
        player.setMediaSource("file:///media/clip.mp4", "Clip", false, false).get();
        nextStatus();
        discovery.stopDiscovery();
        // Twelve volume changes made directly on the receiver, each emitting a status toward a
        // sender whose discovery has stopped.
        for (int i = 0; i < 12; i++) {
            receiverPlayer.h(0.5);
        }
        // Polls every 50 ms for up to 10 seconds until ProxyPlayerService logs a line starting
        // with "Remove callback".
        long end = System.currentTimeMillis() + 10000;
        while (ShadowLog.getLogsForTag("ProxyPlayerService").stream()
            .noneMatch(l -> l.msg.startsWith("Remove callback"))) {
            assertTrue("sender never dropped", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
        // None of the twelve statuses reached the sender's queue, which was drained after the load
        // status.
        assertTrue(statuses.isEmpty());
    }

    @Test
    public void aSecondShutdownLeavesTheDispatcherAlive() throws Exception {
        // First shutdown, through the usual path that waits for a().
        stopReceiver();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are collected instead of ending the run; the previous
        // handler is restored in finally so later tests keep it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            WpReceiverAdaptor.shutdown2();
            CountDownLatch drained = new CountDownLatch(1);
            // A task posted after the second shutdown2 must still run, showing the dispatcher
            // keeps processing.
            Dispatcher.post(drained::countDown);
            assertTrue(drained.await(10, TimeUnit.SECONDS));
            // Gives an exception thrown late on a background thread time to reach the handler
            // before the check.
            Thread.sleep(500);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
