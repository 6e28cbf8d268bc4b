package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRepository;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlBean;

import java.util.List;

/**
 * Shared by ImageControlSetActivity and its ImageControlFragment: the page's rows and the outcome
 * of a save, over an ImageControlRepository for the activity's device.
 */
public class ImageControlViewModel extends AndroidViewModel {
    private final MutableLiveData<UiState<List<BaseSettingItem<?>>>> settingList = new MutableLiveData<>();
    private final MutableLiveData<UiState<ApiResponse<ApiError>>> saveLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isDataChanged = new MutableLiveData<>(false);
    private ImageControlRepository repository;

    public ImageControlViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Set by the host before the fragment loads.
     */
    public void setDevice(RSDevice device) {
        if (repository == null) {
            repository = new ImageControlRepository(getApplication(), device);
        }
    }

    public BaseRepository getRepository() {
        return repository;
    }

    public LiveData<UiState<List<BaseSettingItem<?>>>> getSettingList() {
        return settingList;
    }

    public LiveData<UiState<ApiResponse<ApiError>>> getSaveLiveData() {
        return saveLiveData;
    }

    /**
     * Loads range and values again; the rows show progress until they arrive.
     */
    public void loadData() {
        settingList.setValue(UiState.newIdleDoing());
        repository.loadData(settingList);
    }

    /**
     * Saves all channels and, once the device took them, shows what it now reports.
     */
    public void saveData() {
        repository.saveDataAndReload(saveLiveData, settingList);
    }

    public void setItemData(int type, Object content) {
        repository.setItemData(type, content, settingList, isDataChanged);
    }

    /**
     * Like setItemData, and when the choice changed the current channel's values the rows are
     * built again, so the rows that depend on it follow. A change of channel rebuilds them in the
     * repository already.
     */
    public void setItemDataAndReload(int type, Integer content) {
        ImageControlBean.ChannelInfo channel = repository.getCurChannelInfo();
        String before = GsonUtils.getGson().toJson(channel);
        setItemData(type, content);
        if (channel == repository.getCurChannelInfo() && !before.equals(GsonUtils.getGson().toJson(channel))) {
            settingList.setValue(UiState.newIdleSucceed(repository.genSettingItems()));
        }
    }

    @Override
    protected void onCleared() {
        repository.clear();
    }
}
