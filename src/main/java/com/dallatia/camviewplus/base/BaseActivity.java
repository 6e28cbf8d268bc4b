package com.dallatia.camviewplus.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;

/**
 * Base of the app's screens: the content view is getLayoutResId(), and a back press goes first
 * to the fragment that set itself as FragmentBackListener.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private FragmentBackListener mFragmentBackListener;

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    public void setFragmentBackListener(FragmentBackListener fragmentBackListener) {
        mFragmentBackListener = fragmentBackListener;
    }

    @Override
    public void onBackPressed() {
        if (mFragmentBackListener != null && mFragmentBackListener.onInterceptBack()) {
            return;
        }
        super.onBackPressed();
    }
}
