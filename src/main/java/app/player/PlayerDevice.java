package app.player;

import com.amazon.whisperplay.fling.media.service.c_2;

import java.util.concurrent.Future;

/**
 * Interface for controlling a player
 */
public interface PlayerDevice {

    /**
     * Performs the complete-listener callback on the ResultFuture.
     * The listener will be called on a random thread owned by the implementation,
     * so cannot assume that this method will be called on the calling thread.
     * The function will be called on a thread managed by the controlling service.
     */
    interface CompletionListener
    <T> {
        /**
         * Fires the callback method with the CompletionListener.
         * @param future  ResultFuture associated with this call
         */
        void futureIsNow(
            Future<T> future);
    }

    /**
     * Used to control serial execution to a player.
     * The implementation is expected to track all calls, returning a Future object
     * and notifying the CompletionListener when the future is complete.  The
     * calling thread should use the Future object to manage error handling and
     * the CompletionListener for completing normal processing.
     *
     * Calls made to a player object are always synchronized, so can safely be
     * made from multiple threads if the caller needs to.
     *
     * @param <T> The data type returned by the normal function return.
     */
    public interface ResultFuture
    < T>
    extends Future<T> {
        /**
         * Sets the listener that will be called on completion.
         * The listener will be called on a random thread owned by the implementation,
         * so cannot assume that this method will be called on the calling thread.
         * The function will be called on a thread managed by the controlling service.
         */
        public void setCompletionListener(
            CompletionListener<T> listener);
    }

    /** Returns the device ID */
    public String getDeviceId();

    /** Returns the device name */
    public String getName();

    /** Returns the media info */
    public ResultFuture<com.amazon.whisperplay.fling.media.service.b> getMediaInfo();

    /** Returns the playback position */
    public ResultFuture<Long> getPosition();

    /** Returns the media duration */
    public ResultFuture<Long> getDuration();

    /** Returns the player's playback volume */
    public ResultFuture<Double> getVolume();

    /** Returns the player's mute state */
    public ResultFuture<Boolean> getMute();

    /** Returns the player's current status */
    public ResultFuture<c_2> getStatus();

    /** Adds a status listener */
    public ResultFuture<Void> addStatusListener(
        com.amazon.whisperplay.fling.media.service.a.b listener);
    /** Removes a status listener */
    public ResultFuture<Void> removeStatusListener(
        com.amazon.whisperplay.fling.media.service.a.b listener);

    /** Sets the update interval */
    public ResultFuture<Void> setUpdateInterval(
        long updateMs);

    /**
     * Sets the player UI style information as a JSON string.
     */
    public ResultFuture<Void> setStyle(
        String styleJson);

    /** Returns true if the MIME type is supported, false otherwise */
    public ResultFuture<Boolean> isMimeTypeSupported(
        String mimeType);

    /** Sends a command to the player */
    public ResultFuture<Void> sendCommand(
        String path);

    /**
     * Sets the media source of the player.
     * @param url  Location of the media source.
     */
    public ResultFuture<Void> setMediaSource(
        String url,
        String title,
        boolean liveStream,
        boolean metadataControl);

    /** Seeks in the stream */
    public ResultFuture<Void> seek(
        com.amazon.whisperplay.fling.media.service.a.a_2 type,
        long milliseconds);

    /** Sets the player's playback volume */
    public ResultFuture<Void> setVolume(
        double level);

    /** Sets the muted state */
    public ResultFuture<Void> setMute(
        boolean on);

    /** Pauses the current stream */
    public ResultFuture<Void> pause();

    /** Begins playback */
    public ResultFuture<Void> play();

    /** Ends playback */
    public ResultFuture<Void> stop();
}
