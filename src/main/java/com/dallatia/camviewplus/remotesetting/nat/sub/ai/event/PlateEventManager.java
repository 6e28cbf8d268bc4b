/*
 * Searches license-plate snapshot events on a device in stages that share paging state with the
 * inherited fields. loadPreData fetches the plate groups and turns them into a check list, with
 * every group ticked, which goes to the callback. doSearch sends the ticked group ids, channels,
 * time range, plate and error tolerance, and gets back a match count. Pages of up to PAGE_SIZE
 * summaries are then read by index starting at loadedCount. Each summary is then fetched by UUID,
 * and the page is dispatched on the main thread. doSearch returns without doing anything until a
 * group load has succeeded, because alarmGroupItem is still null.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.faceintelligence.data.datagenerator.GroupDataConverter;
import com.dallatia.camviewplus.faceintelligence.manager.BaseSearchSnapedFacesManager;
import com.dallatia.camviewplus.functions.DetectionTypes;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ResourceUtils;
import com.dallatia.network.remote.api.AiSettingApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.ai.ApiSnapedObjInfoBean;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedObjectResponse;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupRequestBean;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupResponseBean;
import com.dallatia.network.dallatia.bean.ai.GroupBean;
import com.dallatia.network.dallatia.bean.ai.SearchPlateRequestBean;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedObjectResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlateEventManager extends AbstractEventSearchManager {
    private static final String TAG = "PlateEventManager";
    /**
     * Holds at most one plate, because setLicensePlate clears the list before adding. It is sent
     * as-is as the plate filter of the next search.
     */
    private final List<String> licensePlates = new ArrayList<>();
    /**
     * How many characters of a plate may differ from the plate searched for.
     */
    private int faultTolerant;

    @Override
    public void setLicensePlate(String plates) {
        // A null or empty string leaves the list empty rather than adding a blank entry.
        licensePlates.clear();
        if(!TextUtils.isEmpty(plates)) {
            licensePlates.add(plates);
        }
    }

    @Override
    public void setFaultTolerant(int faultTolerant) {
        this.faultTolerant = faultTolerant;
    }

    @Override
    public void setAlarmGroup(List<Integer> groupids) {

    }

    @Override
    public void setDetectType(List<Integer> types) {

    }

    @Override
    public void setOnEventResultCallback(EventResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadPreData() {
        getPlateGroup();
    }

    @Override
    public void doSearch() {
        // alarmGroupItem is only set by processGetGroupConfig after a successful group load.
        // Calling this earlier gives no search and no error.
        if (null == alarmGroupItem) {
            return;
        }
        List<CheckItem> groups = alarmGroupItem.getLabelValue().getValue();
        List<Long> groupid = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            CheckItem checkitem = groups.get(i);
            boolean selected = checkitem.getLabelValue().getValue();
            if (selected) {
                // Ticked items are mapped back to ids by their label text, which is the group name
                // stored in processGetGroupConfig.
                long id = groupIdMap.get(checkitem.getLabelText());
                groupid.add(id);
            }
        }

        SearchPlateRequestBean searchPlateRequestBean = new SearchPlateRequestBean();
        searchPlateRequestBean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
        searchPlateRequestBean.setAlarmGroup(groupid);
        searchPlateRequestBean.setChn(channels);
        searchPlateRequestBean.setStartTime(startTime);
        searchPlateRequestBean.setEndTime(endTime);
        searchPlateRequestBean.setPlatesId(licensePlates);
        searchPlateRequestBean.setMaxErrorCharCnt(faultTolerant);

        RequestWrapper<SearchPlateRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(searchPlateRequestBean);
        // A new search pages from its first match.
        loadedCount = 0;
        doShowLoading();

        // Cancels any search, index page or id fetch still running so that late replies from an
        // older search cannot move loadedCount or dispatch stale results.
        dispose(searchDisposable);
        dispose(indexDisposable);
        dispose(idDisposable);
        searchDisposable = AiSettingApi.searchSnapedPlate(Utils.getApp(), wrapper, device.getApiLoginInfo())
                .subscribe(rsapiResponse -> {
                    // Success needs both a non-null body and a Result equal to AORT_SUCCESS.
                    // Anything else clears the loading state and reports the config error.
                    if (rsapiResponse.getData() != null && rsapiResponse.getData().getResult().intValue() == DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                        SearchSnapedObjectResponse searchSnapedObjectResponse = rsapiResponse.getData();
                        totalCount = searchSnapedObjectResponse.getCount();
                        // The total count is also passed as the count argument, so zero matches
                        // falls into the no-data branch of getSnapedObjByIndex.
                        getSnapedObjByIndex(searchSnapedObjectResponse.getCount());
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
        // Fetches another page only while matches remain. Passing totalCount keeps the count > 0
        // check true whenever there is anything to load.
        if (totalCount > loadedCount) {
            getSnapedObjByIndex(totalCount);
        }
    }

    private void getPlateGroup() {
        doShowLoading();
        GetFacesGroupRequestBean getFacesGroupRequestBean = new GetFacesGroupRequestBean();
        getFacesGroupRequestBean.setMsgId(null);
        getFacesGroupRequestBean.setTypeFlags(1);
        getFacesGroupRequestBean.setDefaultVal(1);
        getFacesGroupRequestBean.setWithInternal(0);
        getFacesGroupRequestBean.setSimpleInfo(1);
        RequestWrapper<GetFacesGroupRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(getFacesGroupRequestBean);
        dispose(groupDisposable);
        groupDisposable = AiSettingApi.getPlateGroup(Utils.getApp(), wrapper, device.getApiLoginInfo())
                .subscribe(s -> {
                    // The reply is parsed by hand. A missing "data" object or "Result" key throws
                    // inside the consumer, and RxJava routes that to the error handler below.
                    JSONObject dataJson = new JSONObject(s).getJSONObject("data");
                    if (dataJson.getInt("Result") == DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                        // The converter is told whether the device is an IPC, so the same JSON can
                        // be read differently by device type.
                        GetFacesGroupResponseBean bean = GroupDataConverter.getGetFacesGroupResponseBeanByJson(device.getmDeviceType() == RSDefine.RSDeviceType.IPC, true, dataJson.toString());
                        processGetGroupConfig(bean);
                    } else {
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }
                    // Loading is dismissed on both the success and the failure path of a completed
                    // reply.
                    doDismissLoading();
                }, throwable -> {
                    LogUtil.e(TAG, "getPlateGroup err: %s", throwable.getMessage());
                    doDismissLoading();
                    dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                });
    }

    private void getSnapedObjByIndex(int count) {
        if (count > 0) {
            // The page start is captured before loadedCount is advanced, so every failure path can
            // roll loadedCount back to it and the same page can be asked for again.
            int index = loadedCount;
            int realCount = totalCount - index;
            // The page is clamped to PAGE_SIZE. For example, with totalCount 45 and a PAGE_SIZE of
            // 20, successive calls request 20 at 0, 20 at 20, then 5 at 40, leaving loadedCount at
            // 45.
            if (realCount > PAGE_SIZE) {
                // loadedCount moves forward before the request is sent, not when it succeeds.
                loadedCount += PAGE_SIZE;
                realCount = PAGE_SIZE;
            } else {
                loadedCount += realCount;
            }
            GetByIndexSnapedObjectRequest getByIndexSnapedObjectRequest = new GetByIndexSnapedObjectRequest();
            getByIndexSnapedObjectRequest.setCount(realCount);
            getByIndexSnapedObjectRequest.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
            getByIndexSnapedObjectRequest.setMsgId(null);
            getByIndexSnapedObjectRequest.setStartIndex(index);
            getByIndexSnapedObjectRequest.setWithBackgroud(0);
            getByIndexSnapedObjectRequest.setWithObjectImage(0);
            getByIndexSnapedObjectRequest.setSimpleInfo(1);

            RequestWrapper<GetByIndexSnapedObjectRequest> wrapper = new RequestWrapper<>();
            wrapper.setData(getByIndexSnapedObjectRequest);

            dispose(indexDisposable);
            indexDisposable = AiSettingApi.getByIndexSnapedObjects(Utils.getApp(), wrapper, device.getApiLoginInfo())
                    .subscribe(apiResponse -> {
                        if (apiResponse.getData() != null &&
                                apiResponse.getData().getResult().intValue() == DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                            List<ApiSnapedObjInfoBean> beans = apiResponse.getData().getSnapedObjInfo();
                            getSnapedObjById(beans, index);
                        } else {
                            // Undoes the advance made above, so loadMore retries this page instead
                            // of skipping it.
                            loadedCount = index;
                            doDismissLoading();
                            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                        }
                    },throwable -> {
                        LogUtil.e(TAG, "getSnapedObjByIndex err: %s", throwable.getMessage());
                        loadedCount = index;
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    });
        } else {
            // A count of zero or less means the search matched nothing.
            doDismissLoading();
            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCHADDEDFACES_NODATA));
        }
    }

    /**
     * Fetches each object by UUID one at a time; concatMap keeps the results in the same order as
     * the index page. index is where the page starts; loadedCount goes back to it when a fetch
     * fails.
     */
    private void getSnapedObjById(List<ApiSnapedObjInfoBean> beans, int index) {
        // Collects the objects for this page only. A new list is made on each call.
        List<ApiSnapedObjInfoBean> apiSnapedObjInfoBeans = new ArrayList<>();
        dispose(idDisposable);
        Observable.fromIterable(beans)
                .concatMap(snapedObjInfoBean -> {
                    List<String> uuids = new ArrayList<>();
                    uuids.add(snapedObjInfoBean.getUuid());
                    GetByIdSnapedObjectRequest getByIdSnapedObjectRequest = new GetByIdSnapedObjectRequest();
                    getByIdSnapedObjectRequest.setUUIds(uuids);
                    getByIdSnapedObjectRequest.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
                    getByIdSnapedObjectRequest.setWithBackgroud(0);
                    getByIdSnapedObjectRequest.setWithObjectImage(1);
                    return Observable.just(getByIdSnapedObjectRequest);
                })
                .concatMap(getByIdSnapedObjectRequest -> requestSnapedObjById(getByIdSnapedObjectRequest))
                .filter(rsapiResponse -> {
                    GetByIdSnapedObjectResponse response = rsapiResponse.getData();
                    return response != null && !CollectionUtils.isEmpty(response.getSnapedObjInfo());
                })
                .concatMap(apiResponse -> Observable.just(apiResponse.getData().getSnapedObjInfo()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ApiSnapedObjInfoBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // subscribe(Observer) returns nothing, so the handle is kept here so that
                        // doSearch and the next page can dispose it.
                        idDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull List<ApiSnapedObjInfoBean> objInfoBeans) {
                        apiSnapedObjInfoBeans.addAll(objInfoBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure of any single UUID request ends the whole chain. Objects
                        // already collected for the page are discarded and loadedCount goes back
                        // to the page start.
                        loadedCount = index;
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d(TAG, "onComplete apiSnapedObjInfoBeans.size(): " + apiSnapedObjInfoBeans.size());
                        doDismissLoading();
                        if (!CollectionUtils.isEmpty(apiSnapedObjInfoBeans)) {
                            EventQueryResponse.EventData eventData = new EventQueryResponse.EventData();
                            eventData.setSnapedObjInfo(apiSnapedObjInfoBeans);
                            EventQueryResponse eventQueryResponse = new EventQueryResponse();
                            eventQueryResponse.setData(eventData);
                            // hasMore compares the advanced loadedCount with the total. For
                            // example, after pages of 20 and 20 out of 45 it is true, and after
                            // the final 5 it is false.
                            eventQueryResponse.setHasMore(totalCount > loadedCount);
                            dispatchSearchResult(eventQueryResponse);
                        } else {
                            // No Data
                            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCHADDEDFACES_NODATA));
                        }
                    }
                });
    }

    /**
     * Declared to throw Exception so that it can be called from the concatMap lambda, whose
     * Function signature allows checked exceptions.
     */
    private ObservableSource<ApiResponse<GetByIdSnapedObjectResponse>> requestSnapedObjById(GetByIdSnapedObjectRequest getByIdSnapedObjectRequest) throws Exception {
        RequestWrapper<GetByIdSnapedObjectRequest> wrapper = new RequestWrapper<>();
        wrapper.setData(getByIdSnapedObjectRequest);
        return AiSettingApi.getByIdSnapedObjects(Utils.getApp(), wrapper, device.getApiLoginInfo());
    }

    private void processGetGroupConfig(GetFacesGroupResponseBean bean) {
        // Clearing first makes a repeat group load replace the previous groups instead of
        // appending to them.
        groups.clear();
        groupIdMap.clear();
        List<GroupBean> groupBeans = bean.getGroup();
        groups.addAll(groupBeans);

        alarmGroupItem = new CheckListItem(20, ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCH_ALARMGROUP));
        List<CheckItem> checkItems = new ArrayList<>();
        for (int i = 0; i < groupBeans.size(); i++) {
            GroupBean groupBean = groupBeans.get(i);
            long id = groupBean.getId();
            String name = groupBean.getName();
            CheckItem checkItem = new CheckItem(i, name);
            // Every group starts ticked, so a search covers all groups unless the user unticks
            // some.
            checkItem.getLabelValue().setValue(true);
            checkItems.add(checkItem);
            // Keyed by name, so if two groups share a name the later id wins and both items
            // resolve to it in doSearch.
            groupIdMap.put(name, id);
        }
        alarmGroupItem.getLabelValue().setValue(checkItems);
        alarmGroupItem.getSelected().setValue(true);

        // Without a callback the check list is still built and doSearch can use it, but nothing is
        // shown to the user.
        if (null != callback) {
            callback.onGroupCallback(alarmGroupItem, bean.getChannel());
        }
    }
}
