package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.DeviceModel;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.TransKeyHelper;
import com.dallatia.camviewplus.utils.WifiManagerUtil;
import com.dallatia.camviewplus.utils.config.AppConfig;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessRequestBean;
import com.dallatia.network.http.api.NetworkSettingApi;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * Last screen of card-device setup. Without the device's user name and password in its extras it
 * first asks LoginCardDeviceActivity for them. With the phone on the device's hotspot it logs in
 * to the device, reached at the phone's Wi-Fi gateway on the brand's default port, and gives it
 * the work Wi-Fi as the Network > Wireless page does. Once the device has joined that Wi-Fi, the
 * card device is saved, known by its device id as its address, at the brand's default port, and
 * the device list shows it; a refused login or Wi-Fi shows its message and saves nothing.
 */
public class ConnectDeviceActivity extends AppCompatActivity {
    private static final int REQUEST_LOGIN = 1;
    /**
     * The result code with which LoginCardDeviceActivity returns the user name and password.
     */
    private static final int RESULT_LOGIN = 200;

    /**
     * The device's status of a Wi-Fi client that has joined its network.
     */
    private static final String WIFI_CONNECTED = "Connected";
    /**
     * How many times, a second apart, the Wi-Fi client's status is read: the device takes a few
     * seconds to join the work Wi-Fi.
     */
    private static final int WIFI_STATUS_READS = 6;

    private TextView mStateText;
    /**
     * The login and Wi-Fi extras: the calling screen's, or LoginCardDeviceActivity's result.
     */
    private Intent mCredentials;
    /**
     * The device as reached on its own hotspot, for the session that gives it the work Wi-Fi.
     */
    private RSDevice mHotspotDevice;
    private Disposable mWifiDisposable;

    private final Observable.OnPropertyChangedCallback mLoginCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (mHotspotDevice.isConnected.get()) {
                setWorkWifi();
            } else if (mHotspotDevice.isLoginFailed()) {
                // RSDevice has told the user in a toast
                mStateText.setText(R.string.IDS_PASSWORD_ERROR);
            }
        }
    };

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
        mStateText = findViewById(R.id.connect_device_state);
        mStateText.setText(getString(R.string.SERVERLIST_CARD_DEVICE_CONNECTING, getIntent().getStringExtra("deviceId")));
        if (getIntent().hasExtra("deviceUserName")) {
            connect(getIntent());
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
                connect(data);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWifiDisposable != null) {
            mWifiDisposable.dispose();
        }
        if (mHotspotDevice != null) {
            mHotspotDevice.removeOnPropertyChangedCallback(mLoginCallback);
            mHotspotDevice.logout();
        }
    }

    /**
     * Logs in to the device at the phone's Wi-Fi gateway, which on its hotspot is the device.
     */
    private void connect(Intent data) {
        mCredentials = data;
        DeviceModel model = new DeviceModel();
        model.setAddress(WifiManagerUtil.getGateway(this));
        model.setPort(AppConfig.config.getDefaultPort());
        model.setUserName(data.getStringExtra("deviceUserName"));
        model.setPassword(data.getStringExtra("devicePassword"));
        mHotspotDevice = new RSDevice(model);
        mHotspotDevice.addOnPropertyChangedCallback(mLoginCallback);
        mHotspotDevice.login();
    }

    /**
     * Saves the work Wi-Fi as the wireless page does (page type "net_wireless", the password
     * encrypted with a transfer key when the device takes it so), then reads the network page
     * back, a second apart, until the Wi-Fi client has joined or WIFI_STATUS_READS reads are done.
     */
    private void setWorkWifi() {
        ApiLoginInfo loginInfo = mHotspotDevice.getApiLoginInfo();
        String password = mCredentials.getStringExtra("workWifiPassword");
        NetWorkBaseInfo.Wifi wifi = new NetWorkBaseInfo.Wifi();
        wifi.setEnable(true);
        wifi.setSsid(mCredentials.getStringExtra("workWifiName"));
        WirelessRequestBean wirelessRequestBean = new WirelessRequestBean();
        wirelessRequestBean.setPageType("net_wireless");
        wirelessRequestBean.setWifi(wifi);
        RequestWrapper<WirelessRequestBean> request = new RequestWrapper<>();
        request.setData(wirelessRequestBean);
        io.reactivex.Observable<NetWorkBaseInfo.Wifi> withPassword;
        if (loginInfo.isPasswordEnc()) {
            withPassword = TransKeyHelper.getTransKey(this, loginInfo, password).map(transKey -> {
                wifi.setBaseEncPassword(transKey);
                return wifi;
            });
        } else {
            wifi.setPassword(password);
            withPassword = io.reactivex.Observable.just(wifi);
        }
        mWifiDisposable = withPassword
                .flatMap(saved -> NetworkSettingApi.setWireless(this, request, loginInfo))
                .flatMap(response -> "success".equals(response.getResult())
                        ? io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS).take(WIFI_STATUS_READS)
                                .concatMap(read -> NetworkSettingApi.getNetworkBase(this, loginInfo))
                                .takeUntil(ConnectDeviceActivity::isWifiJoined).takeLast(1)
                        : io.reactivex.Observable.just(response))
                .subscribe(this::onWifiSaved, throwable -> onWifiRefused());
    }

    private void onWifiSaved(ApiResponse<NetWorkBaseInfo> response) {
        if (isWifiJoined(response)) {
            addDevice(mCredentials);
        } else {
            onWifiRefused();
        }
    }

    private static boolean isWifiJoined(ApiResponse<NetWorkBaseInfo> response) {
        NetWorkBaseInfo info = response.getData();
        return "success".equals(response.getResult()) && info != null && info.getWifi() != null
                && WIFI_CONNECTED.equals(info.getWifi().getStatus());
    }

    private void onWifiRefused() {
        mStateText.setText(R.string.IDS_SAVE_FAILED);
        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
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
            mStateText.setText(R.string.SERVERLIST_ALERTOR_CONTENT_DEVICE_EXIST);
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
