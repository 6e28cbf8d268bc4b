/*
 * Sets up a remote-setting activity. Its layout is bound with the activity as lifecycle owner, and
 * its view model is created in the activity's scope. bindViewModel runs last, once both exist. A
 * LifecycleViewModel is also registered to observe this activity's lifecycle.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dallatia.camviewplus.base.DialogBaseActivity;
import com.dallatia.camviewplus.base.LifecycleViewModel;
import com.dallatia.camviewplus.base.ViewEvent;

/**
 * A remote-setting screen with a bound layout and a view model that its fragments share. A
 * LifecycleViewModel's ViewEvents go to showView.
 */
public abstract class BaseRemoteSettingActivity<B extends ViewDataBinding, VM extends ViewModel> extends DialogBaseActivity {
    protected B mDataBinding;
    protected VM mViewModel;

    protected abstract Class<VM> getModelClass();

    protected abstract void bindViewModel();

    /**
     * @return true when the event was handled
     */
    protected boolean showView(ViewEvent event) {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        mDataBinding.setLifecycleOwner(this);
        // Scoped to the activity, so fragments that ask ViewModelProvider on this activity for the
        // same class get this same instance.
        mViewModel = new ViewModelProvider(this).get(getModelClass());
        if (mViewModel instanceof LifecycleViewModel) {
            getLifecycle().addObserver((LifecycleViewModel) mViewModel);
            ((LifecycleViewModel) mViewModel).getViewEvent().observe(this, this::showView);
        }
        bindViewModel();
    }
}
