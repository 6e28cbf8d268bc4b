/*
 * Adapts one discovered Device to the PlayerDevice interface by turning every remote operation
 * into a ClientCall queued on a per-instance SerialExecutor, so calls to one device run one at a
 * time in submission order. invokeClient opens a session through
 * WhisperPlayControllerAdapter.newSearchSession, acquires a DeviceEvent client, runs the call,
 * turns failures into IllegalArgumentException, IllegalStateException or IOException, and releases
 * the session. Each returned future is a ListenableTask, which lets callers attach a
 * CompletionListener. Status listeners are kept in a copy-on-write list, registered through the
 * adapter, and fed by notifyStatusListeners after toPlayerStatus converts each PlaybackStatus.
 */
package app.player.impl;

import android.os.Build;
import android.util.Log;

import app.player.PlayerDevice;
import app.player.PlayerDevice.CompletionListener;
import app.player.PlayerDevice.ResultFuture;

import sdk.link.core.service.Device;
import sdk.link.core.service.PlayerHandler;
import sdk.link.core.service.media.player.ConditionStatus;
import sdk.link.core.service.media.player.MediaInfo;
import sdk.link.core.service.media.player.PlaybackState;
import sdk.link.core.service.media.player.PlaybackStatus;
import sdk.link.core.service.media.player.PlayerErrorCode;
import sdk.link.core.service.media.player.PlayerException;
import sdk.link.core.service.media.player.SeekMode;
import sdk.link.core.service.media.player.remote.DeviceEvent;
import sdk.link.core.util.ServiceSession;
import sdk.link.core.util.WhisperLinkPlatform;

import com.amazon.whisperplay.fling.media.service.a.a_2;
import com.amazon.whisperplay.fling.media.service.b;
import com.amazon.whisperplay.fling.media.service.c_2;

import org.apache.thrift.TException;
import org.apache.thrift.TServiceClient;

import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class PlayerDeviceImpl
implements PlayerDevice {
    private static final String TAG =
        "PlayerDeviceImpl";
    /**
     * Keys of the JSON device-details object that setMediaSource builds for each load; the
     * OSVersion and PackageName values carry an Android- prefix.
     */
    private static final String MANUFACTURER_KEY =
        "Manufacturer";
    private static final String DEVICE_MODEL_KEY =
        "DeviceModel";
    private static final String PACKAGE_NAME_KEY =
        "PackageName";
    private static final String OS_VERSION_KEY =
        "OSVersion";
    private static final String UUID_KEY =
        "Uuid";

    // Lower bound for the update interval passed to the client.
    private static final long MIN_UPDATE_INTERVAL_MS = 1000;

    /**
     * Set once in the constructor; it supplies the id for getDeviceId, equals and hashCode, the
     * name for getName and toString, and the target of every session opened in invokeClient.
     */
    private Device device;
    /**
     * Copy-on-write, so notifyStatusListeners iterates a snapshot while other threads add or
     * remove listeners, with no ConcurrentModificationException. The list allows duplicates:
     * adding the same listener twice gets it notified twice, and it then takes two removals before
     * the device callback is removed.
     */
    private List<com.amazon.whisperplay.fling.media.service.a.b> statusListeners =
        new CopyOnWriteArrayList<com.amazon.whisperplay.fling.media.service.a.b>();

    /**
     * One executor per instance, so calls to different devices do not wait on each other while
     * calls to this device stay ordered. For example, setMediaSource followed by play from the
     * same thread has load finish before play starts.
     */
    private ExecutorService executor;

    PlayerDeviceImpl(
        Device d) {
        device = d;

        executor = new SerialExecutor();
    }

    /**
     * A single remote operation. invoke receives the client acquired for this call and may throw
     * PlayerException or TException, which invokeClient translates.
     */
    private interface ClientCall<T> {
        T invoke(
            DeviceEvent client)
            throws PlayerException, TException;
    }

    /**
     * Runs a call to the device's client on the serial executor, using a
     * connection that is opened for the call and closed afterwards.
     */
    private
    <T>
    ResultFuture<T> invokeClient(
        final ClientCall<T> call,
        final String msg) {

        // AbstractExecutorService.submit wraps the Callable through newTaskFor, which
        // SerialExecutor overrides to build a ListenableTask, so the cast to ResultFuture holds.
        // Exceptions thrown from call() reach the caller wrapped in ExecutionException from get().
        return (ResultFuture<T>) executor.submit(new Callable<T>() {
            @Override
            public T call()
                throws IOException, IllegalArgumentException, IllegalStateException {
                // Runs outside the try, so exceptions from opening the session propagate unchanged
                // instead of being wrapped with msg.
                ServiceSession<TServiceClient> con = WhisperPlayControllerAdapter.newSearchSession(device);
                Log.d(TAG, "callService.run() - connection=" + con);
                // Stays null for Void calls, which is the value their futures yield.
                T ret = null;
                try {
                    DeviceEvent client = con.acquire();

                    Log.d(TAG, "callService.run() - client=" + client);
                    ret = call.invoke(client);
                } catch (PlayerException pe) {
                    Log.e(TAG, "SimplePlayerException: ", pe);
                    // INVALID_ARGUMENT and INVALID_STATE keep their message as unchecked
                    // exceptions. Any other code becomes an IOException carrying msg, with the
                    // PlayerException as cause. These throws are not caught by the catch
                    // (Exception) below, because sibling catch clauses cover only the try body.
                    if (pe.getCode() == PlayerErrorCode.INVALID_ARGUMENT) {
                        throw new IllegalArgumentException(pe.getMessage());
                    } else if (pe.getCode() == PlayerErrorCode.INVALID_STATE) {
                        throw new IllegalStateException(pe.getMessage());
                    } else {
                        throw new IOException(msg, pe);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception: ", e);
                    throw new IOException(msg, e);
                } finally {
                    // Runs after every outcome of acquire and invoke, so each session opened for a
                    // call is released when that call ends.
                    con.release();
                }
                return ret;
            }
        });
    }

    /**
     * Builds a new c_2 from a PlaybackStatus. Any state not listed, including null, maps to
     * c_2.b.Error, and any condition not listed maps to c_2.a.Good. For example, PLAYING with
     * CONTENT_WARNING becomes c_2(Playing, WarningContent).
     */
    private com.amazon.whisperplay.fling.media.service.c_2 toPlayerStatus(
        PlaybackStatus s)
    {
        PlaybackState playbackState = s.getState();
        com.amazon.whisperplay.fling.media.service.c_2.b state;
        if (playbackState == PlaybackState.NO_SOURCE) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.NoSource;
        } else if (playbackState == PlaybackState.PREPARING_MEDIA) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.PreparingMedia;
        } else if (playbackState == PlaybackState.READY_TO_PLAY) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.ReadyToPlay;
        } else if (playbackState == PlaybackState.PLAYING) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.Playing;
        } else if (playbackState == PlaybackState.PAUSED) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.Paused;
        } else if (playbackState == PlaybackState.SEEKING) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.Seeking;
        } else if (playbackState == PlaybackState.FINISHED) {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.Finished;
        } else {
            state = com.amazon.whisperplay.fling.media.service.c_2.b.Error;
        }

        com.amazon.whisperplay.fling.media.service.c_2.a errorCode;
        ConditionStatus condition = s.getCondition();
        if (condition == ConditionStatus.CHANNEL_ERROR) {
            errorCode = com.amazon.whisperplay.fling.media.service.c_2.a.ErrorChannel;
        } else if (condition == ConditionStatus.CONTENT_ERROR) {
            errorCode = com.amazon.whisperplay.fling.media.service.c_2.a.ErrorContent;
        } else if (condition == ConditionStatus.CONTENT_WARNING) {
            errorCode = com.amazon.whisperplay.fling.media.service.c_2.a.WarningContent;
        } else if (condition == ConditionStatus.BANDWIDTH_WARNING) {
            errorCode = com.amazon.whisperplay.fling.media.service.c_2.a.WarningBandwidth;
        } else if (condition == ConditionStatus.UNKNOWN_ERROR) {
            errorCode = com.amazon.whisperplay.fling.media.service.c_2.a.ErrorUnknown;
        } else {
            errorCode = com.amazon.whisperplay.fling.media.service.c_2.a.Good;
        }

        com.amazon.whisperplay.fling.media.service.c_2 ps =
            new com.amazon.whisperplay.fling.media.service.c_2(state, errorCode);

        // Position and duration are passed to g and h only when the status has them set; otherwise
        // they stay as the c_2 constructor left them.
        if (s.isSetPosition()) ps.g(s.getPosition());
        if (s.isSetDuration()) ps.h(s.getDuration());

        return ps;
    }

    @Override
    public ResultFuture<Void> setMute(
        final boolean on) {
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.setMute(on);
                    return null;
                }
            },
            "Cannot set Mute on media device"); }

    @Override
    public ResultFuture<b> getMediaInfo() {
        return invokeClient(
            new ClientCall<b>() {
                @Override
                public b invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    MediaInfo mi = client.getMediaInfo();
                    // Copies the source, metadata and extra of the MediaInfo into a new b, in that
                    // argument order.
                    return new b(mi.getSource(),mi.getMetadata(),mi.getExtra());
                }
            },
            "Cannot get Media info from media device");
    }

    @Override
    public ResultFuture<Void> setUpdateInterval(
        final long ms) {
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    // Clamping happens on the executor thread. For example, 250 or any negative
                    // value is sent as 1000, while 5000 is sent unchanged.
                    if(ms<MIN_UPDATE_INTERVAL_MS)
                        client.setPollFrequency(MIN_UPDATE_INTERVAL_MS);
                    else
                        client.setPollFrequency(ms);
                    return null;
                }
            },
            "Error setting update interval"); }

    @Override
    public ResultFuture<Void> setStyle(
        final String json) {
        // Checked on the calling thread, so a null throws NullPointerException at once instead of
        // failing the returned future; isMimeTypeSupported and setMediaSource check their argument
        // the same way.
        Objects.requireNonNull(json, "styleJson is null");

        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.setStyle(json); return null; }
            },
            "Cannot set style data on media device");
    }

    @Override
    public ResultFuture<Boolean> isMimeTypeSupported(
        final String mime) {
        Objects.requireNonNull(mime, "mimeType is null");

        return invokeClient(
            new ClientCall<Boolean>() {
                public Boolean invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    return client.isMimeTypeSupported(mime);
                }
            },
            "Cannot determine if MimeType is supported on media device");
    }


    /**
     * Equal to any PlayerDevice with the same device id, whatever its implementation. A null or
     * any other type gives false because instanceof fails.
     */
    @Override
    public boolean equals(
        Object obj) {
        boolean eq = false;
        if(obj instanceof PlayerDevice)
            eq = getDeviceId().equals(
                ((PlayerDevice)obj).getDeviceId());
        return eq;
    }

    @Override
    public ResultFuture<Void> sendCommand(
        final String path) {
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.sendCommand(path);
                    return null;
                }
            },
            "Error sending command");
    }

    @Override
    public ResultFuture<Boolean> getMute() {
        return invokeClient(
            new ClientCall<Boolean>() {
                public Boolean invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    return client.isPlaying();
                }
            },
            "Cannot get Mute from media device"); }

    @Override
    public ResultFuture<Long> getDuration() {
        return invokeClient(
            new ClientCall<Long>() {
                @Override
                public Long invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    return client.getDuration();
                }
            },
            "Cannot get Duration from media device"); }

    @Override
    public java.lang.String getName() {
        // Read synchronously from the device descriptor, as getDeviceId is, so it never waits
        // behind calls queued on the executor.
        return device.getDescriptor().name; }

    /**
     * Returns the current playback position
     */
    @Override
    public ResultFuture<Long> getPosition() {
        return invokeClient(
            new ClientCall<Long>() {
                @Override
                public Long invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    return client.getPosition();
                }
            },
            "Cannot get Position from media device"); }

    @Override
    public ResultFuture<c_2> getStatus() {
        return invokeClient(
            new ClientCall<c_2>()
            {
                @Override
                public c_2 invoke(
                    DeviceEvent client
                )
                    throws PlayerException, TException {
                    PlaybackStatus s = client.getStatus();
                    // Conversion runs on the executor thread, so the future yields a c_2 rather
                    // than the raw PlaybackStatus.
                    return toPlayerStatus(s);
                }
            },
            "Cannot get Status from media device"); }

    @Override
    public ResultFuture<Double> getVolume() {
        return invokeClient(
            new ClientCall<Double>() {
                @Override
                public Double invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    return client.getVolume();
                }
            },
            "Cannot get Volume from media device"); }

    @Override
    public ResultFuture<Void> setVolume(
        final double val) {
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.setVolume(val); return null; }
            },
            "Cannot set Volume on media device"); }

    /**
     * Returns a hash code value for the object. This method is
     * supported for the benefit of hashtables such as those provided by
     * <code>java.util.Hashtable</code>.
     * <p>
     *
     * @return a hash code value for this object.
     * @see #equals(java.lang.Object)
     * @see java.util.Hashtable
     */
    @Override
    public int hashCode() {
        // Derived from the device id, matching equals, so instances for the same device hash alike
        // and compare equal in hash-based collections.
        return getDeviceId().hashCode();
    }

    @Override
    public java.lang.String getDeviceId() {
        return device.getId(); }

    @Override
    public ResultFuture<Void> addStatusListener(
        final com.amazon.whisperplay.fling.media.service.a.b l) {
        // The handler is registered with the adapter on the calling thread, before any remote call
        // is queued. When it returns null, the remote call, the device-map entry and the listener
        // are all skipped.
        final PlayerHandler cb = WhisperPlayControllerAdapter.registerHandlerForDevice(device);
        Log.d(TAG, "addStatusListener - cb:" + cb);
        if(cb!=null) {
            return invokeClient(
                new ClientCall<Void>() {
                    public Void invoke(
                        DeviceEvent client) throws PlayerException, TException {
                        Log.d(TAG, "addStatusListener - connected, calling client" + client);
                        client.addStatusCallback(cb);
                        // The map entry and the listener are added only after addStatusCallback returns; if it
                        // throws, neither is added.
                        WhisperPlayControllerAdapter.getDevices().put(device.getId(),PlayerDeviceImpl.this);
                        statusListeners.add(l);
                        Log.d(TAG, "addStatusListener - returning");
                        return null;
                    }
                },
                "Cannot add StatusListener");
        } else {
            Log.d(TAG, "addStatusListener - skipping call");
            // Built directly rather than through the executor and run at once, so the task is
            // already done with a null result; a CompletionListener set on it fires immediately on
            // the caller's thread.
            ListenableTask<Void> ltaskAdd =
                new ListenableTask<Void>(
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, null);
            ltaskAdd.run();
            return ltaskAdd;
        }
    }

    @Override
    public ResultFuture<Void> setMediaSource(
        final String url,
        final String title,
        final boolean isLive,
        final boolean isClientControllingPosition) {
        // The null check is on url and happens before anything is queued; mediaLoc is only the
        // message text.
        Objects.requireNonNull(url, "mediaLoc is null");

        return invokeClient(
            new ClientCall<Void>()
            {
                public Void invoke(
                    DeviceEvent client
                )
                    throws PlayerException, TException {
                    // Send the device details
                    JSONObject info = new JSONObject();
                    // Built on the executor thread for each load. If a put throws JSONException,
                    // the error is only logged, and load still runs with the keys added before the
                    // failure.
                    try {
                        info.put(MANUFACTURER_KEY, Build.MANUFACTURER);
                        info.put(DEVICE_MODEL_KEY, Build.MODEL);
                        info.put(OS_VERSION_KEY, "Android-" + Build.VERSION.RELEASE);
                        info.put(PACKAGE_NAME_KEY, "Android-" + WhisperPlayControllerAdapter.getPackageName());
                        info.put("FlingSDKVersion", "Android-" + FlingVersion.SDK_VERSION);
                        info.put(UUID_KEY, WhisperLinkPlatform.getLocalDevice(false).getId());
                    } catch (JSONException e) {
                        Log.e(TAG, "setMediaSource info error");
                    }

                    // The device details travel as the serialized JSON string in the last
                    // argument. isLive and isClientControllingPosition take the places of the
                    // interface's liveStream and metadataControl parameters.
                    client.load(url, title, isLive,
                        isClientControllingPosition, info.toString());
                    return null;
                }
            },
            "Cannot set Url on media device");
    }

    @Override
    public ResultFuture<Void> seek(
        final a_2 seekBy,
        final long ms) {
        return invokeClient(new ClientCall<Void>() {
            public Void invoke(
                DeviceEvent client)
                throws PlayerException, TException {
                // Any seek type other than Absolute is sent as RELATIVE.
                client.seek(seekBy==a_2.Absolute ?
                        SeekMode.ABSOLUTE : SeekMode.RELATIVE, ms);
                return null;
            }
        },
        "Cannot seek on media device"); }

    @Override
    public ResultFuture<Void> removeStatusListener(
        com.amazon.whisperplay.fling.media.service.a.b l) {
        // Removal happens on the calling thread first. Removing a listener that was never added
        // leaves the list unchanged, but it still takes the empty-list path below when no
        // listeners remain.
        statusListeners.remove(l);
        // Uses the adapter's current handler from getHandler rather than registering one; the
        // remote removal runs only when this was the last listener.
        final PlayerHandler cb = WhisperPlayControllerAdapter.getHandler();
        if (statusListeners.isEmpty()) {
            if (cb != null) {
                // Unregistration with the adapter happens on the caller's thread, before the
                // queued removeStatusCallback runs and whether or not that remote call later
                // fails.
                WhisperPlayControllerAdapter.unregisterHandlerForDevice(device);
                return invokeClient(
                    new ClientCall<Void>() {
                        public Void invoke(
                            DeviceEvent client) throws PlayerException, TException {
                            Log.d(TAG, "removeStatusListener - connected, calling client" + client);
                            client.removeStatusCallback(cb);
                            Log.d(TAG, "removeStatusListener - returning");
                            return null;
                        }
                    },
                    "Cannot remove StatusListener");
            } else {
                Log.d(TAG, "removeStatusListener - skipping call");
                ListenableTask<Void> ltaskRem =
                    new ListenableTask<Void>(
                        new Runnable() {
                            @Override
                            public void run() {

                            }
                        }, null);
                ltaskRem.run();
                return ltaskRem;
            }
        }else {
            // Other listeners remain, so the device callback stays registered and an
            // already-completed no-op task is returned.
            ListenableTask<Void> ltaskRem =
                new ListenableTask<Void>(
                    new Runnable() {
                        @Override
                        public void run() {

                        }
                    }, null);
            ltaskRem.run();
            return ltaskRem;
        }
    }

    @Override
    public ResultFuture<Void> pause() {
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.pause(); return null; }
            },
            "Cannot pause media device"); }

    @Override
    public ResultFuture<Void> play() {
        // Queued behind any earlier call on this instance, such as a pending setMediaSource.
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.play(); return null; }
            },
            "Cannot play media device"); }

    /**
     * Runs on the caller's thread, not on the executor. Each listener gets its own c_2 converted
     * from the same status. An exception from one listener is logged and does not stop the rest. A
     * listener added during the loop is not reached in this pass, because iteration uses the list
     * snapshot.
     */
    final void notifyStatusListeners(
        PlaybackStatus psIn, long pMs)
    {
        for(com.amazon.whisperplay.fling.media.service.a.b sl : statusListeners) {
            try {
                sl.onStatusChange(toPlayerStatus(psIn), pMs);
            } catch(Exception e) {
                Log.e(TAG, "Error calling status listener", e);
            }
        }
    }

    @Override
    public ResultFuture<Void> stop() {
        return invokeClient(
            new ClientCall<Void>() {
                public Void invoke(
                    DeviceEvent client)
                    throws PlayerException, TException {
                    client.stop(); return null; }
            },
            "Cannot stop media device"); }

    @Override
    public String toString() {
        // Formats the device as its name followed by its id in parentheses; for example, a device
        // named Kitchen with id dev1 gives Kitchen (dev1).
        return device.getDescriptor().name + " (" + device.getId() + ")";
    }

    /**
     * FutureTask that also implements ResultFuture. It holds at most one CompletionListener, and a
     * later setCompletionListener call made before completion replaces the earlier one.
     */
    private class ListenableTask
        <T> extends FutureTask<T> implements ResultFuture<T> {
        private CompletionListener<T> listener;

        public ListenableTask(
            Runnable runnable,
            T result){
            super(runnable,result);
        }

        public ListenableTask(
            Callable<T> callable
        ){
            super(callable);
        }

        @Override
        public synchronized void setCompletionListener(
            CompletionListener<T> listener) {

            // Synchronized with done(), so a listener is either fired here because the task has
            // finished, or stored and later fired by done(); it is never missed. When fired here
            // it runs on the caller's thread; otherwise it runs on the thread that completed the
            // task.
            if(isDone()){
                listener.futureIsNow(this);
            }
            else{
                this.listener = listener;
            }
        }

        /**
         * FutureTask calls this once, after the result or exception is set; the listener runs
         * while this task's monitor is held.
         */
        @Override
        protected synchronized void done(){
            if(listener != null)
                listener.futureIsNow(this);
        }

    }

    /**
     * The unbounded LinkedBlockingQueue means submit never blocks or rejects for lack of space,
     * however many calls are pending.
     */
    private class SerialExecutor
        extends ThreadPoolExecutor {

        public SerialExecutor() {
            // Maximum size is 1, so tasks run strictly in queue order on one worker. With no
            // core thread the worker exits when the queue is empty.
            super(0, 1, 0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
        }

        @Override
        public void finalize() {
            shutdown();
        }

        /**
         * Used by submit(Runnable, result); it yields a ListenableTask, so the returned future
         * accepts a CompletionListener.
         */
        @Override
        protected <T> RunnableFuture<T> newTaskFor(
            Runnable r,
            T result){
            return new ListenableTask<T>(
                r,
                result);
        }

        /**
         * Used by submit(Callable), which is the path invokeClient takes.
         */
        @Override
        protected <T> RunnableFuture<T>newTaskFor(
            Callable<T> callable){
            return new ListenableTask<T>(callable);
        }
    }

}
