/*
 * Sets up one fragment page of a remote setting. It inflates a bound layout and wires a
 * BaseRemoteSettingViewModel to the device chosen by the fragment's arguments. It turns the view
 * model's loading, refresh and save flags into a progress dialog, a toast and the closing of the
 * activity. The steps in onViewCreated depend on each other: the view model must exist before it
 * receives its device. Observers are registered before initData, so the first results it posts are
 * seen.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;

/**
 * Skeleton of a remote-setting page. Once its bound layout is made it calls, in this order:
 * getViewModel, getIntentData (the device of the "DevicePrimaryKey" argument, handed to the view
 * model), bindViewModel, initListener, registerUIChangeLiveDataCallBack and the view model's
 * initData. It shows the view model's loading as a progress dialog, tells a failed refresh and
 * closes the screen after a save that asked to.
 */
public abstract class BaseRemoteSettingFragment<B extends ViewDataBinding, VM extends BaseRemoteSettingViewModel> extends Fragment {
    protected B mDataBinding;
    protected VM mViewModel;
    protected RSDevice mRsDevice;
    private ProgressDialog mProgressDialog;

    public abstract int getLayoutResId();

    public abstract String getLogTag();

    public abstract VM getViewModel();

    public abstract void bindViewModel();

    public abstract void initListener();

    /**
     * Scoped to this fragment, unlike a view model taken from the activity.
     */
    protected <T extends ViewModel> T getFragmentViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    protected void getIntentData() {
        Bundle arguments = getArguments();
        // With no arguments, or no key in them, -1 is looked up.
        long primaryKey = arguments == null ? -1 : arguments.getLong("DevicePrimaryKey", -1);
        mRsDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(primaryKey);
        // Replaces the context set in the view model's constructor with the application context.
        mViewModel.context = requireContext().getApplicationContext();
        mViewModel.device = mRsDevice;
    }

    public void registerUIChangeLiveDataCallBack() {
        // The observers use the view lifecycle, so they stop at onDestroyView; a null loading
        // value counts as not loading.
        mViewModel.loading.observe(getViewLifecycleOwner(), loading -> showLoading(Boolean.TRUE.equals(loading)));
        mViewModel.refreshResult.observe(getViewLifecycleOwner(), refreshed -> {
            // Only false is reported; true or null shows nothing.
            if (Boolean.FALSE.equals(refreshed)) {
                ToastUtils.showShort(R.string.ALERT_QUERY_DATA_FAILED);
            }
        });
        mViewModel.saveSuccess.observe(getViewLifecycleOwner(), exit -> {
            // A save with exit false keeps the screen open.
            if (Boolean.TRUE.equals(exit)) {
                requireActivity().finish();
            }
        });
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
        // The bindings follow the view's lifecycle, not the fragment's.
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        mViewModel = getViewModel();
        getIntentData();
        bindViewModel();
        initListener();
        registerUIChangeLiveDataCallBack();
        mViewModel.initData();
    }

    private void showLoading(boolean show) {
        if (show) {
            // One dialog is made lazily and reused; it cannot be cancelled, so it stays until
            // loading turns false.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(requireContext());
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        } else if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses a dialog that is still showing, so that it does not outlive the view.
        showLoading(false);
        super.onDestroyView();
    }
}
