/*
 * Drives the user-permission policy screen. On each resume it asks the repository to load the
 * policy, then builds a flat list for a multi-type adapter: one general PolicyEntity wrapping the
 * non-channel check items, followed by the per-channel items. It publishes that list through
 * itemList. The select-all and clear-all handlers change both the item objects and the
 * UserPermissionInfo that the repository holds, then emit UPDATE_LIST. Load and save outcomes are
 * reported as ViewEvents named by UserViewModel constants. setRepository must be called before
 * onResume or any other method that uses the repository.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyChannelItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyEntity;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class UserPolicyViewModel extends BaseUserViewModel {

    /**
     * Event emitted after a bulk select or clear, so the view can refresh the items it already
     * shows.
     */
    static final String UPDATE_LIST = "updateList";
    private UserRepository repository;
    private final MutableLiveData<List<MultiItemEntity>> itemList = new MutableLiveData<>();

    /**
     * These lists hold the items currently shown; generateItemList refills them and updateAll
     * walks them. The getters hand out these same list instances.
     */
    private final List<CheckItem> settingCheckItems = new ArrayList<>();
    private final List<PolicyChannelItem> settingPolicyItems = new ArrayList<>();

    @Override
    public void onResume(@NonNull @io.reactivex.annotations.NonNull LifecycleOwner owner) {
        // Reloads on every resume, so the list is rebuilt from whatever the repository then
        // reports.
        loadData();
    }

    public void setRepository(UserRepository repository) {
        this.repository = repository;
    }

    public void loadData() {
        showLoading();
        // A true result builds the list, a false result emits QUERY_FAILED, and an error emits
        // QUERY_EXCEPTION. The loading indicator is dismissed in each of these cases.
        repository.loadPolicy().subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Boolean aBoolean) {
                dismissLoading();
                if (aBoolean) {
                    generateItemList();
                } else {
                    setViewEvent(new ViewEvent<>(UserViewModel.QUERY_FAILED));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                dismissLoading();
                setViewEvent(new ViewEvent<>(UserViewModel.QUERY_EXCEPTION));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onSave() {
        showLoading();
        // Any error is reported as a failed save through the same handler.
        repository.savePolicy().subscribe(this::onSaveResult, e -> onSaveResult(false));
    }

    private void onSaveResult(Boolean success) throws Exception {
        dismissLoading();
        setViewEvent(success ? new ViewEvent<>(UserViewModel.SAVE_SUCCESS) : new ViewEvent<>(UserViewModel.SAVE_FAILED));
    }

    private void generateItemList() {
        // The channel items are cleared before the null check, so a missing permission info leaves
        // them empty while itemList keeps its old value.
        settingPolicyItems.clear();
        List<MultiItemEntity> items = new ArrayList<>();

        UserPermissionInfo permissionInfo = repository.getPermissionInfo();
        if (permissionInfo == null) return;
        List<CheckItem> noChannelItemList = getNoChannelItemList();
        if (CollectionUtils.isNotEmpty(noChannelItemList)) {
            // The general entity uses id -1 and holds the same list instance as settingCheckItems.
            // Checking an item in the view therefore changes the objects that updateAll later
            // walks.
            BaseSettingItem<List<CheckItem>> generalPolicyEntity = new PolicyEntity(-1);
            generalPolicyEntity.getLabelValue().setValue(noChannelItemList);
            items.add(generalPolicyEntity);
        }

        // Channel rows are added only when a permission range exists, and each row is recorded in
        // settingPolicyItems for bulk updates.
        if (repository.getUserPermissionRange() != null) {
            List<PolicyChannelItem> channelItems = PolicyItemGenerator.generatePolicyChannelItems(permissionInfo, repository.getUserPermissionRange());
            for (int i = 0; i < channelItems.size(); i++) {
                items.add(channelItems.get(i));
                settingPolicyItems.add(channelItems.get(i));
            }
        }
        itemList.setValue(items);
    }

    private List<CheckItem> getNoChannelItemList() {
        // The local variable shadows the field. The field is cleared, refilled and returned, so
        // callers get the shared list rather than the generator's list.
        settingCheckItems.clear();
        UserPermissionInfo permissionInfo = repository.getPermissionInfo();
        if (permissionInfo == null) return null;
        List<CheckItem> settingCheckItems = PolicyItemGenerator.generatePolicyItems(permissionInfo, repository.getUserPermissionRange());
        this.settingCheckItems.addAll(settingCheckItems);
        return this.settingCheckItems;
    }

    public MutableLiveData<List<MultiItemEntity>> getItemList() {
        return itemList;
    }

    public List<CheckItem> getSettingCheckItems() {
        return settingCheckItems;
    }

    public List<PolicyChannelItem> getSettingPolicyItems() {
        return settingPolicyItems;
    }

    public void onCleanAll() {
        updateAll(false);
    }

    public void onSelectAll() {
        updateAll(true);
    }

    /**
     * Each check item's checkbox state is set and also written to the permission info through
     * updateEnable, using the item's id as the code. Channel items toggle their own selection and
     * all their channels.
     */
    private void updateAll(boolean enable) {
        if (CollectionUtils.isNotEmpty(settingCheckItems)) {
            for (CheckItem checkItem : settingCheckItems) {
                checkItem.getLabelValue().setValue(enable);
                updateEnable(checkItem.getId(), enable);
            }
        }
        if (CollectionUtils.isNotEmpty(settingPolicyItems)) {
            for (PolicyChannelItem policyChannelItem : settingPolicyItems) {
                policyChannelItem.getSelected().setValue(enable);
                policyChannelItem.selectedAll(enable);
            }
        }
        setViewEvent(new ViewEvent<>(UPDATE_LIST));
    }

    public boolean isDataChanged() {
        return repository.isPolicyDataChanged();
    }

    /**
     * Maps a check-item code to a permission flag; unknown codes are ignored. The codes in each
     * pair 9/14, 10/15, 11/16 and 12/17 write the same flag. For example, updateEnable(15, true)
     * calls setLiveEnable(true), the same as code 10.
     */
    public void updateEnable(int code, boolean enable) {
        UserPermissionInfo permissionInfo = repository.getPermissionInfo();
        if (permissionInfo == null) return;
        switch (code) {
            case 0:
                permissionInfo.setLogSearch(enable);
                break;
            case 1:
                permissionInfo.setParameter(enable);
                break;
            case 2:
                permissionInfo.setAutoReboot(enable);
                break;
            case 3:
                permissionInfo.setManualRecord(enable);
                break;
            case 4:
                permissionInfo.setDisk(enable);
                break;
            case 5:
                permissionInfo.setRemoteLogin(enable);
                break;
            case 6:
                permissionInfo.setSeqControl(enable);
                break;
            case 7:
                permissionInfo.setManualCapture(enable);
                break;
            case 8:
                permissionInfo.setAudio(enable);
                break;
            case 9:
            case 14:
                permissionInfo.setBackupEnable(enable);
                break;
            case 10:
            case 15:
                permissionInfo.setLiveEnable(enable);
                break;
            case 11:
            case 16:
                permissionInfo.setPlaybackEnable(enable);
                break;
            case 12:
            case 17:
                permissionInfo.setPtzEnable(enable);
                break;
            case 13:
                permissionInfo.setRtspRight(enable);
                break;
            case 18:
                permissionInfo.setFaceSearch(enable);
                break;
            case 19:
                permissionInfo.setLicensePlate(enable);
                break;
            case 20:
                permissionInfo.setChangePassword(enable);
                break;
        }
    }

    /**
     * Only codes 9 to 12 carry channel lists. Any other code, including 14 to 17, changes nothing.
     */
    public void updateChannelEnable(int code, List<String> channels) {
        UserPermissionInfo permissionInfo = repository.getPermissionInfo();
        if (permissionInfo == null) return;
        switch (code) {
            case 9:
                permissionInfo.setBackupChannel(channels);
                break;
            case 10:
                permissionInfo.setLiveChannel(channels);
                break;
            case 11:
                permissionInfo.setPlaybackChannel(channels);
                break;
            case 12:
                permissionInfo.setPtzChannel(channels);
                break;
        }
    }
}
