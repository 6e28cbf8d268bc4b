package com.dallatia.camviewplus.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * A screen with a bound layout and a LifecycleViewModel. onCreate reads the intent
 * (handleIntent), binds getLayoutResId(), makes the view model, binds it (bindViewModel) and then
 * passes each of its ViewEvents to showView.
 */
public abstract class BaseLifecycleActivity<B extends ViewDataBinding, VM extends LifecycleViewModel> extends BaseActivity {
    protected B mDataBinding;
    protected VM mViewModel;

    protected abstract Class<VM> getModelClass();

    protected abstract void bindViewModel();

    protected void handleIntent() {
    }

    /**
     * @return true when the event was handled
     */
    protected boolean showView(ViewEvent event) {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        handleIntent();
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        mDataBinding.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(getModelClass());
        getLifecycle().addObserver(mViewModel);
        bindViewModel();
        mViewModel.getViewEvent().observe(this, this::showView);
    }
}
