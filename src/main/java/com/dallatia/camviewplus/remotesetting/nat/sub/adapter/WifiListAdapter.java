/*
 * Binds WifiInfo scan results to item_wifi_list rows, setting only each entry's SSID in tv_ssid,
 * while BaseQuickAdapter creates and reuses the row views.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallatia.camviewplus.R;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessInfo;

import java.util.List;

/**
 * The Wi-Fi networks a scan found, one row with its SSID each.
 */
public class WifiListAdapter extends BaseQuickAdapter<WirelessInfo.WifiInfo, BaseViewHolder> {

    public WifiListAdapter(List<WirelessInfo.WifiInfo> data) {
        super(R.layout.item_wifi_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WirelessInfo.WifiInfo item) {
        helper.setText(R.id.tv_ssid, item.getSsid());
    }
}
