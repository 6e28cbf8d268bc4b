/*
 * Searches a device for face events over chained network calls and passes the results to an
 * EventResultCallback. loadPreData fetches the face groups, builds a checklist item with every
 * group checked plus a name-to-id map, and reports them through onGroupCallback. doSearch needs
 * that item: it sends the checked group ids, channels and time range to get a match count.
 * getFacesByIndex then asks for one page of matches by index, and searchFaceById fetches that page
 * by uuid with images. loadMore repeats the paging from loadedCount, which moves ahead before each
 * page is sent and goes back to the page start on failure.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import com.blankj.utilcode.util.Utils;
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
import com.dallatia.network.dallatia.bean.ai.ApiSnapedFaceInfoBean;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedFacesRequestBean;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedFacesRequestBean;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupRequestBean;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupResponseBean;
import com.dallatia.network.dallatia.bean.ai.GroupBean;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedFacesRequestBean;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedFacesResponseBean;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 人脸事件管理器
 */
public class FaceEventManager extends AbstractEventSearchManager {
    private static final String TAG = "FaceEventManager";

    /**
     * The face search takes its groups from the checked entries of alarmGroupItem, so the list
     * passed here is not used.
     */
    @Override
    public void setAlarmGroup(List<Integer> alarmGroup) {

    }

    /**
     * Detection types play no part in the face search request, so this list is ignored.
     */
    @Override
    public void setDetectType(List<Integer> detectTypes) {

    }

    @Override
    public void setOnEventResultCallback(EventResultCallback callback) {
        // Kept in the inherited field; processGetGroupConfig checks it for null before reporting
        // groups, so groups can load without a callback set.
        this.callback = callback;
    }


    /**
     * 获取人脸分组信息
     */
    private void getFaceGroup() {
        // The loading shown here is dismissed in both the success handler and the error handler of
        // the group request.
        doShowLoading();
        // 人脸组参数
        GetFacesGroupRequestBean bean = new GetFacesGroupRequestBean();
        bean.setMsgId(null);
        bean.setTypeFlags(1);
        bean.setDefaultVal(1);
        bean.setWithInternal(0);
        bean.setSimpleInfo(1);
        RequestWrapper<GetFacesGroupRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        // Drops any earlier group request still running, so only the latest response rebuilds
        // groups and groupIdMap.
        dispose(groupDisposable);
        // The response arrives as a raw string and is parsed with org.json. The result code sits
        // in data.Result, and only a success code sends the whole data object to
        // GroupDataConverter, along with whether the device is an IPC. A JSONException thrown
        // while parsing ends in the error handler below, because RxJava routes an exception from
        // the success lambda to the error consumer.
        groupDisposable = AiSettingApi.getFacesGroup(Utils.getApp(), wrapper, device.getApiLoginInfo())
                .subscribe(stringResponse -> {
                    String dataString = stringResponse;
                    JSONObject jsonObject = new JSONObject(dataString);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    int resultCode = dataObject.getInt("Result");
                    if (resultCode == DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                        GetFacesGroupResponseBean getFacesGroupResponseBean =
                                GroupDataConverter.getGetFacesGroupResponseBeanByJson(device.getmDeviceType() == RSDefine.RSDeviceType.IPC,
                                        true, dataObject.toString());
                        // Fills groups, groupIdMap and alarmGroupItem before loading is dismissed,
                        // so a doSearch after this point uses the new groups.
                        processGetGroupConfig(getFacesGroupResponseBean);
                    } else {
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }
                    doDismissLoading();
                }, throwable -> {
                    LogUtil.e(TAG, "getFaceGroup err: %s", throwable.getMessage());
                    doDismissLoading();
                    dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                });
    }

    /**
     * Requests the next page of match indexes. The totalCount parameter only decides whether there
     * is anything to load; the page size comes from the field this.totalCount and loadedCount.
     * With PAGE_SIZE 20 and 45 matches, pages start at 0, 20 and 40 and ask for 20, 20 and 5
     * entries, leaving loadedCount at 20, 40 and 45.
     */
    private void getFacesByIndex(int totalCount) {
        if (totalCount > 0) {
            // 每次最多加载20条，从已加载的位置开始
            int startIndex = loadedCount;
            int loadCount;
            int lastCount = this.totalCount - startIndex;
            // loadedCount moves ahead before the request is sent; the failure paths below set it
            // back to startIndex so the same page is asked for again next time.
            if (lastCount > PAGE_SIZE) {
                loadCount = PAGE_SIZE;
                loadedCount += PAGE_SIZE;
            } else {
                loadCount = lastCount;
                loadedCount += lastCount;
            }

            // Asks only for simple info with every image turned off, since searchFaceById reads
            // nothing but each entry's uuid.
            GetByIndexSnapedFacesRequestBean bean = new GetByIndexSnapedFacesRequestBean();
            bean.setMsgId("AI_getSnapedFaces");
            bean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
            bean.setMatchedFaces(1);
            bean.setStartIndex(startIndex);
            bean.setCount(loadCount);
            bean.setSimpleInfo(1);
            bean.setWithFaceImage(0);
            bean.setWithBodyImage(0);
            bean.setWithBackgroud(0);
            bean.setWithFeature(0);
            RequestWrapper<GetByIndexSnapedFacesRequestBean> wrapper = new RequestWrapper<>();
            wrapper.setData(bean);
            dispose(indexDisposable);
            // Both a null result and a non-success code take the else branch. startIndex is
            // captured by the lambda, so the rollback returns to this page's start whatever
            // loadedCount holds by then.
            indexDisposable = AiSettingApi.getByIndexSnapedFaces(Utils.getApp(), wrapper, device.getApiLoginInfo())
                    .subscribe(stringResponse -> {
                        if (stringResponse.getData() != null && stringResponse.getData().getResult() != null &&
                                stringResponse.getData().getResult() == DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                            GetByIndexSnapedFacesResponseBean responseBean = stringResponse.getData();
                            searchFaceById(responseBean, startIndex);
                        } else {
                            loadedCount = startIndex;
                            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                        }
                    }, throwable -> {
                        LogUtil.e(TAG, "getFacesByIndex err: %s", throwable.getMessage());
                        loadedCount = startIndex;
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    });
        } else {
            // A zero match count ends the search with the no-data message instead of a request.
            doDismissLoading();
            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCHADDEDFACES_NODATA));
        }
    }

    /**
     * Rebuilds the group state from scratch; clearing first keeps groups and groupIdMap from
     * mixing old and new groups. Each group becomes a CheckItem whose id is its position in the
     * list and whose value starts checked, so a search covers all groups until some are unchecked.
     * groupIdMap maps each group name to its id, which doSearch uses to turn checked labels back
     * into ids.
     */
    private void processGetGroupConfig(GetFacesGroupResponseBean bean) {
        groups.clear();
        groupIdMap.clear();
        List<GroupBean> groupBeanList = bean.getGroup();
        groups.addAll(groupBeanList);
        // 告警组信息
        alarmGroupItem = new CheckListItem(20, ResourceUtils.getStringByResId(R.string.FACE_FACES_SEARCH_ALARMGROUP));
        List<CheckItem> checkItems = new ArrayList<>();
        for (int i = 0; i < groupBeanList.size(); i++) {
            GroupBean tempBean = groupBeanList.get(i);
            // 名称
            String name = tempBean.getName();
            long group_id = tempBean.getId();
            CheckItem checkItem = new CheckItem(i, name);
            checkItem.getLabelValue().setValue(true);
            checkItems.add(checkItem);
            groupIdMap.put(name, group_id);
        }
        alarmGroupItem.getLabelValue().setValue(checkItems);
        alarmGroupItem.getSelected().setValue(true);

        if (callback != null) {
            // The channel list comes straight from the group response and is passed alongside the
            // checklist.
            callback.onGroupCallback(alarmGroupItem, bean.getChannel());
        }
    }

    /**
     * 根据id查询人脸
     * @param responseBean ApiSnapedFaceInfoBeans
     * @param startIndex where the page starts; loadedCount goes back to it when the page fails
     */
    private void searchFaceById(GetByIndexSnapedFacesResponseBean responseBean, int startIndex) {
        // Collects this page's uuids in the order the index response lists them and asks for all
        // of them in one request, this time with face image and background.
        List<ApiSnapedFaceInfoBean> apiSnapedFaceInfoBeanList = responseBean.getApiSnapedFaceInfoList();
        List<String> uuidList = new ArrayList<>();
        for (int i = 0; i < apiSnapedFaceInfoBeanList.size(); i++) {
            ApiSnapedFaceInfoBean faceInfoBean = apiSnapedFaceInfoBeanList.get(i);
            uuidList.add(faceInfoBean.getUuid());
        }
        GetByIdSnapedFacesRequestBean bean = new GetByIdSnapedFacesRequestBean();
        bean.setUuids(uuidList);
        bean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
        bean.setWithFaceImage(1);
        bean.setWithBodyImage(0);
        bean.setWithBackgroud(1);
        bean.setWithFeature(0);
        RequestWrapper<GetByIdSnapedFacesRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        dispose(idDisposable);
        // subscribe with a full Observer returns nothing, so the handle is stored in onSubscribe
        // where the next search or page can pass it to dispose.
        AiSettingApi.getByIdSnapedFaces(Utils.getApp(), wrapper, device.getApiLoginInfo())
                .subscribe(new Observer<ApiResponse<GetByIdSnapedFacesResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        idDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<GetByIdSnapedFacesResponseBean> apiResponse) {
                        // A response with null data or a null list fails the page.
                        if (apiResponse.getData() != null) {
                            List<ApiSnapedFaceInfoBean> list = apiResponse.getData().getApiSnapedFaceInfoList();
                            if (list != null) {
                                EventQueryResponse.EventData eventData = new EventQueryResponse.EventData();
                                eventData.setSnapedFaceInfo(list);
                                EventQueryResponse queryResponse = new EventQueryResponse();
                                queryResponse.setData(eventData);
                                // hasMore reads loadedCount, which already includes this page:
                                // with 45 matches it is true at loadedCount 40 and false at 45.
                                queryResponse.setHasMore(totalCount > loadedCount);
                                dispatchSearchResult(queryResponse);
                                return;
                            }
                        }
                        loadedCount = startIndex;
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LogUtil.e(TAG, "searchFaceById err: %s", throwable.getMessage());
                        loadedCount = startIndex;
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadPreData() {
        // Only loads groups; the search itself waits for doSearch.
        getFaceGroup();
    }

    @Override
    public void doSearch() {
        // Without the group item from loadPreData the search is skipped, with no loading shown and
        // no error reported.
        if (alarmGroupItem != null) {
            List<CheckItem> groups = alarmGroupItem.getLabelValue().getValue();
            List<Long> tempGroups = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                CheckItem checkItem = groups.get(i);
                boolean select = checkItem.getLabelValue().getValue();
                if (select) {
                    // Checked labels are looked up by name in groupIdMap, so each label must have
                    // an entry from the last processGetGroupConfig.
                    tempGroups.add(groupIdMap.get(checkItem.getLabelText()).longValue());
                }
            }

            SearchSnapedFacesRequestBean bean = new SearchSnapedFacesRequestBean();
            bean.setMsgId("AI_searchSnapedFaces");
            bean.setEngine(BaseSearchSnapedFacesManager.SEARCH_ENGINE);
            bean.setWithRecord(1);
            bean.setAlarmGroup(tempGroups);
            bean.setChn(channels);
            bean.setStartTime(startTime);
            bean.setEndTime(endTime);
            RequestWrapper<SearchSnapedFacesRequestBean> wrapper = new RequestWrapper<>();
            wrapper.setData(bean);
            // A new search pages from its first match.
            loadedCount = 0;
            doShowLoading();
            // The earlier search and its page requests are all handed to dispose before the new
            // search starts, so the running chain is replaced as a whole.
            dispose(searchDisposable);
            dispose(indexDisposable);
            dispose(idDisposable);
            searchDisposable = AiSettingApi.searchSnapedFaces(Utils.getApp(), wrapper, device.getApiLoginInfo())
                    .subscribe(stringResponse -> {
                        if (stringResponse.getData() != null && stringResponse.getData().getResult() != null &&
                                stringResponse.getData().getResult() == DetectionTypes.ResultCode.AORT_SUCCESS.getValue()) {
                            SearchSnapedFacesResponseBean searchSnapedFacesResponseBean = stringResponse.getData();
                            // The match count for the whole search; getFacesByIndex pages through
                            // it by index.
                            totalCount = searchSnapedFacesResponseBean.getCount();
                            getFacesByIndex(totalCount);
                        } else {
                            dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                        }
                    }, throwable -> {
                        LogUtil.e(TAG, "doSearch err: %s", throwable.getMessage());
                        doDismissLoading();
                        dispatchError(ResourceUtils.getStringByResId(R.string.FACE_GROUP_GETCONFIG_ERROR));
                    });
        }
    }

    @Override
    public void loadMore() {
        // Calls made after every match has been requested send no request.
        if (totalCount > loadedCount) {
            getFacesByIndex(totalCount);
        }
    }
}
