package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.DeviceModel;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.b2.AppConfig;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

/**
 * Last screen of card-device setup: adds the card device with what the earlier screens gathered.
 * Without the device's user name and password in its extras it first asks LoginCardDeviceActivity
 * for them. A card device is known by its device id, which it is saved under as its address, at
 * the brand's default port; the device list then shows it.
 */
public class ConnectDeviceActivity extends AppCompatActivity {
    private static final int REQUEST_LOGIN = 1;
    /**
     * The result code with which LoginCardDeviceActivity returns the user name and password.
     */
    private static final int RESULT_LOGIN = 200;

    private TextView stateText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_device);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.<TextView>findViewById(R.id.tv_title).setText(R.string.SERVERLIST_CARD_DEVICE_CONNECT_TITLE);
        ImageView back = findViewById(R.id.iv_title_menu);
        back.setImageResource(R.drawable.ic_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        stateText = findViewById(R.id.connect_device_state);
        stateText.setText(getString(R.string.SERVERLIST_CARD_DEVICE_CONNECTING, getIntent().getStringExtra("deviceId")));
        if (getIntent().hasExtra("deviceUserName")) {
            addDevice(getIntent());
        } else if (savedInstanceState == null) {
            Intent login = new Intent(this, LoginCardDeviceActivity.class);
            login.putExtras(getIntent());
            startActivityForResult(login, REQUEST_LOGIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_LOGIN && data != null) {
                addDevice(data);
            } else {
                finish();
            }
        }
    }

    private void addDevice(Intent data) {
        String deviceId = data.getStringExtra("deviceId");
        DeviceModel model = new DeviceModel();
        model.setAddress(deviceId);
        model.setPort(AppConfig.config.getDefaultPort());
        model.setUserName(data.getStringExtra("deviceUserName"));
        model.setPassword(data.getStringExtra("devicePassword"));
        model.setDeviceIndex(DeviceRepostiory.INSTANCE.getNextDeviceIndex());
        RSDevice device = new RSDevice(model);
        device.setAddCardDev(true);
        if (!DeviceRepostiory.INSTANCE.insertDevice(device)) {
            stateText.setText(R.string.SERVERLIST_ALERTOR_CONTENT_DEVICE_EXIST);
            ToastUtils.showShort(R.string.SERVERLIST_ALERTOR_CONTENT_DEVICE_EXIST);
            return;
        }
        ToastUtils.showShort(getString(R.string.SERVERLIST_CARD_DEVICE_ADDED, deviceId, data.getStringExtra("workWifiName")));
        Intent home = new Intent(this, MainActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(home);
        finish();
    }
}
