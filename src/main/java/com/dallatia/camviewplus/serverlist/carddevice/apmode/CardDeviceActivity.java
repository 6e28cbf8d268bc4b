/*
 * Runs the first step of card-device setup. Each time the screen becomes visible it asks for fine
 * location permission through PermissionX. The Next button passes the deviceId it was launched
 * with on to SetWorkWifiActivity. If permission is refused, non-cancelable dialogs either repeat
 * the request or send the user to the app's system settings. If the user declines there, the
 * screen closes.
 */
package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.AlertDialog;
import com.dallatia.camviewplus.utils.AppConstants;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

import java.util.List;

public class CardDeviceActivity extends AppCompatActivity {
    private final static String TAG = CardDeviceActivity.class.getSimpleName();

    @BindView(R.id.iv_title_menu)
    ImageView titleMenuImg;

    @BindView(R.id.iv_title_next)
    ImageView titleNextImg;

    @BindView(R.id.tv_title)
    TextView titleBarTv;

    @BindView(R.id.cube_check)
    CheckBox cb;

    @BindView(R.id.cube_next)
    Button cubeBtn;

    /**
     * Read from the launching intent's "deviceId" extra in onCreate and forwarded unchanged. It is
     * null when the extra is absent.
     */
    private String deviceId;

    /**
     * Sets the title text. Each icon is shown with the given drawable only when its id is above
     * zero. Zero or a negative id, such as the -1 passed by setUpToolBar, hides that icon.
     */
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
     * Acts only when some permission is still denied. The dialog cannot be dismissed, and its
     * single button runs the request again, so the user is kept in this loop until permission is
     * granted or PermissionX forwards to settings.
     */
    private void showPermissionDialog(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (!allGranted) {
            new AlertDialog(this).builder()
                    .setTitle(R.string.AUTHORITY_NOTICE_TITLE)
                    .setMsg(R.string.LIVE_PTZ_NO_PERMISSION)
                    .setPositiveButton(R.string.PERMISSION_NEXT_STEP, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            locationPermissionCheck();
                        }
                    })
                    .setCancelable(false).show();
        }
    }

    private void finishActivity(View v) {
        finish();
    }

    /**
     * Opens the app's system settings page through AppConstants and then closes this screen. A
     * fresh instance will check the permission again in its own onStart.
     */
    private void goToAppSettings(View v) {
        AppConstants.gotoAppSettingPage(this);
        finish();
    }

    /**
     * Shares one request flow between onStart and the retry dialog.
     */
    private void locationPermissionCheck() {
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    // PermissionX calls this for permissions that can no longer be requested by
                    // dialog, so the only offers left are the settings page or leaving the screen.
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        new AlertDialog(CardDeviceActivity.this)
                                .builder()
                                .setTitle(R.string.AUTHORITY_NOTICE_TITLE)
                                .setMsg(R.string.LIVE_PTZ_NO_PERMISSION)
                                .setPositiveButton(R.string.AUTHORITY_NOTICE_CONFIRM, v -> goToAppSettings(v))
                                .setNegativeButton(R.string.FILE_ALERTOR_CANCEL, v -> finishActivity(v))
                                .setCancelable(false).show();
                    }
                })
                .request((allGranted, grantedList, deniedList) -> {
                    // Receives the outcome of the request. When permission is already granted,
                    // allGranted is true and no dialog appears.
                    showPermissionDialog(allGranted, grantedList, deniedList);
                });
    }

    private void setUpToolBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        // -1 hides the right-hand icon, leaving only the back arrow.
        changeToolbar(getString(R.string.SERVERLIST_CARD_DEVICE_INITIALIZE_TITLE), R.drawable.ic_back, -1);
    }

    @OnClick({R.id.iv_title_menu, R.id.cube_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_menu:
                onBackPressed();
                break;
            // The permission result does not gate this button, so the next screen can open even
            // while location is denied.
            case R.id.cube_next:
                Intent intent=new Intent(this,SetWorkWifiActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
                break;
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_device);
        // Must follow setContentView, because the bound views are looked up in that layout. It
        // must also precede setUpToolBar, which writes to those views.
        ButterKnife.bind(this);
        deviceId= getIntent().getStringExtra("deviceId");
        setUpToolBar();
        StatusBarUtils.setDrawable(this,getResources().getDrawable(R.drawable.shape_statusbar_bg,getTheme()));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from SetWorkWifiActivity or from settings, so a
        // permission revoked in the meantime is asked for again.
        locationPermissionCheck();
    }
}
