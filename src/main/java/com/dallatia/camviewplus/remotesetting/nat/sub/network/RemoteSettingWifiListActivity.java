/*
 * Lets the user pick a network from a list and return its SSID to the caller. The list comes from
 * a WirelessInfo passed serialized in the "wireless_info" extra. Tapping a row finishes with
 * RESULT_OK and the chosen SSID in the "ssid" extra, while the toolbar back arrow finishes without
 * setting any result. No scanning happens here; the rows are only what the caller supplied.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingWifiListBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.adapter.WifiListAdapter;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessInfo;

public class RemoteSettingWifiListActivity extends BaseActivity {

    private WirelessInfo wirelessInfo;

    private WifiListAdapter mWifiListAdapter;
    private ActivityRemoteSettingWifiListBinding mBindingView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remote_setting_wifi_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBindingView = DataBindingUtil.setContentView(this, getLayoutResId());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // Must run before initView, which builds the list only once wirelessInfo has been set.
        getIntentData();
        initView();
        setUpToolBarListener();
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void goBack() {
        // setResult is not called on this path, so the caller receives Android's default
        // RESULT_CANCELED and no data.
        finish();
    }

    private void initView() {
        // With no wireless_info extra, no adapter is attached and the list stays empty.
        if (wirelessInfo != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            mWifiListAdapter = new WifiListAdapter(wirelessInfo.getWifiInfos());
            mBindingView.wifiRecyclerView.addItemDecoration(dividerItemDecoration);
            mBindingView.wifiRecyclerView.setAdapter(mWifiListAdapter);
            mWifiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent data = new Intent();
                    // The position indexes the same list the adapter was built from, so tapping
                    // the third row (position 2) returns the SSID of the third entry.
                    data.putExtra("ssid", wirelessInfo.getWifiInfos().get(position).getSsid());
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
    }

    private void setUpToolBarListener() {
        mBindingView.toolbarBack.setOnClickListener(this::onBackClicked);
    }

    protected void getIntentData() {
        if (getIntent() != null) {
            wirelessInfo = (WirelessInfo) getIntent().getSerializableExtra("wireless_info");
        }
    }
}
