package com.dallatia.camviewplus.remotesetting.nat.sub.base;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The data of a settings page of one device, with range R and values B: it loads them, turns them
 * into the page's rows, takes the rows' edits and saves. Results go to the LiveData it is handed.
 */
public abstract class BaseRepository<R, B> {
    protected final Context context;
    protected final RSDevice device;
    /**
     * The running requests, disposed of by clear().
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public BaseRepository(Context context, RSDevice device) {
        this.context = context;
        this.device = device;
    }

    public abstract void copy(String srcChannel, List<String> dstChannels, MutableLiveData<UiState<List<BaseSettingItem<?>>>> result);

    public abstract void loadData(MutableLiveData<UiState<List<BaseSettingItem<?>>>> result);

    public abstract void saveData(MutableLiveData<UiState<ApiResponse<ApiError>>> result);

    public abstract void setItemData(int type, Object content, MutableLiveData<UiState<List<BaseSettingItem<?>>>> result, MutableLiveData<Boolean> isDataChanged);

    public abstract List<BaseSettingItem<?>> genSettingItems();

    /**
     * Stops the running requests; their results are not delivered.
     */
    public void clear() {
        disposables.clear();
    }
}
