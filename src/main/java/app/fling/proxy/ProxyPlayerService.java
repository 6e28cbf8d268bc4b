/*
 * Exposes a wrapped player object as a remote player service: each player call is forwarded, and
 * its IllegalArgumentException, IllegalStateException or other exception is rethrown as a
 * PlayerException with INVALID_ARGUMENT, INVALID_STATE or GENERAL_FAILURE, though some methods
 * fold every error into GENERAL_FAILURE. Clients join through addStatusCallback, which attaches
 * one shared listener to the player on first use. Each status change then goes through
 * invokeCallbacks to notifyCallback, which queues one delivery per registered handler on the
 * executor. Deliveries run under lock, and the same lock guards callbackFailureCounts, so a
 * handler that keeps failing with certain status codes is unregistered. load and play also try to
 * switch the TV on, and load reports the sender's device description through MetricsReporter.
 */
package app.fling.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import app.fling.stats.DeviceInfoStore;

import sdk.link.core.annotation.NonNull;
import app.error.StatusException;
import sdk.link.core.service.PlayerHandler;
import sdk.link.core.service.media.player.ClientCallbacks;
import sdk.link.core.service.media.player.ConditionStatus;
import sdk.link.core.service.media.player.MediaInfo;
import sdk.link.core.service.media.player.PlaybackState;
import sdk.link.core.service.media.player.PlaybackStatus;
import sdk.link.core.service.media.player.PlayerErrorCode;
import sdk.link.core.service.media.player.PlayerException;
import sdk.link.core.service.media.player.SeekMode;
import sdk.link.core.service.media.player.remote.CallbackHandle;
import sdk.link.core.service.media.player.remote.DeviceEvent;
import sdk.link.core.host.ProtocolService;
import sdk.link.core.util.ServiceSession;
import sdk.link.core.util.WhisperLinkPlatform;

import com.amazon.android.service.hdmi.AmazonHdmiServiceManager;
import com.amazon.client.metrics.AndroidMetricsFactoryImpl;
import com.amazon.client.metrics.MetricEvent;
import com.amazon.client.metrics.MetricsFactory;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;
import org.apache.thrift.transport.TTransportException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

class ProxyPlayerService extends ProtocolService implements DeviceEvent {
    private static final String TAG = "ProxyPlayerService";
    /**
     * The count has to exceed this value, so the eleventh counted failure in a row removes a
     * handler; a success in between resets the count.
     */
    private static final int MAX_CALLBACK_FAILURES = 10;
    private final com.amazon.whisperplay.fling.media.service.a flingPlayer;
    private Context context;
    /**
     * Null until the first addStatusCallback builds it; removeStatusCallback sets it back to null
     * after the last handler leaves, so a later add builds and attaches a new one.
     */
    private com.amazon.whisperplay.fling.media.service.a.b playerListener;
    /**
     * Shared by every status delivery as the client factory handed to each per-delivery
     * ServiceSession.
     */
    private final ClientCallbacks.Factory.StatusFactory eventFactory =
        new ClientCallbacks.Factory.StatusFactory();
    /**
     * Serializes the duplicate check in addStatusCallback, listener creation, count updates and
     * every queued delivery, so deliveries run one at a time.
     */
    private Object lock = new Object();
    /**
     * Serves both as the set of handlers already added (its keys) and as each handler's run of
     * counted delivery failures.
     */
    private Map<PlayerHandler, Integer> callbackFailureCounts = new HashMap<>();

    /**
     * The receiver id goes to the base service; the context is kept for the HDMI lookup in
     * turnOnTv and for each MetricsReporter.
     */
    ProxyPlayerService(Context context, String receiverId,
                       com.amazon.whisperplay.fling.media.service.a proxy) {
        super(receiverId);
        this.context = context;
        this.flingPlayer = proxy;
    }

    /**
     * Converts the player's media condition to a ConditionStatus.
     */
    private ConditionStatus toConditionStatus(
        com.amazon.whisperplay.fling.media.service.c_2.a conditionStatus) {
        // Starts at NONE, so any value not listed below also maps to NONE.
        ConditionStatus result = ConditionStatus.NONE;
        switch (conditionStatus) {
        case ErrorContent:
            result = ConditionStatus.CONTENT_ERROR;
            break;
        case WarningContent:
            result = ConditionStatus.CONTENT_WARNING;
            break;
        case WarningBandwidth:
            result = ConditionStatus.BANDWIDTH_WARNING;
            break;
        case ErrorChannel:
            result = ConditionStatus.CHANNEL_ERROR;
            break;
        case ErrorUnknown:
            result = ConditionStatus.UNKNOWN_ERROR;
        }
        return result;
    }

    /**
     * Converts the player's media state to a PlaybackState.
     */
    private PlaybackState toPlaybackState(
        com.amazon.whisperplay.fling.media.service.c_2.b status) {
        // Starts at ERROR, so any value without a case also maps to ERROR.
        PlaybackState result = PlaybackState.ERROR;
        switch (status) {
        case NoSource:
            result = PlaybackState.NO_SOURCE;
            break;
        case PreparingMedia:
            result = PlaybackState.PREPARING_MEDIA;
            break;
        case ReadyToPlay:
            result = PlaybackState.READY_TO_PLAY;
            break;
        case Playing:
            result = PlaybackState.PLAYING;
            break;
        case Paused:
            result = PlaybackState.PAUSED;
            break;
        case Seeking:
            result = PlaybackState.SEEKING;
            break;
        case Finished:
            result = PlaybackState.FINISHED;
            break;
        case Error:
            result = PlaybackState.ERROR;
            break;
        }
        return result;
    }

    /**
     * Tries to switch the TV on; the lint suppression covers passing a string service name that is
     * not a Context constant.
     */
    @SuppressLint("WrongConstant")
    private void turnOnTv() {
        // When the service is missing the lookup gives null, and the method only logs a warning,
        // so load and play still succeed without a TV switch.
        AmazonHdmiServiceManager mgr =
            (AmazonHdmiServiceManager)context.getSystemService("AmazonHdmiService");
        if (mgr != null) {
            mgr.turnTvOn();
        } else {
            Log.w(TAG, "Could not turn on TV using CEC OTP");
        }
    }

    /**
     * Seeks the player to the given position.
     * <p/>
     * @param mode  whether the position is absolute or relative to the current position
     * @param posInMsec position in milliseconds to seek to.
     * @throws PlayerException will be thrown with one of the following codes:
     *                         <ul>
     *                         <li>INVALID_ARGUMENT - if the player rejects an argument.</li>
     *                         <li>INVALID_STATE - if the player is in an illegal state.</li>
     *                         <li>GENERAL_FAILURE - for any other error.</li>
     *                         </ul>
     */
    @Override
    public void seek(SeekMode mode, long posInMsec) throws PlayerException, TException {
        // Only SeekMode.ABSOLUTE picks the absolute variant; every other mode, null included, is
        // sent as relative, and the position passes through unchanged.
        try {
            flingPlayer.l(
                (mode == SeekMode.ABSOLUTE) ? 
                    com.amazon.whisperplay.fling.media.service.a.a_2.Absolute :
                    com.amazon.whisperplay.fling.media.service.a.a_2.Relative, posInMsec);
        } catch (IllegalArgumentException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * The single interface listed here is the one that addStatusCallback, removeStatusCallback and
     * the status listener use as the registry key.
     */
    @Override
    protected Class<?>[] getCallbackInterfaces() {
        return new Class[] {
            com.amazon.whisperplay.fling.media.service.a.b.class
        };
    }

    /**
     * Fans one result out to every handler registered under the interface; the method is
     * synchronized on the service, so concurrent status changes queue their deliveries one batch
     * at a time.
     */
    @Override
    protected synchronized <N, T extends TServiceClient> void invokeCallbacks(
        @NonNull final Class<?> callbackInterface,
        @NonNull final TServiceClientFactory<T> factory,
        @NonNull final ServiceSession.ResultCallback<N> callback) {
        // The executor may not exist yet when the first status change arrives, so it is set up
        // before any delivery is queued.
        if (executor == null) {
            initExecutor();
        }

        Set<PlayerHandler> cbSet = session.getRegistered(callbackInterface);
        Log.d(TAG, "Invoke callback, number of callbacks=" + cbSet.size());
        // Each handler gets its own queued task; a failure for one handler does not stop the loop
        // from queuing the rest.
        for (final PlayerHandler handler : cbSet) {
            notifyCallback(callbackInterface, handler, factory, callback);
        }
    }

    /**
     * Unregistering before the count entry is removed means a delivery that runs in between
     * returns at its contains check instead of reading a missing count.
     */
    @Override
    public void removeStatusCallback(PlayerHandler cb) {
        unregisterCallback(com.amazon.whisperplay.fling.media.service.a.b.class, cb);
        synchronized (lock) {
            callbackFailureCounts.remove(cb);
            Log.d(TAG, "removeStatusCallback - removed. cb=" + cb.toString());
        }

        // The set is checked again after removal so that the last handler to leave detaches the
        // shared player listener.
        Set<PlayerHandler> cbSet = session.getRegistered(
            com.amazon.whisperplay.fling.media.service.a.b.class);

        if (cbSet == null || cbSet.isEmpty()) {
            // The same listener object that was attached in addStatusCallback is passed back to
            // the player before the field is cleared.
            flingPlayer.m(playerListener);
            Log.d(TAG, "removeStatusCallback - call player to remove listener.");
            playerListener = null;
        }
    }

    /**
     * Reports the sender's device information, hands the media source to the player and
     * turns on the TV.
     * <p/>
     * @param source media source
     * @param metadataJson metadata of the media
     * @param autoPlay whether playback starts automatically
     * @param playInBg whether the media plays in the background
     * @param mobileDeviceInfoJson JSON description of the sending device
     * @throws PlayerException - with one of the following error codes:
     *                           <ul>
     *                           <li>INVALID_ARGUMENT - if the player rejects an argument.</li>
     *                           <li>INVALID_STATE - if the player is in an illegal state.</li>
     *                           <li>GENERAL_FAILURE - for any other error.</li>
     *                           </ul>
     */
    @Override
    public void load(String source, String metadataJson, boolean autoPlay,
                     boolean playInBg, String mobileDeviceInfoJson)
        throws PlayerException, TException {
        try {
            // Runs before the source is handed over, so any exception from it other than the JSON
            // error it handles itself ends the call with GENERAL_FAILURE before k is reached.
            new MetricsReporter(context).reportDeviceInfo(mobileDeviceInfoJson);

            flingPlayer.k(source, metadataJson, autoPlay, playInBg);
            // Reached only when k returns normally; its own failures also surface as a
            // PlayerException.
            turnOnTv();
        } catch (IllegalArgumentException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Every error here, including an illegal argument or state, is reported as GENERAL_FAILURE.
     */
    @Override
    public void setMute(boolean mute) throws PlayerException, TException {
        try {
            flingPlayer.a(mute);
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Gets the media information for the loaded clip.
     * <p/>
     * @return MediaInfo built from the player's media information.
     * @throws PlayerException will be thrown with the GENERAL_FAILURE code for any error.
     */
    @Override
    public MediaInfo getMediaInfo() throws PlayerException, TException {
        // Any failure throws from the catch, so the null start value is never returned.
        MediaInfo mediaInfo = null;
        try {
            com.amazon.whisperplay.fling.media.service.b serviceMediaInfo = flingPlayer.b();
            mediaInfo = new MediaInfo(
                serviceMediaInfo.c(),
                serviceMediaInfo.b(),
                serviceMediaInfo.a());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
        return mediaInfo;
    }

    /**
     * The frequency is passed on unchanged, with no unit conversion or range check here.
     */
    @Override
    public void setPollFrequency(long frequency) throws PlayerException, TException {
        try {
            flingPlayer.c(frequency);
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Queues one delivery to one handler: under lock it checks registration, opens a fresh
     * session, passes the acquired client to callback, and updates the handler's failure count by
     * the outcome.
     */
    protected final <N, T extends TServiceClient> void notifyCallback(
        @NonNull final Class<?> callbackInterface,
        @NonNull final PlayerHandler handler,
        @NonNull final TServiceClientFactory<T> factory,
        @NonNull final ServiceSession.ResultCallback<N> callback) {

        // Also checked here because the method can be called directly, not only through
        // invokeCallbacks.
        if (executor == null) {
            initExecutor();
        }

        try {
            // With the provider that WpReceiverAdaptor installs, this throws TTransportException
            // whenever no service host exists.
            executor.execute(new Runnable() {
                @Override
                public void run() {

                    synchronized (lock) {
                        // A delivery is dropped when the handler is no longer (or not yet)
                        // registered, so no count comes back for a removed handler.
                        if (!session.contains(callbackInterface, handler)) {
                            return;
                        }

                        // A new session is made per delivery and released in the finally block, so
                        // it is freed even when onResult throws.
                        ServiceSession<T> callbackSession = new ServiceSession<T>(handler, factory);
                        try {
                            // The acquired client goes straight to callback.onResult; for status
                            // changes that is the listener built in addStatusCallback.
                            N result = callbackSession.acquire();
                            callback.onResult(result);
                            // A success resets the count to zero, so only consecutive counted
                            // failures reach the limit.
                            callbackFailureCounts.put(handler, 0);
                        } catch (StatusException p) {
                            Log.e(TAG, "Exception, when attempting to connect to callback:" +
                                WhisperLinkPlatform.describe(handler) + ", reason=" + p.getErrorCode()
                                + ", message=" + p.getMessage());
                            // Only these three status codes add to the count; any other code is
                            // logged and leaves the count as it was.
                            int code = p.getErrorCode();
                            // too many failures with these codes drop the callback
                            if (code == 1003 || code == 1 || code == 1006) {
                                // The increment relies on the entry that addStatusCallback puts in
                                // before the handler is registered.
                                callbackFailureCounts.put(handler,
                                    callbackFailureCounts.get(handler) + 1);
                                // Example: after ten counted failures the count is 10, which is
                                // not above 10, so the handler stays; the eleventh makes it 11 and
                                // the handler is unregistered.
                                if (callbackFailureCounts.get(handler) > MAX_CALLBACK_FAILURES) {
                                    Log.e(TAG, "Remove callback from deviceCallbackRegistry.");
                                    // Once unregistered, later queued deliveries return at the
                                    // contains check, and removing the count entry lets the same
                                    // handler be added again through addStatusCallback.
                                    session.unregister(callbackInterface, handler);
                                    callbackFailureCounts.remove(handler);
                                }
                            }
                        } catch (TTransportException ex) {
                            // Transport failures are logged with their type but never counted, so
                            // they alone never remove a handler.
                            Log.e(TAG, "Exception, when attempting to connect to callback:" +
                                WhisperLinkPlatform.describe(handler) +
                                ", reason=" + ex.getType() + ", message=" + ex.getMessage());
                        } catch (Exception e) {
                            // Other exceptions, including those thrown inside onResult, are logged
                            // and leave the count unchanged.
                            Log.e(TAG, "Failed to notify listener", e);
                        } finally {
                            callbackSession.release();
                        }
                    }
                }
            });
        } catch (TTransportException e) {
            // A rejected submission is only logged: the delivery is lost, not retried, and the
            // handler's count is untouched.
            Log.e(TAG, "executor failed: " + e.getMessage());
        }
    }

    /**
     * Sets the styling information for the media player.
     * @param styleJson player style as JSON
     * @throws PlayerException will be thrown with one of the following codes:
     *                         <ul>
     *                         <li>INVALID_ARGUMENT - if the player rejects the argument.</li>
     *                         <li>INVALID_STATE - if the player is in an illegal state.</li>
     *                         <li>GENERAL_FAILURE - for any other error.</li>
     *                         </ul>
     */
    @Override
    public void setStyle(String styleJson) throws PlayerException, TException {
        try {
            // The style string is passed on as given; it is not parsed or checked here.
            flingPlayer.d(styleJson);
        } catch (IllegalArgumentException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Method to check if the player supports the given mime type.
     * @return true if the player supports the mime type.
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public boolean isMimeTypeSupported(String mimeType) throws PlayerException, TException {
        // Every error is reported as GENERAL_FAILURE, so callers cannot tell a rejected mime type
        // string from a player failure.
        try {
            return flingPlayer.e(mimeType);
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Sends a command to the player.
     *
     * @param action The command to send.
     */
    @Override
    public void sendCommand(String action) throws PlayerException, TException {
        try {
            // The command text is passed on unchanged; the player's exception type picks the error
            // code.
            flingPlayer.f(action);
        } catch (IllegalArgumentException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_ARGUMENT, e.getMessage());
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Asks the player for its boolean playing flag.
     *
     * @throws PlayerException will be thrown with the GENERAL_FAILURE code for any error.
     */
    @SuppressWarnings("UnusedReturnValue")
    @Override
    public boolean isPlaying() throws PlayerException, TException {
        try {
            return flingPlayer.g();
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Gets the duration of the loaded clip, in milliseconds.
     *
     * @return Duration of the clip in milliseconds.
     * @throws PlayerException will be thrown with one of the following codes:
     *                         <ul>
     *                         <li>INVALID_STATE - if the player is in an illegal state.</li>
     *                         <li>GENERAL_FAILURE - for any other error.</li>
     *                         </ul>
     */
    @Override
    public long getDuration() throws PlayerException, TException {
        try {
            // No argument is involved, so only INVALID_STATE and GENERAL_FAILURE can result.
            return flingPlayer.getDuration();
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Gets the current play position, in milliseconds.
     * @return The current position in milliseconds.
     * @throws PlayerException will be thrown with one of the following codes:
     *                         <ul>
     *                         <li>INVALID_STATE - if the player is in an illegal state.</li>
     *                         <li>GENERAL_FAILURE - for any other error.</li>
     *                         </ul>
     */
    @Override
    public long getPosition() throws PlayerException, TException {
        try {
            return flingPlayer.getPosition();
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Gets the current playback status.
     * @return The current playback status of the player.
     */
    @Override
    public PlaybackStatus getStatus() throws PlayerException, TException {
        try {
            // The conversion here matches the one in the status listener's onResult; changing one
            // without the other would make polled and pushed statuses differ.
            com.amazon.whisperplay.fling.media.service.c_2 playerStatus = flingPlayer.getStatus();
            PlaybackStatus status = new PlaybackStatus(
                toPlaybackState(playerStatus.b()),
                toConditionStatus(playerStatus.a()));
            // Position and duration are set only when their flags on the player status are true;
            // otherwise the PlaybackStatus is left without them.
            if (playerStatus.e()) {
                status.setPosition(playerStatus.d());
            }
            if (playerStatus.f()) {
                status.setDuration(playerStatus.c());
            }
            return status;
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Gets the current volume.
     *
     * @return The current volume.
     * @throws PlayerException will be thrown with the GENERAL_FAILURE code for any error.
     */
    @Override
    public double getVolume() throws PlayerException, TException {
        try {
            // Any failure, whatever its type, comes back as GENERAL_FAILURE.
            return flingPlayer.getVolume();
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Sets the current volume.
     *
     * @param volume The value to set for the current volume level.
     * @throws PlayerException will be thrown with INVALID_ARGUMENT if the player rejects the
     *     value and with GENERAL_FAILURE for any other error.
     */
    @Override
    public void setVolume(double volume) throws PlayerException, TException {
        try {
            // No range check is done here; only an IllegalArgumentException from the player
            // produces INVALID_ARGUMENT.
            flingPlayer.h(volume);
        } catch (IllegalArgumentException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_ARGUMENT, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * The service object is itself the handler that it returns.
     */
    @Override
    public Object getService() {
        return this;
    }

    /**
     * Adds a client once, records a metrics event for some sending devices, makes sure the shared
     * listener is attached to the player, and only then registers the client.
     */
    @Override
    public void addStatusCallback(PlayerHandler cb) {
        // A repeated add returns here, before any metrics event or registration, so a handler is
        // never counted or registered twice.
        synchronized (lock) {
            // Each callback is added only once.
            if (callbackFailureCounts.containsKey(cb)) {
                Log.d(TAG, "addStatusCallback - already included. cb=" + cb.toString());
                return;
            } else {
                Log.d(TAG, "addStatusCallback - mCallbackCountMap added. cb=" + cb.toString());
                callbackFailureCounts.put(cb, 0);
            }
        }

        // An event is recorded when the descriptor exists and either it has no spec or the spec's
        // attributes lack a FlingSDKVersion key; a device listing that key records nothing.
        if (cb.device.getDescriptor() != null) {
            final MetricsReporter reporter = new MetricsReporter(context);
            if (cb.device.getDescriptor().getSpec() != null) {
                if (cb.device.getDescriptor().getSpec().getAttributes().get("FlingSDKVersion") ==
                    null) {
                    reporter.recordEvent("DeviceType:" + FlingInfo.getDeviceType() +
                        ":" + cb.device.getDescriptor().getId() +
                        ":" + cb.device.getDescriptor().name);
                }
            } else {
                reporter.recordEvent("DeviceType:" + FlingInfo.getDeviceType() +
                    ":" + cb.device.getDescriptor().getId() +
                    ":" + cb.device.getDescriptor().name);
            }
        }

        // Metrics are recorded outside the lock; listener creation takes it again, so two
        // concurrent first adds cannot build two listeners.
        synchronized (lock) {
            // One listener serves all clients; later adds reuse it and only register themselves.
            if (playerListener == null) {
                playerListener = new com.amazon.whisperplay.fling.media.service.a.b() {
                    @Override
                    public void onStatusChange(
                        final com.amazon.whisperplay.fling.media.service.c_2 status,
                        final long statusCookie) {

                        Log.d(TAG, "status change - invoking callbacks");
                        // The status and cookie are captured as finals, so every client's delivery
                        // builds its own PlaybackStatus from the same snapshot.
                        invokeCallbacks(com.amazon.whisperplay.fling.media.service.a.b.class,
                            eventFactory,
                            new ServiceSession.ResultCallback<ClientCallbacks.StatusListener>() {

                                @Override
                                public void onError(int code) throws TException {
                                    Log.e(TAG, "Error calling status callback");
                                }

                                @Override
                                public void onResult(ClientCallbacks.StatusListener cb) throws TException {
                                    Log.d(TAG, "calling client status change callback");
                                    PlaybackStatus pStatus = new PlaybackStatus(
                                        toPlaybackState(status.b()), toConditionStatus(status.a()));
                                    if (status.e()) {
                                        pStatus.setPosition(status.d());
                                    }
                                    if (status.f()) {
                                        pStatus.setDuration(status.c());
                                    }
                                    // Each client gets the local device id, the converted status
                                    // and the cookie passed through unchanged.
                                    cb.onStatus(
                                        WhisperLinkPlatform.getLocalDevice(false).getId(), pStatus,
                                        statusCookie);
                                }
                            });
                    }
                };
                // Attached only when just built; the field keeps the reference so
                // removeStatusCallback can pass the same object back.
                flingPlayer.j(playerListener);
            }
        }
        // Registration comes last, so a delivery queued before this point returns at the contains
        // check in notifyCallback.
        registerCallback(com.amazon.whisperplay.fling.media.service.a.b.class, cb);
    }

    /**
     * Takes no arguments, so the player's errors map only to INVALID_STATE or GENERAL_FAILURE.
     */
    @Override
    public void pause() throws PlayerException, TException {
        try {
            flingPlayer.pause();
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * The TV is switched on only after play returns without throwing.
     */
    @Override
    public void play() throws PlayerException, TException {
        try {
            flingPlayer.play();
            turnOnTv();
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Same error mapping as pause.
     */
    @Override
    public void stop() throws PlayerException, TException {
        try {
            flingPlayer.stop();
        } catch (IllegalStateException e) {
            throw new PlayerException(PlayerErrorCode.INVALID_STATE, e.getMessage());
        } catch (Exception e) {
            throw new PlayerException(PlayerErrorCode.GENERAL_FAILURE, e.getMessage());
        }
    }

    /**
     * Wraps this service in a CallbackHandle used as the processor for callback traffic.
     */
    @Override
    public TProcessor newCallbackHandle() {
        return new CallbackHandle<>(this);
    }

    /**
     * Records information about sending devices as concurrent metric events.
     */
    private class MetricsReporter {
        // Program and source names of the recorded metric events
        private static final String METRICS_NAMESPACE = "AmazonFling";
        /**
         * Together with METRICS_NAMESPACE, passed to every concurrent metric event that
         * recordEvent creates.
         */
        private static final String METRICS_EVENT_NAME = "AmazonFlingMetrics";

        private static final String metricsTag = "MetricsClient";
        private static final String UNKNOWN = "Unknown";
        private static final String KEY_MANUFACTURER = "Manufacturer";
        private static final String KEY_DEVICE_MODEL = "DeviceModel";
        private static final String KEY_PACKAGE_NAME = "PackageName";
        private static final String KEY_OS_VERSION = "OSVersion";
        private static final String KEY_UUID = "Uuid";
        /**
         * May be null; recordEvent then only logs and records nothing.
         */
        private final MetricsFactory factory;

        /**
         * Takes the factory instance for the given context; a null result is tolerated by
         * recordEvent.
         */
        @SuppressWarnings("ConstantConditions")
        private MetricsReporter(Context context) {
            factory = AndroidMetricsFactoryImpl.getInstance(context);
        }

        /**
         * With null input nothing is recorded or stored; malformed JSON leaves all six values as
         * Unknown, and those are still recorded and stored.
         */
        private void reportDeviceInfo(String mobileDeviceInfoJson) {
            String manufacturer = UNKNOWN, deviceModel = UNKNOWN, packageName = UNKNOWN,
                uuid = UNKNOWN, osVersion = UNKNOWN, flingSdkVersion = UNKNOWN;
            if (mobileDeviceInfoJson != null) {
                try {
                    JSONObject info = new JSONObject(mobileDeviceInfoJson);
                    // Missing keys fall back to Unknown one by one, e.g. a JSON with only
                    // Manufacturer set yields that maker and Unknown for the other five.
                    manufacturer = info.optString(KEY_MANUFACTURER, UNKNOWN);
                    deviceModel = info.optString(KEY_DEVICE_MODEL, UNKNOWN);
                    osVersion = info.optString(KEY_OS_VERSION, UNKNOWN);
                    packageName = info.optString(KEY_PACKAGE_NAME, UNKNOWN);
                    flingSdkVersion = info.optString("FlingSDKVersion", UNKNOWN);
                    uuid = info.optString(KEY_UUID, UNKNOWN);
                } catch (JSONException e) {
                    Log.d(metricsTag, "Exception with writing FlingEvent");
                }

                // The uuid is stored below but never sent as a metric event.
                recordEvent("Manufacturer: " + manufacturer);
                recordEvent("DeviceModel: " + deviceModel);
                recordEvent("OSVersion: " + osVersion);
                recordEvent("PackageName: " + packageName);
                recordEvent("FlingSDKVersion: " + flingSdkVersion);

                // The store receives every value, Unknown included, under the same keys that were
                // read from the JSON.
                DeviceInfoStore.put(KEY_MANUFACTURER, manufacturer);
                DeviceInfoStore.put(KEY_DEVICE_MODEL, deviceModel);
                DeviceInfoStore.put(KEY_OS_VERSION, osVersion);
                DeviceInfoStore.put(KEY_PACKAGE_NAME, packageName);
                DeviceInfoStore.put("FlingSDKVersion", flingSdkVersion);
                DeviceInfoStore.put(KEY_UUID, uuid);
            }
        }

        /**
         * Each call records its own concurrent metric event holding one counter named after the
         * event text, with value 1.0.
         */
        private void recordEvent(String event) {
            if (factory == null) {
                Log.e(metricsTag, "Unable to set up event factory");
                return;
            }
            MetricEvent metricEvent = factory.createConcurrentMetricEvent(METRICS_NAMESPACE,
                METRICS_EVENT_NAME);
            // Whitespace and commas become underscores, e.g. "DeviceModel: Model X, 2" becomes
            // "DeviceModel:_Model_X__2".
            event = event.replaceAll("\\s|,", "_");
            metricEvent.addCounter(event, 1.0);
            factory.record(metricEvent);
            Log.d(metricsTag, "M-Event flushed");
        }

    }

}
