package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

/**
 * Hosts the page of one AI or thermal function that the menu opened, chosen by the page's API
 * paths: license plate detection, thermal measurement, sound detection, the functions with a time
 * window (cross counting, heat map) or any other detection. It hands the fragment the launch
 * extras as arguments; the fragment registers as its back listener.
 */
public class AiSetupActivity extends BaseActivity {
    private static final String[] EXTRAS = {"AIRemoteSettingTitle", "AIRemoteSettingRangeApi",
            "AIRemoteSettingGetApi", "AIRemoteSettingSetApi"};

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ai_setup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putLong("DevicePrimaryKey", getIntent().getLongExtra("DevicePrimaryKey", -1L));
        for (String key : EXTRAS) {
            args.putString(key, getIntent().getStringExtra(key));
        }
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(),
                fragmentName(String.valueOf(getIntent().getStringExtra("AIRemoteSettingSetApi"))));
        fragment.setArguments(args);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }

    /**
     * The class name of the page that edits what setApi saves.
     */
    protected String fragmentName(String setApi) {
        String page = AiSetupActivity.class.getPackage().getName() + ".";
        if (setApi.contains("/LPD/")) {
            return page + "LicensePlateFragment";
        } else if (setApi.contains("/Thermal/Setup/Measurement/")) {
            return page + "MeasurementFragment";
        } else if (setApi.contains("/SoundDetection/")) {
            return page + "SoundDetectionFragment";
        } else if (setApi.contains("/CrossCount/") || setApi.contains("/HeatMap/")) {
            return page + "AiSetup2Fragment";
        }
        return page + "AiSetup1Fragment";
    }
}
