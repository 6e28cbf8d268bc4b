/*
 * Reuses the network page as it stands but for the view model list it shows, its title and its log
 * tag.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.view;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;

import java.util.List;

/**
 * The PPPoE page: the device's dial-up account, from the network page's data.
 */
public class RemoteSettingPppoeFragment extends RemoteSettingNetWorkFragment {

    @Override
    protected MutableLiveData<List<MultiItemEntity>> getItemList() {
        // Saving still goes through saveNetworkBaseInfo, as for every network page.
        return mViewModel.getPppoeItemList();
    }

    @Override
    protected int getTitleResId() {
        return R.string.IDS_PPPOE;
    }

    @Override
    public String getLogTag() {
        return "RemoteSettingPppoeFragment";
    }
}
