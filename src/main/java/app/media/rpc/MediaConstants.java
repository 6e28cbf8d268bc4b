/*
 * Shared constants for media messaging: string keys for metadata maps, status values, and the
 * integer message codes 1 to 6 that BaseMediaService.processMessage compares against. Each code
 * selects a single command, so the codes must stay distinct.
 */
package app.media.rpc;

public class MediaConstants {

    public static final String STATUS_KEY = "status";
    /**
     * Carries the seek target as decimal text in processMessage metadata, for example "1500".
     */
    public static final String CURRENT_POSITION_KEY = "current_position";

    public static final String SHOW_PREV_NEXT_BUTTONS_KEY = "show_prev_next_buttons";
    public static final String TITLE_KEY = "title";
    public static final String ARTIST_KEY = "artist";
    public static final String DURATION_KEY = "duration";
    public static final String IMAGE_URI_KEY = "image_uri";
    public static final String IMAGE_RAW_KEY = "image_raw";
    public static final String ID_KEY = "id";

    // status codes
    public static final String PLAYING_KEY = "playing";
    public static final String PAUSED_KEY = "paused";
    public static final String BUFFERING_KEY = "buffering";

    // message types handled by processMessage
    public static final int PLAY_MESSAGE = 1;
    public static final int PAUSE_MESSAGE = 2;
    public static final int STOP_MESSAGE = 3;
    public static final int PREV_MESSAGE = 4;
    public static final int NEXT_MESSAGE = 5;
    public static final int SEEK_TO_MESSAGE = 6;


}
