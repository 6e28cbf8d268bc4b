/*
 * Hosts the native remote setting screens for one device. onCreate reads the device key and a
 * from-live flag from the launching intent and sets up a toolbar with its own title text and back
 * icon. Setting fragments call back through the two interfaces it implements to read the key and
 * the flag and to push titles. When the flag is set, both the toolbar icon and the hardware back
 * key finish the activity.
 */
package com.dallatia.camviewplus.remotesetting.nat.menu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.menu.view.BaseSettingFragment;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingNativeActivity extends BaseActivity implements RemoteSettingView, BaseSettingFragment.SettingFragmentListener {

    private static final String TAG = "RemoteSettingNativeActivity";
    private long mDevicePrimaryKey = -1;
    private Toolbar mToolbar;
    private TextView mTvTitleBar;
    private ImageView mIvTitleBack;
    private boolean mIsFromLive = false;

    /**
     * When not from live, the icon goes through normal back handling, which pops any fragment back
     * stack entry before it closes the activity.
     */
    private void onBackClicked(View v) {
        if (mIsFromLive) {
            finish();
        } else {
            onBackPressed();
        }
    }

    /**
     * The action bar's own title and home button are turned off so that only the custom tv_title
     * and iv_title_menu views show; getSupportActionBar can return null, hence the check.
     */
    private void setUpToolBar() {
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar!=null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
        mTvTitleBar = mToolbar.findViewById(R.id.tv_title);
        mTvTitleBar.setText(R.string.REMOTESETTING_TITLE);
        mIvTitleBack = mToolbar.findViewById(R.id.iv_title_menu);
        mIvTitleBack.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, getTheme()));
        mIvTitleBack.setVisibility(View.VISIBLE);
        mIvTitleBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_statusbar_bg, this.getTheme()));
        // setUpToolBar looks up R.id.toolbar, so the content view must already be set. changeTitle
        // depends on this call, because mTvTitleBar stays null until it runs.
        setUpToolBar();
        // Without a "DevicePrimaryKey" extra, the key is -1, and getDevicePrimaryKey hands that
        // value to fragments unchanged.
        mDevicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        mIsFromLive = getIntent().getBooleanExtra("isFromLive", false);
        LogUtil.d(TAG, "onCreate mDevicePrimaryKey: %d", mDevicePrimaryKey);
    }

    @Override
    public void changeTitle(String title) {
        mTvTitleBar.setText(title);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_native_remote_setting;
    }

    @Override
    public long getDevicePrimaryKey() {
        return mDevicePrimaryKey;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromLive()) {
                this.finish();
            }
        }
        // The event still reaches the superclass after finish is called.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isFromLive() {
        return mIsFromLive;
    }
}
