/*
 * Gives the temperature area screen observable state over a TempertureAreaRepository, which must
 * be set before use. The row lists from loading and from edits both land in settingList, while
 * saves report through saveLiveData. Loading, saving and change checks do nothing while no
 * repository is set.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;

import java.util.List;

/**
 * Shared by TempertureAreaSettingActivity and its fragment: the rows of the area screen and the
 * outcome of a save, over the device's TempertureAreaRepository.
 */
public class TempertureAreaSettingViewModel extends ViewModel {
    private final MutableLiveData<UiState<List<BaseSettingItem<?>>>> settingList = new MutableLiveData<>();
    private final MutableLiveData<UiState<ApiResponse<ApiError>>> saveLiveData = new MutableLiveData<>();
    /**
     * Starts true, so saving is allowed until something sets it otherwise.
     */
    private final MutableLiveData<Boolean> saveEnable = new MutableLiveData<>(true);
    private TempertureAreaRepository repository;

    public void setRepository(TempertureAreaRepository repository) {
        this.repository = repository;
    }

    public TempertureAreaRepository getRepository() {
        return repository;
    }

    public LiveData<UiState<List<BaseSettingItem<?>>>> getSettingList() {
        return settingList;
    }

    public LiveData<UiState<ApiResponse<ApiError>>> getSaveLiveData() {
        return saveLiveData;
    }

    public LiveData<Boolean> getSaveEnable() {
        return saveEnable;
    }

    /**
     * Loads the rules again; the rows show progress until they arrive.
     */
    public void loadData() {
        if (repository != null) {
            // The progress state is posted before the request, and the repository later replaces
            // it with success or failure.
            settingList.setValue(UiState.newIdleDoing());
            repository.loadData(settingList);
        }
    }

    public void saveData() {
        if (repository != null) {
            repository.saveData(saveLiveData);
        }
    }

    public boolean checkDataChanged() {
        return repository != null && repository.isDataChanged();
    }

    public void setItemData(int id, Object value) {
        // Needs the repository to be set; edits that change the channel or the rule post fresh
        // rows to settingList.
        repository.setItemData(id, value, settingList);
    }
}
