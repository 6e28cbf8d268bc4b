package com.dallatia.camviewplus.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * A fragment with a bound layout and a LifecycleViewModel that follows the fragment's view: once
 * the view exists the view model is made and bound (bindViewModel), and its ViewEvents go to
 * showView.
 */
public abstract class BaseLifecycleFragment<B extends ViewDataBinding, VM extends LifecycleViewModel> extends BaseFragment {
    protected B mDataBinding;
    protected VM mViewModel;

    protected abstract int getLayoutResId();

    protected abstract Class<VM> getModelClass();

    protected abstract void bindViewModel();

    /**
     * @return true when the event was handled
     */
    protected boolean showView(ViewEvent event) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        mViewModel = new ViewModelProvider(this).get(getModelClass());
        getViewLifecycleOwner().getLifecycle().addObserver(mViewModel);
        bindViewModel();
        mViewModel.getViewEvent().observe(getViewLifecycleOwner(), this::showView);
    }
}
