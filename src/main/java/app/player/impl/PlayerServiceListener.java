/*
 * Receives playback status callbacks and passes each one, with its id and position, straight to
 * WhisperPlayControllerAdapter.updatePlaybackState without filtering. The same instance is both
 * the service returned by getService and the target that newCallbackHandle wraps in a
 * CallbackHandle.
 */
package app.player.impl;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;

import sdk.link.core.host.ProtocolService;
import sdk.link.core.service.media.player.ClientCallbacks;
import sdk.link.core.service.media.player.PlaybackStatus;
import sdk.link.core.service.media.player.remote.CallbackHandle;

/**
 * Receives player status callbacks and forwards
 * them to WhisperPlayControllerAdapter
 */
public class PlayerServiceListener
        extends ProtocolService
        implements ClientCallbacks.StatusListener {

    @Override
    public void onStatus(
        String id, PlaybackStatus s, long position)
        throws TException {
        WhisperPlayControllerAdapter.updatePlaybackState(id,s, position);
    }

    @Override
    public Object getService() {
        return this;
    }

    @Override
    public TProcessor newCallbackHandle() {
        return new CallbackHandle<>(this);
    }
}
