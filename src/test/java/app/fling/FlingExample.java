/*
 * Runs a receiver and a sender in one Robolectric process: SimplePlayer is registered with
 * WpReceiverAdaptor, PlayerDiscovery finds it as a PlayerDevice, and each sender call returns a
 * future whose get blocks until the receiver has answered. Status changes flow back from
 * SimplePlayer.set through the listeners registered with it into the statuses queue. The status
 * listener is added before any media is loaded so the first status is heard, and the receiver is
 * shut down last so the final call shows how calls fail once it is gone.
 */
package app.fling;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.fling.proxy.WpReceiverAdaptor;
import app.player.PlayerDevice;
import app.player.PlayerDiscovery;

import com.amazon.whisperplay.fling.media.service.a;
import com.amazon.whisperplay.fling.media.service.c_2;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example: a receiver hosted on the WhisperLink stand-in, and a sender that finds
 * it, drives it and hears its status. Run: mvn -B -q test -Dtest=FlingExample
 */
@RunWith(RobolectricTestRunner.class)
public class FlingExample {
    /** Service id under which the receiver is hosted and the sender looks for players. */
    static final String PLAYER_SERVICE = "amzn.thin.pl";

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        // Receiver: host a simple player through the proxy service.
        final CountDownLatch receiverGone = new CountDownLatch(1);
        WpReceiverAdaptor.setReceiver(PLAYER_SERVICE, new SimplePlayer());
        WpReceiverAdaptor.init(context, new ReceiverListener() {
            @Override
            public void a() {
                // Counted down from the listener's a(); run waits on this latch after shutdown2
                // before it tries a call on the departed player.
                receiverGone.countDown();
            }
        });

        // Sender: discover the player and drive it.
        final BlockingQueue<PlayerDevice> found = new LinkedBlockingQueue<>();
        PlayerDiscovery discovery = new PlayerDiscovery(context);
        discovery.startDiscovery(new PlayerDiscovery.DiscoveryListener() {
            public void playerDiscovered(PlayerDevice player) {
                found.add(player);
            }

            public void playerLost(PlayerDevice player) {
                System.out.println("lost " + player);
            }

            public void discoveryFailure() {
                System.out.println("discovery failed");
            }
        });
        PlayerDevice player = found.poll(10, TimeUnit.SECONDS);
        System.out.println("found " + player);

        final BlockingQueue<c_2> statuses = new LinkedBlockingQueue<>();
        // get waits for the registration to finish, so the status caused by setMediaSource below
        // reaches the queue.
        player.addStatusListener((status, position) -> statuses.add(status)).get();
        player.setMediaSource("file:///media/clip.mp4", "Clip", false, false).get();
        // Each poll waits up to 5 seconds for the single status that the preceding call makes
        // SimplePlayer emit.
        System.out.println("status " + statuses.poll(5, TimeUnit.SECONDS));
        player.play().get();
        System.out.println("status " + statuses.poll(5, TimeUnit.SECONDS));
        player.pause().get();
        System.out.println("status " + statuses.poll(5, TimeUnit.SECONDS));
        // Absolute seek to 30000 ms, which SimplePlayer accepts because it lies within 0..DURATION
        // (120000).
        player.seek(a.a_2.Absolute, 30000).get();
        System.out.println("status " + statuses.poll(5, TimeUnit.SECONDS));
        player.setVolume(0.5).get();
        System.out.println("status " + statuses.poll(5, TimeUnit.SECONDS));
        System.out.println("volume " + player.getVolume().get() + ", position " + player.getPosition().get());

        // The receiver goes away: calls on its player fail.
        WpReceiverAdaptor.shutdown2();
        receiverGone.await(10, TimeUnit.SECONDS);
        try {
            // The future fails with an ExecutionException; FlingTest expects its cause to be an
            // IOException.
            player.play().get();
        } catch (ExecutionException e) {
            System.out.println("play after the receiver left: " + e.getCause());
        }
        discovery.stopDiscovery();
    }

    /** Receiver app's platform connection listener. */
    static class ReceiverListener implements com.amazon.whisperlink.services.android.b {
        public void onConnected() {
        }

        public void a() {
        }

        public void b(int reason) {
        }

        public void c(int reason) {
        }
    }

    /** A player that keeps its state, position (moved by seeks) and volume. */
    static class SimplePlayer implements a {
        /**
         * Media length in ms: seeks outside 0..DURATION are refused, and getStatus passes it on
         * once a source is set.
         */
        static final long DURATION = 120000;
        /**
         * Copy-on-write, so set can iterate while a listener is added or removed on another thread
         * without a ConcurrentModificationException.
         */
        private final List<a.b> listeners = new CopyOnWriteArrayList<>();
        private c_2.b state = c_2.b.NoSource;
        private String source;
        private long position;
        private double volume = 1;
        private boolean mute;

        /**
         * Every state or position change passes through here: both fields are updated, one c_2 is
         * built from getStatus and handed with the position to each listener in turn. Setters that
         * change neither field still call it, so each successful call produces exactly one
         * notification.
         */
        private synchronized void set(c_2.b newState, long newPosition) {
            state = newState;
            position = newPosition;
            c_2 status = getStatus();
            for (a.b l : listeners) {
                l.onStatusChange(status, position);
            }
        }

        /**
         * Guard for the transport calls: play, pause, stop and seek throw IllegalStateException
         * until k has stored a source.
         */
        private void loaded() {
            if (source == null) {
                throw new IllegalStateException("No media source");
            }
        }

        /**
         * Stores the source and restarts at position 0, in Playing when autoPlay is set and
         * ReadyToPlay otherwise; metadataJson and playInBg are not used.
         */
        public synchronized void k(String src, String metadataJson, boolean autoPlay, boolean playInBg) {
            source = src;
            set(autoPlay ? c_2.b.Playing : c_2.b.ReadyToPlay, 0);
        }

        public synchronized void play() {
            loaded();
            set(c_2.b.Playing, position);
        }

        public synchronized void pause() {
            loaded();
            set(c_2.b.Paused, position);
        }

        public synchronized void stop() {
            loaded();
            set(c_2.b.Finished, position);
        }

        /**
         * Absolute mode takes ms as the target, any other mode adds it to the current position: at
         * 30000 a relative -10000 gives 20000. A target below 0 or above DURATION throws before
         * anything changes.
         */
        public synchronized void l(a.a_2 mode, long ms) {
            loaded();
            long to = mode == a.a_2.Absolute ? ms : position + ms;
            if (to < 0 || to > DURATION) {
                throw new IllegalArgumentException("Position out of range: " + to);
            }
            set(state, to);
        }

        /**
         * The range check runs before the assignment, so a refused level such as 2 leaves the
         * volume as it was.
         */
        public synchronized void h(double level) {
            if (level < 0 || level > 1) {
                throw new IllegalArgumentException("Volume out of range: " + level);
            }
            volume = level;
            set(state, position);
        }

        public synchronized void a(boolean on) {
            mute = on;
            set(state, position);
        }

        /**
         * Position and DURATION go into the status only once a source exists; before that only the
         * state and c_2.a.Good are given to it.
         */
        public synchronized c_2 getStatus() {
            c_2 status = new c_2(state, c_2.a.Good);
            if (source != null) {
                status.g(position);
                status.h(DURATION);
            }
            return status;
        }

        public com.amazon.whisperplay.fling.media.service.b b() {
            return new com.amazon.whisperplay.fling.media.service.b(source, null, null);
        }

        public void c(long intervalMs) {
        }

        public void d(String styleJson) {
        }

        /**
         * Matches by prefix, so "video/mp4" is supported and "text/html" is not.
         */
        public boolean e(String mimeType) {
            return mimeType.startsWith("video/") || mimeType.startsWith("audio/");
        }

        public void f(String command) {
        }

        public boolean g() {
            return mute;
        }

        public void j(a.b listener) {
            listeners.add(listener);
        }

        public void m(a.b listener) {
            listeners.remove(listener);
        }

        public long getDuration() {
            return DURATION;
        }

        public synchronized long getPosition() {
            return position;
        }

        public double getVolume() {
            return volume;
        }
    }
}
