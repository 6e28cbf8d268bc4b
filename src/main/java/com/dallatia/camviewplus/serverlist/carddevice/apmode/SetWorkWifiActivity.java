/*
 * Fills the work Wi-Fi name with the phone's current SSID when created, and reads both fields
 * again only when Next is tapped. ButterKnife binds the views in onCreate, and every bound field
 * is null until then.
 */
package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.utils.WifiManagerUtil;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

/**
 * Second screen of card-device setup: the Wi-Fi the device is to work on, its name (the phone's
 * present Wi-Fi to begin with) and password. Next passes them on to DeviceWifiActivity with the
 * deviceId extra.
 */
public class SetWorkWifiActivity extends AppCompatActivity {

    @BindView(R.id.iv_title_menu)
    ImageView titleMenuImg;

    @BindView(R.id.tv_title)
    TextView titleBarTv;

    @BindView(R.id.work_wifi_name)
    EditText workWifiName;

    @BindView(R.id.work_wifi_password)
    EditText workWifiPassword;

    /**
     * One handler serves both the back icon and the Next button, told apart by view id.
     */
    @OnClick({R.id.iv_title_menu, R.id.work_wifi_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_menu:
                onBackPressed();
                break;
            case R.id.work_wifi_next:
                Intent intent = new Intent(this, DeviceWifiActivity.class);
                // deviceId is forwarded unchanged from this screen's own intent, and it is null if
                // that intent has none.
                intent.putExtra("deviceId", getIntent().getStringExtra("deviceId"));
                // The fields are read at tap time, so later edits count, and empty text is passed
                // on unchecked.
                intent.putExtra("workWifiName", workWifiName.getText().toString());
                intent.putExtra("workWifiPassword", workWifiPassword.getText().toString());
                // This screen is not finished here, so back from DeviceWifiActivity returns to it
                // with the fields as they were.
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_work_wifi);
        // The bind must come before any bound view is used below.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        titleBarTv.setText(R.string.SERVERLIST_CARD_DEVICE_WORK_WIFI_TITLE);
        titleMenuImg.setImageResource(R.drawable.ic_back);
        titleMenuImg.setVisibility(View.VISIBLE);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // The SSID only prefills the name, and the user may type over it.
        workWifiName.setText(WifiManagerUtil.getConnectedSsid(this));
    }
}
