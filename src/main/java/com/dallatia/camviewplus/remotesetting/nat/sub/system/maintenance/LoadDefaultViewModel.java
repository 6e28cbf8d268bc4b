/*
 * Holds the select-all flag and the two LiveData streams the activity observes, and passes load,
 * reset and cleanup on to the repository. The repository writes its UiState updates into the
 * MutableLiveData handed to it. Each call is skipped while no repository has been set.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.base.LifecycleViewModel;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.network.common.model.ApiError;

import java.util.List;

public class LoadDefaultViewModel extends LifecycleViewModel {
    /**
     * Public so that the activity and the data-bound layout can both read and set it; it starts as
     * false.
     */
    public MutableLiveData<Boolean> selectAllState = new MutableLiveData<>(false);

    private final MutableLiveData<UiState<List<SelectionItem>>> loadDefaultResult = new MutableLiveData<>();
    private final MutableLiveData<UiState<ApiError>> resetResultData = new MutableLiveData<>();

    private LoadDefaultRepository repository;

    public void setRepository(LoadDefaultRepository repository) {
        this.repository = repository;
    }

    public LiveData<UiState<List<SelectionItem>>> getLoadDefaultLiveData() {
        return loadDefaultResult;
    }

    public LiveData<UiState<ApiError>> getResetResult() {
        return resetResultData;
    }

    public void loadData() {
        if (repository != null) {
            repository.getDefaultParamRange(loadDefaultResult);
        }
    }

    /**
     * Lets the repository release its work when the view model is destroyed.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (repository != null) {
            repository.onClear();
        }
    }

    public void reset(List<LoadDefaultRepository.ResetItem> items, String password) {
        if (repository != null) {
            repository.resetSystem(items, password, resetResultData);
        }
    }
}
