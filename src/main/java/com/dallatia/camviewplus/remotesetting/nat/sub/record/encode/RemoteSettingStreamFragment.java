/*
 * Shows the setting items for one stream type as a RecyclerView list and links each item's
 * LiveData back to the view model. bindViewModel reads streamType from the arguments and gives the
 * model a repository for mRsDevice. initListener builds the adapter, subscribes to the item list,
 * the save result and the query-exception flag, and sets the title. Each list emission replaces
 * the adapter data and attaches observers that send edits through setItemData. Leaving by the back
 * arrow or the activity's back key goes through checkDataChange, and the copy item opens
 * ParameterCopyActivity, whose chosen channels return in onActivityResult.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.record.encode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.RemoteSettingStreamFragmentBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;

import java.util.ArrayList;
import java.util.List;

public class RemoteSettingStreamFragment extends BaseRemoteSettingFragment<RemoteSettingStreamFragmentBinding, RemoteSettingStreamModel> implements FragmentBackListener {
    /**
     * Set in onAttach and cleared in onDetach, so this fragment is the activity's back listener
     * only while it is attached.
     */
    private RemoteSettingStreamActivity mStreamActivity;
    private RemoteSettingMultiAdapter mAdapter;
    /**
     * Stays 0 (main stream) until bindViewModel reads the "streamType" argument.
     */
    private int mStreamType = 0;

    private static final String STATE_SUCCESS = "success";
    /**
     * Lets onActivityResult tell the copy screen's result apart from other results.
     */
    private static final int REQ_CODE_COPY = 1;

    /**
     * When there are edits, the activity stays open behind the dialog: choosing save only starts
     * saveData, and choosing not to save finishes without saving.
     */
    private void checkDataChange() {
        if (mViewModel.checkDataChange()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    private void replaceAdapterData(List<BaseSettingItem> itemList) {
        mAdapter.replaceData(itemList);
    }

    private void initAdapter() {
        // Starts empty; rows arrive only when resultData emits a list.
        mAdapter = new RemoteSettingMultiAdapter(null, this);
        mDataBinding.recyclerView.setAdapter(mAdapter);
        initData();
    }

    private void initData() {
        mViewModel.getResultData().observe(this, this::observeItems);
        // A result equal to "success" shows the saved toast; any other result, including null,
        // shows the failed one.
        mViewModel.getSaveLiveData().observe(this, response -> ToastUtils.showShort(STATE_SUCCESS.equals(response.getResult()) ? R.string.IDS_SAVE_SUCCESS : R.string.IDS_SAVE_FAILED));
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
    }

    private void onCheckedChanged(BaseSettingItem baseSettingItem, Integer checkedPosition) {
        mViewModel.setItemData(baseSettingItem.getId(), checkedPosition);
    }

    private void onCopyClick(ClickItem clickItem) {
        // When copying is not supported, the click is ignored without feedback.
        if (mViewModel.checkSupportCopy()) {
            Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
            intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
            intent.putExtra("Channels", mViewModel.getSupportCopyChannel());
            startActivityForResult(intent, REQ_CODE_COPY);
        }
    }

    private void onErrorTextChanged(BaseSettingItem baseSettingItem, RemoteSettingEditTipsItem item, String errorText) {
        // RecyclerView does not allow adapter changes during a layout pass, so the row refresh is
        // skipped then, while the save flag below is still updated.
        if (!mDataBinding.recyclerView.isComputingLayout()) {
            mAdapter.setData(mAdapter.getData().indexOf(baseSettingItem), item);
        }
        // Reads the item's current error value, not the argument. With several edit rows, the row
        // that changed last decides whether saving is enabled.
        if (!TextUtils.isEmpty(item.getErrorText().getValue())) {
            mViewModel.saveEnabled.setValue(false);
        } else {
            mViewModel.saveEnabled.setValue(true);
        }
    }

    private void onStringItemChanged(BaseSettingItem baseSettingItem, String value) {
        mViewModel.setItemData(baseSettingItem.getId(), value);
    }

    private void onObjectItemChanged(BaseSettingItem baseSettingItem, Object value) {
        mViewModel.setItemData(baseSettingItem.getId(), value);
    }

    private void setUpToolBarListener() {
        String title = "";
        // An unexpected stream type leaves the title empty.
        switch (mStreamType) {
            case 0:
                title = getString(R.string.IDS_SETTINGS_REC_ENCODE_MAIN_STREAM);
                break;
            case 1:
                title = getString(R.string.IDS_SETTINGS_REC_ENCODE_SUB_STREAM);
                break;
            case 2:
                title = getString(R.string.IDS_SETTINGS_REC_ENCODE_MOBILE_STREAM);
                break;
        }
        mDataBinding.tvTitle.setText(title);
        mDataBinding.ivBack.setOnClickListener(this::onCloseClick);
    }

    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(getActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                // Reruns the full load: range first, then the stream parameters.
                mViewModel.refresh();
            }
        });
    }

    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveData();
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    private void observeItems(List<BaseSettingItem> itemList) {
        // Posting defers the adapter swap until after the current layout pass. The observers below
        // are attached at once.
        mDataBinding.recyclerView.post(() -> replaceAdapterData(itemList));

        // Each emission adds observers to every item's LiveData, chosen by item type. Spinners
        // report positions, click items report copy clicks, edit rows report both error text and
        // value, and all other items report their value.
        for (BaseSettingItem item : itemList) {
            if (item instanceof SpinnerItem) {
                ((SpinnerItem) item).getCheckedPosition()
                        .observe(this, checkedPosition -> onCheckedChanged(item, checkedPosition));
            } else if (item instanceof ClickItem) {
                ((ClickItem) item).getClickListener()
                        .observe(this, this::onCopyClick);
            } else if (item instanceof RemoteSettingEditTipsItem) {
                RemoteSettingEditTipsItem remoteSettingEditTipsItem = (RemoteSettingEditTipsItem) item;
                // Error text is tied to the view lifecycle, while the other item observers use the
                // fragment itself as owner.
                remoteSettingEditTipsItem.getErrorText()
                        .observe(getViewLifecycleOwner(), errorText -> onErrorTextChanged(item, remoteSettingEditTipsItem, errorText));
                remoteSettingEditTipsItem.getLabelValue()
                        .observe(this, (value -> onStringItemChanged(item, value)));
            } else {
                item.getLabelValue()
                        .observe(this, (value -> onObjectItemChanged(item, value)));
            }
        }
    }

    private void onQueryExceptionChanged(Boolean value) {
        // Only true opens the dialog; false is ignored.
        if (value) {
            showQueryExceptionTipsDialog();
        }
    }

    private void onCloseClick(View view) {
        checkDataChange();
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
        // A missing key gives 0 here, which matches the activity's fallback to the main stream.
        mStreamType = getArguments().getInt("streamType");
        mViewModel.setStreamType(mStreamType);
        mViewModel.setRepository(new RemoteSettingStreamRepository(mRsDevice));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_stream_fragment;
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public RemoteSettingStreamModel getViewModel() {
        return getFragmentViewModel(RemoteSettingStreamModel.class);
    }

    @Override
    public void initListener() {
        initAdapter();
        setUpToolBarListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled copy screen or a missing result intent leaves the settings untouched.
        if (requestCode == REQ_CODE_COPY && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> copyChannels = data.getStringArrayListExtra("Channels");
            String currentChannel = data.getStringExtra("CurrentChannel");
            mViewModel.copy(currentChannel, copyChannels);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be RemoteSettingStreamActivity; any other host throws
        // ClassCastException.
        mStreamActivity = (RemoteSettingStreamActivity) context;
        mStreamActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        checkDataChange();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener stops the activity from calling a detached fragment; after this,
        // back presses do nothing.
        mStreamActivity.setFragmentBackListener(null);
        mStreamActivity = null;
    }
}
