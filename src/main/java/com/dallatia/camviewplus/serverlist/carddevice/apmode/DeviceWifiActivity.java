/*
 * Guides the user to join the card device's own access point. The network name is "CARD_" followed
 * by deviceId, and the password is deviceId itself; for deviceId "A1B2" that gives SSID
 * "CARD_A1B2" with password "A1B2". The Finish button compares the phone's current SSID with that
 * name. On a match it opens ConnectDeviceActivity, passing along the work Wi-Fi credentials
 * received from the previous screen. On no match it opens system Wi-Fi settings. Every launch with
 * REQUEST_CODE goes through the overridden startActivityForResult, which schedules a 15-second
 * SSID check that warns if the phone is still not joined. The check is cancelled in onDestroy.
 */
package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;
import com.dallatia.camviewplus.utils.TimerUtils;
import com.dallatia.camviewplus.utils.WifiManagerUtil;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class DeviceWifiActivity extends AppCompatActivity {
    private final static String TAG = DeviceWifiActivity.class.getSimpleName();
    /**
     * Prefixed to deviceId to form the device's access point name, both in the displayed text and
     * in each SSID comparison.
     */
    private final static String AP_WIFI_SSID_PREFIX="CARD_";

    /**
     * The two work Wi-Fi values come from the launching intent. This screen only carries them
     * forward to ConnectDeviceActivity.
     */
    private String workWifiName;
    private String workWifiPassword;
    private String deviceId;
    /**
     * Shared by initWifi, the timed check and the Finish handler. Each comparison reloads it
     * first.
     */
    private String ssid;

    /**
     * Marks a Wi-Fi settings launch that should be followed by the delayed connection check.
     */
    static final int REQUEST_CODE = 1;

    @BindView(R.id.iv_title_menu)
    ImageView titleMenuImg;

    @BindView(R.id.iv_title_next)
    ImageView titleNextImg;

    @BindView(R.id.tv_title)
    TextView titleBarTv;

    @BindView(R.id.device_wifi_name)
    EditText deviceWifiName;

    @BindView(R.id.device_wifi_password)
    EditText deviceWifiPassword;

    @BindView(R.id.coppy_password)
    ImageView copyPassword;

    @BindView(R.id.connect_device_wifi)
    TextView connectDeviceWifi;

    @BindView(R.id.finish_connect_device_wifi)
    Button finishConnectDeviceWifi;

    private void changeToolbar(String textTitle, int imgId1, int imgId2) {
        titleBarTv.setText(textTitle);
        if (imgId1 > 0) {
            titleMenuImg.setImageDrawable(getResources().getDrawable(imgId1, getTheme()));
            titleMenuImg.setVisibility(View.VISIBLE);
        } else {
            titleMenuImg.setVisibility(View.GONE);
        }
        if (imgId2 > 0) {
            titleNextImg.setImageDrawable(getResources().getDrawable(imgId2, getTheme()));
            titleNextImg.setVisibility(View.VISIBLE);
        } else {
            titleNextImg.setVisibility(View.GONE);
        }
    }

    // After 15 seconds, warn the user if the phone is not joined to the device's access point
    private void checkDeviceWifiIsConnected(){
        TimerUtils.timer(15000, new TimerUtils.TimerCallback() {
            @Override
            public void doNext(long number) {
                // Reads the SSID afresh when the timer fires, so it reflects whatever the user
                // joined while in settings.
                ssid=WifiManagerUtil.getConnectedSsid(DeviceWifiActivity.this);
                if(ssid.equals(AP_WIFI_SSID_PREFIX+deviceId)||ssid==AP_WIFI_SSID_PREFIX+deviceId){

                }else {
                    // Builds the warning, with the expected SSID appended to the message. Its join
                    // action goes back through the overridden startActivityForResult, which
                    // schedules another 15-second check. Cancel only dismisses the dialog, and no
                    // further check is scheduled.
                    DialogBuilder dialogBuilder=new CustomDialog.MessageDialogBuilder(DeviceWifiActivity.this);
                    ((CustomDialog.MessageDialogBuilder) dialogBuilder.setTitle(R.string.NOTIFICATIONS_ALERTOR_NOTICE))
                            .setMessage(getString(R.string.SERVERLIST_CARD_DEVICE_AP_MODE_CONNECTED_DEVICE_WIFI_FAILED)+" "+AP_WIFI_SSID_PREFIX+deviceId)
                            .addAction(Gravity.NO_GRAVITY, R.string.SERVERLIST_CARD_DEVICE_AP_MODE_JOIN_DEVICE_WIFI, Gravity.NO_GRAVITY, new CustomDialogAction.ActionListener() {
                                @Override
                                public void onClick(CustomDialog dialog, int which) {
                                    Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivityForResult(intent,REQUEST_CODE);
                                    dialog.dismiss();
                                }
                            })
                            .setLeftAction(R.string.FILE_ALERTOR_CANCEL, 2, new CustomDialogAction.ActionListener() {
                                @Override
                                public void onClick(CustomDialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    // The timer can fire after the user has left this screen. Showing a dialog on
                    // a finishing or destroyed activity fails on Android, so in that case the
                    // warning is skipped.
                    if (isLiving(DeviceWifiActivity.this)) {

                        dialogBuilder.show();
                    }
                }
            }
        });
    }

    private void initData(){
        // Underlines the "connect" text so it reads as a link.
        connectDeviceWifi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        Intent intent=getIntent();
        deviceId=intent.getStringExtra("deviceId");
        workWifiName=intent.getStringExtra("workWifiName");
        workWifiPassword=intent.getStringExtra("workWifiPassword");

        // Both fields are filled from deviceId alone. The password field holds the same value the
        // copy button puts on the clipboard.
        deviceWifiName.setText(AP_WIFI_SSID_PREFIX+deviceId);
        deviceWifiPassword.setText(deviceId);
    }
    private void initWifi(){
        ssid=WifiManagerUtil.getConnectedSsid(this);
    }

    /**
     * Returns true only for a non-null activity that is neither finishing nor destroyed.
     */
    private boolean isLiving(Activity activity) {
        if (activity == null) {
            return false;
        } else if (activity.isFinishing()) {
            return false;
        } else if (activity.isDestroyed()) {
            return false;
        } else {
            return true;
        }
    }


    private void intent2LoginCardDeviceActivity(){
        ssid=WifiManagerUtil.getConnectedSsid(this);
        // On a match, only deviceId and the work Wi-Fi values are passed on. No device login
        // credentials are added here.
        if(ssid.equals(AP_WIFI_SSID_PREFIX+deviceId)||ssid==AP_WIFI_SSID_PREFIX+deviceId){
            Intent intent=new Intent(this,ConnectDeviceActivity.class);
            intent.putExtra("workWifiName",workWifiName);
            intent.putExtra("workWifiPassword",workWifiPassword);
            intent.putExtra("deviceId",deviceId);
            startActivity(intent);
        }else {
            Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Launching with REQUEST_CODE also schedules the timed check, through the override
            // below.
            startActivityForResult(intent,REQUEST_CODE);
        }
    }

    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        changeToolbar(getString(R.string.SERVERLIST_CARD_DEVICE_AP_MODE_TITLE), R.drawable.ic_back, -1);
    }

    @OnClick({R.id.iv_title_menu,R.id.finish_connect_device_wifi,R.id.coppy_password,R.id.connect_device_wifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_menu:
                onBackPressed();
                break;
            case R.id.finish_connect_device_wifi:
                intent2LoginCardDeviceActivity();
                break;
            case R.id.coppy_password:
                // Copies the current text of the password field, so any edit the user made to it
                // is copied too.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("text", deviceWifiPassword.getText());
                clipboard.setPrimaryClip(clip);
                ToastUtils.showShort(R.string.SERVERLIST_CARD_DEVICE_COPY_SUCCESS);
                break;
            case R.id.connect_device_wifi:
                // Uses plain startActivity, so unlike the Finish path this opens settings without
                // scheduling a connection check.
                Intent intent=new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_wifi);
        ButterKnife.bind(this);
        setUpToolBar();
        StatusBarUtils.setDrawable(this,getResources().getDrawable(R.drawable.shape_statusbar_bg,getTheme()));
        // Both calls come after ButterKnife.bind, because initData writes to the bound fields.
        initWifi();
        initData();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        if(requestCode==REQUEST_CODE){
            checkDeviceWifiIsConnected();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check is to run while the user is in Wi-Fi settings, so it is cancelled only when
        // this activity goes away.
        TimerUtils.cancel();
    }
}
