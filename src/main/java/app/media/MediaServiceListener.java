package app.media;

/**
 * Receives the actions dispatched by BaseMediaService. onSeek gets the position passed to seekTo
 * unchanged.
 */
public interface MediaServiceListener {
    /**
     * Notifies when play event received
     */
    public void onPlay();
    /**
     * Notifies when pause event received
     */
    public void onPause();
    /**
     * Notifies when next media item event received
     */
    public void onNext();
    /**
     * Notifies when previous media item event received
     */
    public void onPrevious();
    /**
     * Notifies when seek time offset changed
     */
    public void onSeek(long timestamp);
    /**
     * Notifies when stop event received
     */
    public void onStop();
}
