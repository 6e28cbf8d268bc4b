/*
 * Base class for event search managers that holds the search parameters a caller sets (device,
 * channel indices, start and end time strings) and the RxJava subscriptions of a search in
 * progress. Subclasses run the search and report back only through the helper methods, which
 * forward to the one EventResultCallback in the callback field. Both dispatch helpers hide the
 * loading indicator before passing on a result or an error. Every helper does nothing when no
 * callback is set, and clear() disposes the group, search, id and index subscriptions.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;
import com.dallatia.network.dallatia.bean.ai.GroupBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractEventSearchManager implements SearchableEventManager {
    protected static final int PAGE_SIZE = 20;
    protected Disposable pollDisposable;
    protected final List<GroupBean> groups = new ArrayList<>();
    protected EventResultCallback callback;
    protected RSDevice device;
    protected CheckListItem alarmGroupItem;
    protected final List<Integer> channels = new ArrayList<>();
    protected final HashMap<String, Long> groupIdMap = new HashMap<>();
    protected String startTime = "";
    protected String endTime = "";
    protected int retryCount = 3;
    protected List<Integer> detectTypes = new ArrayList<>();
    protected final List<String> channelNames = new ArrayList<>();
    protected int loadedCount = 0;
    protected int totalCount = 0;
    protected Disposable groupDisposable = null;
    protected Disposable searchDisposable = null;
    protected Disposable idDisposable = null;
    protected Disposable indexDisposable = null;

    @Override
    public void clear() {
        // dispose() skips null and already-disposed handles, so clear() is harmless before any
        // request has started and when it is called twice.
        dispose(groupDisposable);
        dispose(searchDisposable);
        dispose(idDisposable);
        dispose(indexDisposable);
    }

    protected void dispatchError(String msg) {
        // Loading is dismissed first, so a failed search does not leave the indicator on screen
        // while the failure is shown.
        doDismissLoading();
        if (callback != null) {
            callback.onFailed(msg);
        }
    }

    protected void dispatchSearchResult(EventQueryResponse response) {
        doDismissLoading();
        if (callback != null) {
            callback.onEventCallback(response);
        }
    }

    /**
     * Null-safe and idempotent, so a field can be passed here whether or not its request was ever
     * subscribed.
     */
    protected void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    protected void doDismissLoading() {
        if (callback != null) {
            callback.dismissLoading();
        }
    }

    protected void doShowLoading() {
        if (callback != null) {
            callback.showLoading();
        }
    }

    @Override
    public void setChannelList(List<Integer> channelList) {
        // The elements are copied into the final list rather than keeping the caller's reference,
        // so a later change to the caller's list does not alter a search that is already
        // configured.
        channels.clear();
        channels.addAll(channelList);
    }

    @Override
    public void setFaultTolerant(int value) {

    }

    @Override
    public void setLicensePlate(String targetPlate) {

    }

    @Override
    public void setRsDevice(RSDevice device) {
        this.device = device;
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
