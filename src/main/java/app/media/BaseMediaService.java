/*
 * Turns media control calls that arrive through the MediaControl interface into callbacks on one
 * registered MediaServiceListener, and logs each call at debug level. processMessage decodes a
 * numeric message type into one of the direct commands, so both entry points reach the same
 * listener methods. Until setListener has received a non-null listener, each command only logs a
 * warning and does nothing else.
 */
package app.media;

import app.log.Logger;
import app.media.rpc.MediaConstants;
import app.media.rpc.MediaRpc.MediaControl;
import app.service.BaseService;
import org.apache.thrift.TException;

import java.util.Map;

/**
 * Class that implements MediaControl service interface
 * This is a Base class which operates and uses a listener
 * but does not implement it.
 */
abstract public class BaseMediaService extends BaseService implements MediaControl {
    private static final String TAG = "BaseMediaService";

    /**
     * Stays null until setListener gets a non-null value, and every command checks it before
     * calling.
     */
    private MediaServiceListener listener;

    protected BaseMediaService(String name){
        super(name);
    }

    /**
     * Called to set listener to receive media events.
     * listener should not be null
     */
    public void setListener(MediaServiceListener listener){
        // A null argument keeps the current listener in place and only logs a warning, so a
        // listener that has been set cannot be cleared through this method.
        if (listener != null) {
            this.listener = listener;
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void previousMedia() throws TException {
        Logger.debug(TAG, "prevMedia");
        if (listener != null) {
            listener.onPrevious();
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void processMessage(int type, Map<String, String> metadata)
            throws TException {
        Logger.debug(TAG, "processMessage, type=" + type);
        // The type is compared with the MediaConstants message codes. A type that matches none of
        // them, such as 0 or 7, falls through every branch and is ignored after the debug line.
        if (type == MediaConstants.PLAY_MESSAGE) {
            play();
        } else if (type == MediaConstants.PAUSE_MESSAGE) {
            pause();
        } else if (type == MediaConstants.STOP_MESSAGE) {
            stop();
        } else if (type == MediaConstants.PREV_MESSAGE) {
            previousMedia();
        } else if (type == MediaConstants.NEXT_MESSAGE) {
            nextMedia();
        } else if (type == MediaConstants.SEEK_TO_MESSAGE) {
            // A seek needs the position as decimal text under CURRENT_POSITION_KEY, and without
            // metadata or without that key the message is dropped silently. For example
            // {current_position=1500} leads to seekTo(1500).
            if (metadata != null && metadata.containsKey(MediaConstants.CURRENT_POSITION_KEY)) {
                String timestampStr = null;
                try {
                    timestampStr = metadata.get(MediaConstants.CURRENT_POSITION_KEY);
                    seekTo(Long.parseLong(timestampStr));
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "Can't seek to timestamp=" + timestampStr, e);
                }
            }
        }
    }

    @Override
    public void pause() throws TException {
        Logger.debug(TAG, "pause");
        if (listener != null) {
            listener.onPause();
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void play() throws TException {
        Logger.debug(TAG, "play");
        if (listener != null) {
            listener.onPlay();
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void nextMedia() throws TException {
        Logger.debug(TAG, "nextMedia");
        if (listener != null) {
            listener.onNext();
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void seekTo(long position) throws TException {
        Logger.debug(TAG, "seekTo");
        if (listener != null) {
            listener.onSeek(position);
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void stop() throws TException {
        Logger.debug(TAG, "stop");
        if (listener != null) {
            listener.onStop();
        } else {
            Logger.warning(TAG, "BaseMediaServiceListener is null");
        }
    }
}
