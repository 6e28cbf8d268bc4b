package com.dallatia.camviewplus.remotesetting.nat.sub.network.view;

import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;

import java.util.List;

/**
 * The port page: the device's service ports and P2P, from the network page's data.
 */
public class RemoteSettingPortFragment extends RemoteSettingNetWorkFragment {

    @Override
    protected MutableLiveData<List<MultiItemEntity>> getItemList() {
        return mViewModel.getPortItemList();
    }

    @Override
    protected int getTitleResId() {
        return R.string.IDS_PORT;
    }

    @Override
    public String getLogTag() {
        return "RemoteSettingPortFragment";
    }
}
