/*
 * Collects a user name and password for the card device. It also carries the work Wi-Fi name,
 * password, deviceId and an optional activityid received from the launching intent. On Done it
 * packs all of these into an intent aimed at ConnectDeviceActivity. When activityid is present,
 * that activity is started and activityid is passed on as well. Otherwise the same intent is
 * handed back to the caller as a result with code 200, and this screen closes.
 */
package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import android.content.Intent;
import android.os.Bundle;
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

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class LoginCardDeviceActivity extends AppCompatActivity {
    private final static String TAG = LoginCardDeviceActivity.class.getSimpleName();
    /**
     * A result code of 200 rather than RESULT_OK, so a caller must test for 200 to read the
     * returned extras.
     */
    private final static int RESULT_CODE=200;

    @BindView(R.id.iv_title_menu)
    ImageView titleMenuImg;

    @BindView(R.id.iv_title_next)
    ImageView titleNextImg;

    @BindView(R.id.tv_title)
    TextView titleBarTv;

    @BindView(R.id.carddevice_user_name)
    EditText userName;

    @BindView(R.id.carddevice_password)
    EditText password;

    @BindView(R.id.login_card_tips)
    TextView tvTips;
    @BindView(R.id.done_login)
    Button doLogin;

    private String workWifiName;
    private String workWifiPassword;
    private String deviceId;
    /**
     * Chooses the exit path in onClick: a non-null value forwards to ConnectDeviceActivity, while
     * null returns a result to the caller.
     */
    private String activityid;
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

    /**
     * Extras that are absent come back as null and are forwarded as null.
     */
    private void initData(){
        Intent intent=getIntent();
        workWifiName=intent.getStringExtra("workWifiName");
        workWifiPassword=intent.getStringExtra("workWifiPassword");
        deviceId=intent.getStringExtra("deviceId");
        activityid=intent.getStringExtra("activityid");
    }

    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        changeToolbar(getString(R.string.SERVERLIST_CARD_DEVICE_LOGIN_DEVICE_TITLE), R.drawable.ic_back, -1);
    }

    @OnClick({R.id.iv_title_menu, R.id.done_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_menu:
                onBackPressed();
                break;
            case R.id.done_login:
                Intent intent=new Intent(this,ConnectDeviceActivity.class);
                // The fields are read as entered, so an empty field is sent as an empty string.
                intent.putExtra("deviceUserName",userName.getText().toString());
                intent.putExtra("devicePassword",password.getText().toString());
                intent.putExtra("workWifiName",workWifiName);
                intent.putExtra("workWifiPassword",workWifiPassword);
                intent.putExtra("deviceId",deviceId);
                if(activityid!=null){
                    intent.putExtra("activityid",activityid);
                    startActivity(intent);
                }else {
                    // Here the ConnectDeviceActivity intent is never started. It only carries the
                    // extras back to the caller's onActivityResult.
                    setResult(RESULT_CODE,intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_card_device);
        // Must run after setContentView and before setUpToolBar, which writes to the bound title
        // views.
        ButterKnife.bind(this);
        setUpToolBar();
        StatusBarUtils.setDrawable(this,getResources().getDrawable(R.drawable.shape_statusbar_bg,getTheme()));
        initData();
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

    }
}
