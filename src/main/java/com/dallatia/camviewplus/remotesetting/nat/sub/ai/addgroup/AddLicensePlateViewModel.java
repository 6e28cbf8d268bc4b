/*
 * Backs a remote-setting screen that adds license plates and plate groups on a device's AI
 * recognition service through AiRemoteSettingApi. initData starts queryData: for IPC devices it
 * resets the group id list to empty and fetches groups at once, while other device types first
 * fetch group ids and raise noSupportAddLicensePlate when none come back. The fetched groups are
 * kept in pageData, and initView builds the form items from them and posts the list through
 * params. The view reports edits back through updateEditTextValue and updateSpinnerItem, keyed by
 * each item's label string resource. addLicensePlate and addGroup then send their requests and
 * answer with toasts and LiveData events.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.dallatia.bean.ai.AddFacesGroupResponseBean;
import com.dallatia.network.dallatia.bean.ai.AddFacesResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AddLicensePlateGroupRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AddLicensePlateRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetIdResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.LicensePlateGroupBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.PlateInfoBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddLicensePlateViewModel extends BaseRemoteSettingViewModel<AiUploadFunctionGetResponseBean> {
    private static final String TAG = "AddLicensePlateViewModel";
    /**
     * Holds the form item list built by initView, which the view reads through getParamData.
     */
    private final MutableLiveData<List<MultiItemEntity>> params = new SingleLiveEvent<>();
    /**
     * Form values filled by updateEditTextValue and updateSpinnerItem; each stays null or 0 until
     * its matching item reports a value.
     */
    private int plateColor;
    private String plateNumber;
    private String carBrand;
    private String carType;
    private String owner;
    private int sex;
    private String idCode;
    private String occupation;
    private String phone;
    private String residence;
    private String remark;
    /**
     * The bean built by the most recent addLicensePlate call.
     */
    private PlateInfoBean plateInfo;
    /**
     * Group ids passed to queryGroup: an empty list on IPC devices, otherwise the list the device
     * returned from queryGroupId.
     */
    private AiUploadFunctionGetIdResponseBean groupIdInfo;
    /**
     * Fired with true or false once an addGroup request finishes.
     */
    public MutableLiveData<Boolean> addedGroupSuccessfully = new SingleLiveEvent<>();
    /**
     * Fired when the device returns an empty group id list.
     */
    public MutableLiveData<Boolean> noSupportAddLicensePlate = new SingleLiveEvent<>();

    public AddLicensePlateViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<MultiItemEntity>> getParamData() {
        return params;
    }

    @Override
    public void initData() {
        // With no device nothing loads and the loading flag is never raised.
        if (device == null) {
            LogUtil.d(TAG, "Device is null, please check send device!!!");
            return;
        }
        // Without login info no request can be built, so it returns without any event.
        if (device.getApiLoginInfo() == null) {
            return;
        }
        // First load: not a load-more, and the form must be built.
        queryData(false, true);
    }

    /**
     * isLoadMore chooses the failure event: refreshResult false for a load-more, loadFailed true
     * otherwise. initView decides whether the form is rebuilt once groups arrive.
     */
    public void queryData(boolean isLoadMore, boolean initView) {
        loading.setValue(true);
        if (device.getmDeviceType() == RSDefine.RSDeviceType.IPC) {
            // Created lazily so that queryGroup always has an object to read the ids from.
            if (groupIdInfo == null) {
                groupIdInfo = new AiUploadFunctionGetIdResponseBean();
            }
            // IPC devices skip the id lookup and query groups with an empty id list.
            groupIdInfo.setGroupsId(new ArrayList<>());
            queryGroup(isLoadMore, initView);

        } else {
            queryGroupId(isLoadMore, initView);
        }
    }

    public void queryGroupId(boolean isLoadMore, boolean initView) {
        loading.setValue(true);
        // Runs the request on the io scheduler and handles results on the main thread, because
        // LiveData.setValue must be called from the main thread.
        AiRemoteSettingApi.getLicensePlateGroupId(context, device.getApiLoginInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AiUploadFunctionGetIdResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable response) {
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AiUploadFunctionGetIdResponseBean> response) {
                        if (response.getData() != null) {
                            // A non-empty id list is stored and chained into queryGroup, which
                            // leaves loading raised until it finishes. An empty list is treated as
                            // the device having no plate support.
                            if (response.getData().getGroupsId().size() > 0) {
                                groupIdInfo = response.getData();
                                queryGroup(isLoadMore, initView);
                            } else {
                                loading.setValue(false);
                                noSupportAddLicensePlate.setValue(true);
                            }
                        } else {
                            // Null data counts as a failed load and is reported the same way as
                            // onError.
                            loading.setValue(false);
                            if (isLoadMore) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading.setValue(false);
                        if (isLoadMore) {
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

    private void queryGroup(boolean isLoadMore, boolean initView) {
        AiRemoteSettingApi.getLicensePlateGroup(context, device.getApiLoginInfo(), groupIdInfo.getGroupsId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AiUploadFunctionGetResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable response) {
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AiUploadFunctionGetResponseBean> response) {
                        if (response.getData() != null) {
                            // pageData is stored even when initView is false, so a reload
                            // refreshes getPageData without rebuilding the form.
                            pageData = response.getData();
                            // With initView true the form is rebuilt from the fresh pageData.
                            if (initView) {
                                initView();
                            }
                        } else {
                            // Null data takes the same failure path as onError.
                            loading.setValue(false);
                            if (isLoadMore) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError ends the stream without onComplete, so loading must be cleared
                        // here.
                        loading.setValue(false);
                        if (isLoadMore) {
                            refreshResult.setValue(false);
                        } else {
                            loadFailed.setValue(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // On a normal stream loading is cleared only here, after onNext has
                        // handled the data.
                        loading.setValue(false);
                    }
                });
    }

    private void initView() {
        // Guard for a call made before any group query has succeeded.
        if (pageData == null) {
            loadFailed.setValue(true);
            return;
        }
        List<MultiItemEntity> entityList = new ArrayList<>();


        //车牌号
        EditItem addPlateNumberItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE));
        // The plate number field comes first in the posted list.
        entityList.add(addPlateNumberItem);

        //车牌颜色
        SpinnerItem plateColorItem = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.IDS_PLATE_COLOR));
        // Option order is blue, green, yellow, black, white, other.
        List<String> plateColorList = new ArrayList<>();
        plateColorList.add(getString(R.string.IDS_BLUE));
        plateColorList.add(getString(R.string.IDS_GREEN));
        plateColorList.add(getString(R.string.IDS_YELLOW));
        plateColorList.add(getString(R.string.IDS_BLACK));
        plateColorList.add(getString(R.string.IDS_WHITE));
        plateColorList.add(getString(R.string.IDS_OTHER));
        plateColorItem.setItems(plateColorList);

        //车辆品牌
        EditItem carBrandNameItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_CAR_BRAND));

        //车型
        EditItem carTypeItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_CAR_TYPE));

        //车主 姓名
        EditItem nameItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_Owner));

        //车主性别
        SpinnerItem sexItem = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.FACE_FACES_ADD_SEX));
        List<String> sexList = new ArrayList<>();
        sexList.add(getString(R.string.FACE_DATA_SEX_MALE));
        sexList.add(getString(R.string.FACE_DATA_SEX_FEMALE));
        sexItem.setItems(sexList);

        //证件号
        EditItem idCodeItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_ID_CODE));

        //职业
        EditItem occupationItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_OCCUPATION));

        //电话
        EditItem phoneItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_PHONE));

        //住址
        EditItem residenceItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.IDS_RESIDENCE));

        //备注
        EditItem remarkItem = new EditItem(R.id.remote_setting_edit_item, getString(R.string.FACE_FACES_ADD_REMARK));

        //车牌组
        ClickItem groupItem = new ClickItem(R.id.remote_setting_skip_item, getString(R.string.FACE_FACES_ADD_GROUP));
        // The group field shows the first group's name by default and stays blank when the device
        // returned no groups.
        if (pageData.getGroups() != null && pageData.getGroups().size() > 0) {
            groupItem.getContentText().set(pageData.getGroups().get(0).getName());
        }
        entityList.add(groupItem);

        // postValue hands the list to the main thread, so observers receive it after this method
        // returns.
        params.postValue(entityList);
    }

    /**
     * tagId must be the label string resource used when the item was built, and ids not listed are
     * ignored. For example, text typed into the field labelled IDS_SETTINGS_SYS_USER_LICENSE_PLATE
     * lands in plateNumber.
     */
    public void updateEditTextValue(int tagId, String value) {
        switch (tagId) {
            case R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE:
                plateNumber = value;
                break;
            case R.string.IDS_Owner:
                owner = value;
                break;
            case R.string.IDS_ID_CODE:
                idCode = value;
                break;
            case R.string.IDS_CAR_TYPE:
                carType = value;
                break;
            case R.string.IDS_CAR_BRAND:
                carBrand = value;
                break;
            case R.string.IDS_RESIDENCE:
                residence = value;
                break;
            case R.string.IDS_OCCUPATION:
                occupation = value;
                break;
            case R.string.FACE_FACES_ADD_PHONE:
                phone = value;
                break;
            case R.string.FACE_FACES_ADD_REMARK:
                remark = value;
                break;
        }
    }

    /**
     * Keyed by the spinner's label resource like updateEditTextValue; value is stored unchanged
     * and other ids are ignored.
     */
    public void updateSpinnerItem(int id, int value) {
        switch (id) {
            case R.string.IDS_PLATE_COLOR:
                plateColor = value;
                break;
            case R.string.FACE_FACES_ADD_SEX:
                sex = value;
                break;
        }
    }

    /**
     * Fills in only the group id, with sex fixed at 0; the caller adds the plate id afterwards.
     */
    private PlateInfoBean createPlateBean(long groupId) {
        PlateInfoBean plateInfoBean = new PlateInfoBean();
        plateInfoBean.setGrpId(groupId);
        plateInfoBean.setSex(0);
        return plateInfoBean;
    }

    public MutableLiveData<Boolean> getAddedGroupSuccessfully() {
        return addedGroupSuccessfully;
    }

    public MutableLiveData<Boolean> getNoSupportAddLicensePlate() {
        return noSupportAddLicensePlate;
    }

    /**
     * Wraps a single group with the given name in the request envelope. Loading is not raised
     * here, but both outcomes clear it.
     */
    public void addGroup(String groupName) {
        ArrayList<LicensePlateGroupBean> plateGroupBeans = new ArrayList<>();
        LicensePlateGroupBean licensePlateGroupBean = new LicensePlateGroupBean();
        licensePlateGroupBean.setName(groupName);
        plateGroupBeans.add(licensePlateGroupBean);
        AddLicensePlateGroupRequestBean requestBean = new AddLicensePlateGroupRequestBean();
        requestBean.setMsgId("");
        requestBean.setGroupBeanList(plateGroupBeans);
        RequestWrapper<AddLicensePlateGroupRequestBean> request = new RequestWrapper<>();
        request.setData(requestBean);
        AiRemoteSettingApi.addLicensePlateGroup(context, request, device.getApiLoginInfo())
                .subscribe(this::onAddGroupResult, throwable -> {
                    // On a network error it clears loading, shows the add-error toast and reports
                    // false.
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.FACE_FACES_ADD_ERROR);
                    addedGroupSuccessfully.setValue(false);
                });
    }

    /**
     * Success needs both the data and its group list to be non-null; the list contents are not
     * checked.
     */
    private void onAddGroupResult(ApiResponse<AddFacesGroupResponseBean> response) throws Exception {
        loading.setValue(false);
        if (response.getData() != null && response.getData().getGroupBeanList() != null) {
            ToastUtils.showShort(R.string.FACE_FACES_ADD_SUCCESS);
            addedGroupSuccessfully.setValue(true);
        } else {
            ToastUtils.showShort(R.string.FACE_FACES_ADD_ERROR);
            addedGroupSuccessfully.setValue(false);
        }
    }

    /**
     * grpId is unboxed into createPlateBean's long parameter, so it must not be null.
     */
    public void addLicensePlate(Long grpId) {
        // A null or empty plate number is rejected with a toast and no request is sent.
        if (TextUtils.isEmpty(plateNumber)) {
            ToastUtils.showShort(R.string.IDS_LICENSE_PLATE_NOT_NULL);
            return;
        }

        plateInfo = createPlateBean(grpId);
        // The plate number doubles as the plate record's id.
        plateInfo.setId(plateNumber);
        List<PlateInfoBean> data = new ArrayList<>();
        data.add(plateInfo);
        AddLicensePlateRequestBean request = new AddLicensePlateRequestBean();
        request.setMsgId("");
        request.setPlateInfo(data);
        RequestWrapper<AddLicensePlateRequestBean> requestBeanRequestWrapper = new RequestWrapper<>();
        requestBeanRequestWrapper.setData(request);
        AiRemoteSettingApi.addLicensePlates(context, requestBeanRequestWrapper, device.getApiLoginInfo())
                .subscribe(this::onAddPlateResult, throwable -> {
                    // On error it only clears loading and shows a toast; no LiveData event fires,
                    // unlike addGroup.
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    private void onAddPlateResult(ApiResponse<AddFacesResponseBean> response) throws Exception {
        loading.setValue(false);
        // Only the first result code is checked, which matches the single plate in the request; 0
        // means saved.
        if (response.getData() != null && response.getData().getResult() != null && response.getData().getResult().get(0) == 0) {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
        } else {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        }
    }

    /**
     * Returns null until a queryGroup call has returned data.
     */
    public AiUploadFunctionGetResponseBean getPageData() {
        return pageData;
    }
}
