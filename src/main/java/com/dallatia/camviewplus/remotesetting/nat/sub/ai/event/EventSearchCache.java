/*
 * Process-wide holder for the state a finished search hands to the next screen: the query
 * response, the device and manager that produced it, the current playback info and an event item
 * list. Each value is set and read on its own through plain getters and setters, with no checks.
 * clear() sets every reference back to null.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.customwidget.faceintelligence.facevideoviewer.FacePlaybackInfo;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item.EventItem;

import java.util.List;

public enum EventSearchCache {

    /**
     * A single-element enum gives exactly one shared instance, reached as
     * EventSearchCache.INSTANCE.
     */
    INSTANCE;

    private EventQueryResponse cachedObjInfo = null;

    private RSDevice device = null;

    private FacePlaybackInfo playbackInfo = null;

    private SearchableEventManager manager = null;

    private List<EventItem> cacheEventItems = null;

    public void clear() {
        cachedObjInfo = null;
        device = null;
        playbackInfo = null;
        manager = null;
        // The list is emptied before the reference is dropped, so any other holder of the same
        // list instance also sees it empty.
        if (CollectionUtils.isNotEmpty(cacheEventItems)) cacheEventItems.clear();
        cacheEventItems = null;
    }

    public List<EventItem> getCacheEventItemList() {
        return cacheEventItems;
    }

    public EventQueryResponse getCachedObjInfoBean() {
        return cachedObjInfo;
    }

    public FacePlaybackInfo getCurrentPlaybackInfo() {
        return playbackInfo;
    }

    public RSDevice getDevice() {
        return device;
    }

    public SearchableEventManager getManager() {
        return manager;
    }

    /**
     * The caller's list is kept by reference, not copied, so a later clear() empties that very
     * list.
     */
    public void setCacheEventItemList(List<EventItem> cacheEventItems) {
        this.cacheEventItems = cacheEventItems;
    }

    public void setCachedObjInfoBean(EventQueryResponse cachedObjInfo) {
        this.cachedObjInfo = cachedObjInfo;
    }

    public void setCurrentPlaybackInfo(FacePlaybackInfo playbackInfo) {
        this.playbackInfo = playbackInfo;
    }

    public void setDevice(RSDevice device) {
        this.device = device;
    }

    public void setManager(SearchableEventManager manager) {
        this.manager = manager;
    }
}
