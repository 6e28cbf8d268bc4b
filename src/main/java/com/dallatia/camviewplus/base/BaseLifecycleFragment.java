package com.dallatia.camviewplus.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;

/**
 * A fragment with a bound layout and a LifecycleViewModel that follows the fragment's view: once
 * the view exists the view model is made and bound (bindViewModel), and its ViewEvents go to
 * showView. The events every such page shows alike end there: a progress dialog from
 * "showLoading" to "dismissLoading", and a toast for "saveSuccess" and "saveFailed".
 */
public abstract class BaseLifecycleFragment<B extends ViewDataBinding, VM extends LifecycleViewModel> extends BaseFragment {
    public static final String SHOW_LOADING = "showLoading";
    public static final String DISMISS_LOADING = "dismissLoading";
    protected B mDataBinding;
    protected VM mViewModel;
    private ProgressDialog mProgressDialog;

    protected abstract int getLayoutResId();

    protected abstract Class<VM> getModelClass();

    protected abstract void bindViewModel();

    /**
     * @return true when the event was handled
     */
    protected boolean showView(ViewEvent event) {
        switch (event.getType()) {
            case SHOW_LOADING:
                if (mProgressDialog == null) {
                    mProgressDialog = new ProgressDialog(requireContext());
                    mProgressDialog.setCancelable(false);
                }
                mProgressDialog.show();
                return true;
            case DISMISS_LOADING:
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                return true;
            case "saveSuccess":
                ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                return true;
            case "saveFailed":
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                return true;
            default:
                return false;
        }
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

    @Override
    public void onDestroyView() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
