/*
 * Searches a device for object events and passes the results to an EventResultCallback. doSearch
 * sends channels, time range and the detect types stored by setDetectType to get a match count.
 * getSnapedObjByIndex then asks for one page of matches by index, and getSnapedObjById fetches
 * that page one uuid at a time, in order, gathering the objects into a single result. loadMore
 * repeats the paging from loadedCount, and pageStartIndex holds the start of the page in flight so
 * any failure can set loadedCount back to it. There are no groups, so loadPreData reports null
 * ones without a request.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.faceintelligence.manager.BaseSearchSnapedFacesManager;
import com.dallatia.camviewplus.functions.DetectionTypes;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ResourceUtils;
import com.dallatia.network.remote.api.AiSettingApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.ai.ApiSnapedObjInfoBean;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedObjectResponse;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedObjectResponse;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedObjectResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ObjectEventManager extends AbstractEventSearchManager {
    private static final String TAG = "ObjectEventManager";
    /**
     * Start of the page now loading. getSnapedObjById's observer has no startIndex of its own, so
     * the failure handlers read this field to roll loadedCount back.
     */
    private int pageStartIndex;


    /**
     * Object searches have no alarm groups, so this list is ignored.
     */
    @Override
    public void setAlarmGroup(List<Integer> alarmGroup) {

    }

    @Override
    public void setDetectType(List<Integer> detectTypes) {
        // Stored for doSearch, which sends it as the request's type filter; a change here affects
        // only the next doSearch.
        this.detectTypes = detectTypes;
    }

    @Override
    public void setOnEventResultCallback(EventResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Moves loadedCount ahead by PAGE_SIZE or by what remains, whichever is smaller, before the
     * request; with PAGE_SIZE 20 and 45 matches it goes from 40 to 45 on the last page. Failures
     * set it back to pageStartIndex. The totalCount parameter only decides whether to load; the
     * remaining count comes from this.totalCount.
     */
    private void getSnapedObjByIndex(int totalCount) {
        if (totalCount > 0) {
            // 每次最多加载20条，从已加载的位置开始
            int startIndex = loadedCount;
            pageStartIndex = startIndex;
            int loadCount;
            int lastCount = this.totalCount - startIndex;
            if (lastCount > PAGE_SIZE) {
                loadCount = PAGE_SIZE;
                loadedCount += PAGE_SIZE;
            } else {
                loadCount = lastCount;
                loadedCount += lastCount;
            }
            GetByIndexSnapedObjectRequest bean = new GetByIndexSnapedObjectRequest();
            bean.setCount(loadCount);
            bean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
            bean.setMsgId(null);
            bean.setStartIndex(startIndex);
            bean.setWithBackgroud(0);
            bean.setWithObjectImage(0);
            // Asks for simple info with images off, as only each entry's uuid is used next.
            bean.setSimpleInfo(1);
            RequestWrapper<GetByIndexSnapedObjectRequest> wrapper = new RequestWrapper<>();
            wrapper.setData(bean);
            dispose(indexDisposable);
            indexDisposable = AiSettingApi.getByIndexSnapedObjects(Utils.getApp(), wrapper, device.getApiLoginInfo())
                    .subscribe(stringResponse -> {
                        // Missing data or a non-success code ends the page here: loading is
                        // dismissed and loadedCount is rolled back.
                        if (stringResponse.getData() != null && stringResponse.getData().getResult() ==
                                DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                            GetByIndexSnapedObjectResponse responseBean = stringResponse.getData();
                            List<ApiSnapedObjInfoBean> apiSnapedObjInfoBeans = responseBean.getSnapedObjInfo();
                            getSnapedObjById(apiSnapedObjInfoBeans);
                        } else {
                            loadedCount = pageStartIndex;
                            doDismissLoading();
                            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                        }
                    }, throwable -> {
                        LogUtil.e(TAG, "getSnapedObjByIndex err: %s", throwable.getMessage());
                        loadedCount = pageStartIndex;
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    });
        } else {
            // Zero matches give the no-data message without a request.
            doDismissLoading();
            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCHADDEDFACES_NODATA));
        }
    }

    /**
     * Turns the page into one by-uuid request per object, run one after another by concatMap so
     * the results keep page order. Responses with no data or an empty object list are dropped by
     * the filter, and each remaining list is appended to apiSnapedObjInfoBeans1, a new list for
     * each page. One failed request errors the whole chain, so the objects already gathered are
     * discarded and the page is rolled back.
     */
    private void getSnapedObjById(List<ApiSnapedObjInfoBean> apiSnapedObjInfoBeans) {
        List<ApiSnapedObjInfoBean> apiSnapedObjInfoBeans1 = new ArrayList<>();
        dispose(idDisposable);
        Observable.fromIterable(apiSnapedObjInfoBeans)
                .concatMap(apiSnapedObjInfoBean -> {
                    List<String> uuids = new ArrayList<>();
                    uuids.add(apiSnapedObjInfoBean.getUuid());
                    // Unlike the index step, each by-uuid request asks for the object image.
                    GetByIdSnapedObjectRequest bean = new GetByIdSnapedObjectRequest();
                    bean.setUUIds(uuids);
                    bean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
                    bean.setWithBackgroud(0);
                    bean.setWithObjectImage(1);
                    return Observable.just(bean);
                })
                .concatMap(bean -> requestSnapedObjectById(bean)).filter(getByIdSnapedObjectResponseApiResponse -> {
                    GetByIdSnapedObjectResponse getByIdSnapedObjectResponse = getByIdSnapedObjectResponseApiResponse.getData();
                    if (getByIdSnapedObjectResponse == null) {
                        return false;
                    }
                    return !CollectionUtils.isEmpty(getByIdSnapedObjectResponse.getSnapedObjInfo());
                }).concatMap(new Function<ApiResponse<GetByIdSnapedObjectResponse>, ObservableSource<List<ApiSnapedObjInfoBean>>>() {
                    @Override
                    public ObservableSource<List<ApiSnapedObjInfoBean>> apply(@NonNull ApiResponse<GetByIdSnapedObjectResponse> getByIdSnapedObjectResponseApiResponse) throws Exception {
                        // getData cannot be null here, because the filter above rejected those
                        // responses.
                        return Observable.just(getByIdSnapedObjectResponseApiResponse.getData().getSnapedObjInfo());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ApiSnapedObjInfoBean>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // subscribe with an Observer returns nothing, so the handle is kept here
                        // for the next search or page to pass to dispose.
                        idDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<ApiSnapedObjInfoBean> apiSnapedObjInfoBeanList) {
                        apiSnapedObjInfoBeans1.addAll(apiSnapedObjInfoBeanList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loadedCount = pageStartIndex;
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete apiSnapedObjInfoBeans.size(): " + apiSnapedObjInfoBeans1.size());
                        doDismissLoading();
                        // The result is reported only after every request of the page has
                        // finished. If the filter dropped all of them, the page ends with the
                        // no-data message and loadedCount keeps its advanced value, so loadMore
                        // continues with the next page.
                        if (!CollectionUtils.isEmpty(apiSnapedObjInfoBeans1)) {
                            EventQueryResponse.EventData eventData = new EventQueryResponse.EventData();
                            eventData.setSnapedObjInfo(apiSnapedObjInfoBeans1);
                            EventQueryResponse queryResponse = new EventQueryResponse();
                            queryResponse.setData(eventData);
                            // hasMore compares with loadedCount, which already counts this page.
                            queryResponse.setHasMore(totalCount > loadedCount);
                            dispatchSearchResult(queryResponse);
                        } else {
                            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCHADDEDFACES_NODATA));
                        }
                    }
                });
    }

    /**
     * Declared with throws Exception, which the concatMap lambda can call because RxJava's
     * Function.apply may throw.
     */
    private ObservableSource<ApiResponse<GetByIdSnapedObjectResponse>> requestSnapedObjectById(GetByIdSnapedObjectRequest bean) throws Exception {
        RequestWrapper<GetByIdSnapedObjectRequest> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        return AiSettingApi.getByIdSnapedObjects(Utils.getApp(), wrapper, device.getApiLoginInfo());
    }

    @Override
    public void doSearch() {
        // Unlike the face search, no group filter is sent and no pre-data has to be loaded first.
        SearchSnapedObjectRequest bean = new SearchSnapedObjectRequest();
        bean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
        bean.setChn(channels);
        bean.setStartTime(startTime);
        bean.setEndTime(endTime);
        bean.setType(detectTypes);
        RequestWrapper<SearchSnapedObjectRequest> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        // A new search pages from its first match.
        loadedCount = 0;
        doShowLoading();
        // The earlier search and its page requests are handed to dispose before the new search
        // starts.
        dispose(searchDisposable);
        dispose(indexDisposable);
        dispose(idDisposable);
        searchDisposable = AiSettingApi.searchSnapedObjects(Utils.getApp(), wrapper, device.getApiLoginInfo())
                .subscribe(stringResponse -> {
                    if (stringResponse.getData() != null && stringResponse.getData().getResult() ==
                            DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                        SearchSnapedObjectResponse searchSnapedObjectResponse = stringResponse.getData();
                        // The match count for the whole search; the paging code reads it through
                        // the field.
                        totalCount = searchSnapedObjectResponse.getCount();
                        getSnapedObjByIndex(totalCount);
                    } else {
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }
                }, throwable -> {
                    LogUtil.e(TAG, "doSearch err: %s", throwable.getMessage());
                    doDismissLoading();
                    dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                });
    }

    @Override
    public void loadMore() {
        // Calls made after every match has been requested send nothing.
        if (totalCount > loadedCount) {
            getSnapedObjByIndex(totalCount);
        }
    }

    @Override
    public void loadPreData() {
        // 目标事件没有分组数据，直接回调空值
        if (callback != null) {
            // Reports a null item and null channels instead of making a request, so a caller
            // waiting on onGroupCallback still gets an answer.
            callback.onGroupCallback(null, null);
        }
    }
}
