/*
 * Builds a screen for adding one face record, and new face groups, to a remote device. initData
 * starts queryData. For an IPC, queryData resets the group id list to empty and loads groups at
 * once. For other device types it first fetches group ids and loads groups only if at least one id
 * comes back; otherwise it fires noSupportAddFaces. On the first load the groups are stored as
 * pageData and initView turns them into setting items posted through paramData. View edits flow
 * back through updateEditTextValue and updateSpinnerItem into fields that addFaces reads, and
 * addFaces and addGroup each send one request and report through their own event.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.functions.DetectionTypes;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.utils.ImageUtils;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.dallatia.bean.ai.AddFacesGroupResponseBean;
import com.dallatia.network.dallatia.bean.ai.AddFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.FaceInfoBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AddFaceGroupRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetIdResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.RemoteSettingAddFacesRequestBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AddFaceViewModel extends BaseRemoteSettingViewModel<AiUploadFunctionGetResponseBean> {
    private static final String TAG = "AddFaceViewModel";
    /**
     * Receives the item list built by initView; it is set with postValue, so it can be filled from
     * any thread.
     */
    private final MutableLiveData<List<MultiItemEntity>> paramData = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> addedGroupSuccessfully = new SingleLiveEvent<>();
    private int preParamDataPosition;
    public MutableLiveData<Boolean> addedFaceSuccessfully = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> noSupportAddFaces = new SingleLiveEvent<>();
    private List<Integer> groupIdList;
    private String base64Image;
    /**
     * Group ids sent by queryGroup: an empty list for an IPC, or the response from queryNVRGroupId
     * for other devices.
     */
    private AiUploadFunctionGetIdResponseBean groupIdResponse;
    /**
     * Starts as "Wo", the same text initView puts in the name item, so addFaces passes its
     * empty-name check until the user clears the name.
     */
    private String faceName = "Wo";
    private int tempIntV;
    private int tempIntW;
    private int tempIntZ;
    private int tempIndexF;
    private String tempText;
    private String tempTextC;
    private String tempTextD;
    private String tempTextE;
    /**
     * Index of the sex spinner's choice, written by updateSpinnerItem.
     */
    private int sex;
    /**
     * Set by updateEditTextValue when the age text is parsed.
     */
    private int age;
    private String country, nativePosition, idCode, occupation, phone, email, residence, remark;
    /**
     * The bean built by the latest addFaces call; each call replaces it.
     */
    private FaceInfoBean faceInfo;

    public AddFaceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        // Returns without touching loading, so a missing device or login shows neither a spinner
        // nor a load-failed event.
        if (device == null) {
            LogUtil.d(TAG, "Device is null, please check send device!!!");
            return;
        }
        if (device.getApiLoginInfo() == null) {
            return;
        }
        // A first load: failures go to loadFailed rather than refreshResult, and success builds
        // the item list.
        queryData(false, true);
    }

    /**
     * isFromRefresh sends failures to refreshResult instead of loadFailed, and isFromStart decides
     * whether initView rebuilds the list. loading is set here and cleared on each failure path or
     * when queryGroup completes. device is read without a null check, so callers need the device
     * set, as initData ensures.
     */
    public void queryData(boolean isFromRefresh, boolean isFromStart) {
        loading.setValue(true);
        if (device.getmDeviceType() == RSDefine.RSDeviceType.IPC) {
            if (groupIdResponse == null) {
                groupIdResponse = new AiUploadFunctionGetIdResponseBean();
            }
            // Resets the list on every IPC query, so queryGroup is called with no ids for an IPC.
            groupIdResponse.setGroupsId(new ArrayList<>());
            queryGroup(isFromRefresh, isFromStart);
        } else {
            queryNVRGroupId(isFromRefresh, isFromStart);
        }
    }

    private void queryNVRGroupId(boolean isFromRefresh, boolean isFromStart) {
        AiRemoteSettingApi.getFDGroupId(context, device.getApiLoginInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AiUploadFunctionGetIdResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AiUploadFunctionGetIdResponseBean> response) {
                        // Null data is treated like a request error, with the same refresh or
                        // load-failed routing.
                        if (response.getData() != null) {
                            // When ids exist, loading stays on while queryGroup runs. An empty id
                            // list ends loading and fires noSupportAddFaces instead.
                            if (response.getData().getGroupsId().size() > 0) {
                                groupIdResponse = response.getData();
                                queryGroup(isFromRefresh, isFromStart);
                            } else {
                                loading.setValue(false);
                                noSupportAddFaces.setValue(true);
                            }
                        } else {
                            loading.setValue(false);
                            if (isFromRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading.setValue(false);
                        if (isFromRefresh) {
                            refreshResult.setValue(false);
                        } else {
                            loadFailed.setValue(true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the current ids and stores the response as pageData. loading is cleared in onComplete
     * rather than onNext, so it stays on while initView runs. Because RxJava calls onComplete only
     * after success, onError clears loading itself.
     */
    private void queryGroup(boolean isFromRefresh, boolean isFromStart) {
        AiRemoteSettingApi.getFDGroup(context, device.getApiLoginInfo(), groupIdResponse.getGroupsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AiUploadFunctionGetResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AiUploadFunctionGetResponseBean> response) {
                        if (response.getData() != null) {
                            pageData = response.getData();
                            // On a refresh (isFromStart false), pageData is replaced but the list
                            // is not rebuilt, and no refreshResult is sent on success.
                            if (isFromStart) {
                                initView();
                            }
                        } else {
                            loading.setValue(false);
                            if (isFromRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading.setValue(false);
                        if (isFromRefresh) {
                            refreshResult.setValue(false);
                        } else {
                            loadFailed.setValue(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading.setValue(false);
                    }
                });
    }

    /**
     * The posted list holds three items in this order: name edit, remarks edit, then the group
     * selector. It needs pageData from queryGroup.
     */
    private void initView() {
        if (pageData == null) {
            loadFailed.setValue(true);
            return;
        }
        List<MultiItemEntity> list = new ArrayList<>();
        BaseSettingItem<String> mItemName = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_NAME));
        mItemName.getLabelValue().setValue("Wo");
        list.add(mItemName);
        SpinnerItem mItemSex = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.FACE_FACES_ADD_SEX));
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.FACE_DATA_SEX_MALE));
        items.add(getString(R.string.FACE_DATA_SEX_FEMALE));
        mItemSex.setItems(items);
        // The following items are created but not shown in the list
        new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_AGE)).setInputType(InputType.TYPE_CLASS_NUMBER);
        BaseSettingItem<String> mItemCountry = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_COUNTRY));
        BaseSettingItem<String> mItemNativePlace = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_NATIVE_POSITION));
        BaseSettingItem<String> mItemIDCode = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_ID_CODE));
        BaseSettingItem<String> mItemOccupation = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_OCCUPATION));
        BaseSettingItem<String> mItemPhone = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_PHONE));
        BaseSettingItem<String> mItemEmail = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_EMAIL));
        BaseSettingItem<String> mItemResidence = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_RESIDENCE));
        BaseSettingItem<String> mItemRemarks = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_REMARK));
        list.add(mItemRemarks);

        ClickItem mItemSelectGroup = new ClickItem(R.id.remote_setting_skip_item, getString(R.string.FACE_FACES_ADD_GROUP));
        // When at least one group exists, the selector shows the first group's name; otherwise its
        // content text is left as created.
        if (pageData.getGroups() != null && pageData.getGroups().size() > 0) {
            mItemSelectGroup.getContentText().set(pageData.getGroups().get(0).getName());
        }
        list.add(mItemSelectGroup);

        // postValue hands the list to the main thread later, so observers get it after this method
        // returns.
        paramData.postValue(list);
    }

    public MutableLiveData<List<MultiItemEntity>> getParamData() {
        return paramData;
    }

    /**
     * Checks faceName, then sends one face bean holding the group id, image, name and remark, with
     * count 1 and msgId 0. The result arrives through addedFaceSuccessfully. groupId must not be
     * null, because it is unboxed to long for createFaceBean.
     */
    public void addFaces(String picPath, Long groupId) {
        if (TextUtils.isEmpty(faceName)) {
            ToastUtils.showShort(R.string.LIVE_FAVORITE_EDITGROUP_NOTICE_NULL);
            return;
        }
        faceInfo = createFaceBean(groupId);
        // base64Image is a field overwritten on each call; if it comes back null, image1 is simply
        // left unset.
        initBase64Image(picPath);
        if (base64Image != null) {
            faceInfo.setImage1(base64Image);
        }
        faceInfo.setName(faceName);
        faceInfo.setRemark(remark);
        List<FaceInfoBean> bean = new ArrayList<>();
        bean.add(faceInfo);
        RemoteSettingAddFacesRequestBean request = new RemoteSettingAddFacesRequestBean();
        request.setMsgId(0);
        request.setCount(bean.size());
        request.setFaceInfo(bean);
        RequestWrapper<RemoteSettingAddFacesRequestBean> requestWrapper = new RequestWrapper<>();
        requestWrapper.setData(request);
        AiRemoteSettingApi.addFaces(context, requestWrapper, device.getApiLoginInfo())
                .subscribe(apiResponse -> handleAddFacesResult(apiResponse), throwable -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                    addedFaceSuccessfully.setValue(false);
                });
    }

    /**
     * Success needs data, a non-null result list, and 0 as its first entry. For example, a result
     * of [0] shows the save-success toast and posts true, while [1] or a null list posts false.
     */
    private void handleAddFacesResult(ApiResponse<?> apiResponse) throws Exception {
        loading.setValue(false);
        if (apiResponse.getData() == null || ((AddFacesResponseBean) apiResponse.getData()).getResult() == null ||
                ((AddFacesResponseBean) apiResponse.getData()).getResult().get(0) != 0) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            addedFaceSuccessfully.setValue(false);
        } else {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            addedFaceSuccessfully.setValue(true);
        }
    }

    /**
     * Decodes a downsampled bitmap using the size argument 800, rotates it by the degree read from
     * the same file, and encodes the rotated bitmap to base64. Both bitmaps are recycled only
     * after encoding, because the string no longer needs their pixels.
     */
    private void initBase64Image(String imagePath) {
        Bitmap bitmap = ImageUtils.decodeSampledBitmapFromFile(imagePath, 800);
        int rotateDegree = ImageUtils.getRotateDegree(imagePath);
        Bitmap bitmapNew = ImageUtils.getRotationAngleZeroBitmap(bitmap, rotateDegree);
        base64Image = ImageUtils.bitmapToBase64(bitmapNew);
        if (!ImageUtils.isEmptyBitmap(bitmap)) {
            bitmap.recycle();
        }
        if (!ImageUtils.isEmptyBitmap(bitmapNew)) {
            bitmapNew.recycle();
        }

    }

    /**
     * Creates a bean with the given group id and sex 0; addFaces then adds the image, name and
     * remark.
     */
    private FaceInfoBean createFaceBean(long groupId) {
        FaceInfoBean faceInfoBean = new FaceInfoBean();
        faceInfoBean.setGrpId(groupId);
        faceInfoBean.setSex(0);
        return faceInfoBean;
    }

    /**
     * Sends one group with the face detection type, the given name and an empty msgId. The result
     * arrives through addedGroupSuccessfully.
     */
    public void addGroup(String groupName) {
        AddFaceGroupRequestBean.GroupBean groupBean = new AddFaceGroupRequestBean.GroupBean();
        groupBean.setDetectType(DetectionTypes.DetectionTypeItem.DLDT_Face.getValue());
        groupBean.setName(groupName);
        ArrayList<AddFaceGroupRequestBean.GroupBean> groupBeans = new ArrayList<>();
        groupBeans.add(groupBean);
        AddFaceGroupRequestBean addFaceGroupRequestBean = new AddFaceGroupRequestBean();
        addFaceGroupRequestBean.setMsgId("");
        addFaceGroupRequestBean.setGroupBeanList(groupBeans);
        RequestWrapper<AddFaceGroupRequestBean> requestWrapper = new RequestWrapper<>();
        requestWrapper.setData(addFaceGroupRequestBean);
        AiRemoteSettingApi.addFacesGroup(context, requestWrapper, device.getApiLoginInfo())
                .subscribe(apiResponse -> handleAddGroupResult(apiResponse), throwable -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.FACE_FACES_ADD_ERROR);
                    addedGroupSuccessfully.setValue(false);
                });
    }

    /**
     * Success only needs a non-null group list, so an empty list still counts as added.
     */
    private void handleAddGroupResult(ApiResponse<?> apiResponse) throws Exception {
        loading.setValue(false);
        if (apiResponse.getData() == null || ((AddFacesGroupResponseBean) apiResponse.getData()).getGroupBeanList() == null) {
            ToastUtils.showShort(R.string.FACE_FACES_ADD_ERROR);
            addedGroupSuccessfully.setValue(false);
        } else {
            ToastUtils.showShort(R.string.FACE_FACES_ADD_SUCCESS);
            addedGroupSuccessfully.setValue(true);
        }
    }

    public MutableLiveData<Boolean> getAddedFaceSuccessfully() {
        return addedFaceSuccessfully;
    }

    public MutableLiveData<Boolean> getAddedGroupSuccessfully() {
        return addedGroupSuccessfully;
    }

    public AiUploadFunctionGetResponseBean getPageData() {
        return pageData;
    }

    public MutableLiveData<Boolean> getNoSupportAddFaces() {
        return noSupportAddFaces;
    }

    /**
     * strRes is the string resource id used as an item's label; it selects which field receives
     * the text. The sex and group cases store nothing. Age goes through Integer.parseInt, so "42"
     * stores 42, while "" or non-numeric text throws NumberFormatException.
     */
    public void updateEditTextValue(int strRes, String strValue) {
        switch (strRes) {
            case R.string.FACE_FACES_ADD_NAME:
                faceName = strValue;
                break;
            case R.string.FACE_FACES_ADD_SEX:
                break;
            case R.string.FACE_FACES_ADD_AGE:
                age = Integer.parseInt(strValue);
                break;
            case R.string.FACE_FACES_ADD_COUNTRY:
                country = strValue;
                break;
            case R.string.IDS_NATIVE_POSITION:
                nativePosition = strValue;
                break;
            case R.string.IDS_ID_CODE:
                idCode = strValue;
                break;
            case R.string.IDS_OCCUPATION:
                occupation = strValue;
                break;
            case R.string.FACE_FACES_ADD_PHONE:
                phone = strValue;
                break;
            case R.string.FACE_FACES_ADD_EMAIL:
                email = strValue;
                break;
            case R.string.IDS_RESIDENCE:
                residence = strValue;
                break;
            case R.string.FACE_FACES_ADD_REMARK:
                remark = strValue;
                break;
            case R.string.FACE_FACES_ADD_GROUP:
                break;
        }
    }

    /**
     * Only the sex spinner is handled. Index 0 is male and 1 is female, following the order
     * initView adds them.
     */
    public void updateSpinnerItem(int strRes, int selectIndex) {
        switch (strRes) {
            case R.string.FACE_FACES_ADD_SEX:
                sex = selectIndex;
                break;
        }
    }
}
