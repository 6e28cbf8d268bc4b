/*
 * Hosts one stream-settings fragment and turns the launching intent into that fragment's
 * arguments. The "ToFragment" view id selects stream type 0, 1 or 2, and the device key is passed
 * through unchanged. The activity does not handle back presses itself: it forwards them to
 * whichever FragmentBackListener the fragment registered.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.record.encode;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingStreamActivity extends BaseActivity {
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_stream;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only closes the activity if the
        // listener finishes it, and does nothing while no listener is set.
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        long deviceKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        // If the extra is missing or matches none of the three ids, no streamType is stored, and
        // the fragment's Bundle.getInt then returns 0, the main stream.
        int fragmentId = getIntent().getIntExtra("ToFragment", -1);
        Bundle bundle = new Bundle();
        Fragment fragment = new RemoteSettingStreamFragment();
        // stream type: 0 main, 1 sub, 2 mobile
        switch (fragmentId) {
            case R.id.setting_item_encode_mainstream:
                bundle.putInt("streamType", 0);
                break;
            case R.id.setting_item_encode_substream:
                bundle.putInt("streamType", 1);
                break;
            case R.id.setting_item_encode_mobilestream:
                bundle.putInt("streamType", 2);
                break;
        }
        bundle.putLong("DevicePrimaryKey", deviceKey);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener fragmentBackListener) {
        this.mFragmentBackListener = fragmentBackListener;
    }
}
