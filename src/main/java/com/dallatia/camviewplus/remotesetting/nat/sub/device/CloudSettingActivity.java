/*
 * Connects a settings list, a title bar and an Activate button to a CloudSettingHelper, which
 * fills the observables this activity passes in. mItems carries the rows; mCloudStorageEnabled
 * enables or disables the button; mLoading shows or hides the progress dialog; mQueryError opens
 * the exit-or-refresh dialog; and mActivated reports a finished activation. Each row's edits go
 * back to the helper through setItemData, and both the title's save and the back prompt call
 * saveData. When mActivating is set and the helper reports isActiveCloudStorage, onResume reads
 * the Dropbox credential and passes its tokens to the helper.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.device;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.DialogBaseActivity;
import com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudActivateBean;
import com.dropbox.core.android.Auth;
import com.dropbox.core.oauth.DbxCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * Device > Cloud storage of one device ("DevicePrimaryKey"), as CloudSettingHelper loads, edits
 * and saves it. Activate (while cloud storage is on) has the device activate its cloud, or for
 * Dropbox starts Dropbox's sign-in; back on this screen the token it gave goes to the device.
 */
public class CloudSettingActivity extends DialogBaseActivity {
    private final MutableLiveData<List<BaseSettingItem>> mItems = new MutableLiveData<>();
    /**
     * Enables or disables the Activate button through the callback registered in onCreate.
     */
    private final ObservableBoolean mCloudStorageEnabled = new ObservableBoolean();
    /**
     * Each change shows or dismisses the progress dialog.
     */
    private final ObservableBoolean mLoading = new ObservableBoolean();
    /**
     * Only a TRUE value opens the query-failed dialog; false and null are ignored.
     */
    private final MutableLiveData<Boolean> mQueryError = new MutableLiveData<>();
    /**
     * Any value posted here, whatever it holds, shows the success toast and reloads the page.
     */
    private final MutableLiveData<CloudActivateBean> mActivated = new MutableLiveData<>();
    private CloudSettingHelper mHelper;
    private RemoteSettingMultiAdapter mAdapter;
    /**
     * Set by Activate; cleared once the token of the Dropbox sign-in it started went to the device.
     */
    private boolean mActivating;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_cloud_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // The key defaults to -1 when the extra is missing. Returning early leaves mHelper null,
        // which is why onBackPressed checks it.
        RSDevice device = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(getIntent().getLongExtra("DevicePrimaryKey", -1L));
        if (device == null) {
            finish();
            return;
        }
        mHelper = new CloudSettingHelper(this, device);
        LayoutRemoteTitleBinding title = DataBindingUtil.bind(findViewById(R.id.title_layout));
        title.setLifecycleOwner(this);
        title.setTitleVm(new RemoteSettingBase() {
            @Override
            public int getTitleName() {
                return R.string.REMOTESETTING_DEVICE_CLOUD_STORAGE;
            }

            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onSave() {
                mHelper.saveData();
            }
        });
        // Starts empty; onItemsLoaded fills it on every load.
        mAdapter = new RemoteSettingMultiAdapter(null, this);
        ((RecyclerView) findViewById(R.id.cloud_recycler_view)).setAdapter(mAdapter);
        View activate = findViewById(R.id.activate_button);
        activate.setOnClickListener(v -> {
            // Set before the call so that onResume, run when the activation's screen returns,
            // knows a token may be waiting.
            mActivating = true;
            mHelper.activateCloud(mActivated);
        });
        mCloudStorageEnabled.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The button is enabled or disabled each time the flag changes.
                activate.setEnabled(mCloudStorageEnabled.get());
            }
        });
        mLoading.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mLoading.get()) {
                    showProgressDialog();
                } else {
                    dismissProgressDialog();
                }
            }
        });
        // Every load, including a refresh from the title bar, passes through onItemsLoaded.
        mItems.observe(this, this::onItemsLoaded);
        mQueryError.observe(this, error -> {
            if (Boolean.TRUE.equals(error)) {
                showQueryFailed();
            }
        });
        mActivated.observe(this, activated -> {
            ToastUtils.showShort(R.string.IDS_ACTIVATE_SUCCESS);
            loadData();
        });
        loadData();
    }

    private void loadData() {
        mHelper.loadData(mItems, mCloudStorageEnabled, mLoading, mQueryError);
    }

    /**
     * Each row's change goes to the helper: the switch's state, a drop-down's position, the
     * folder name's text.
     */
    private void onItemsLoaded(List<BaseSettingItem> items) {
        // Copied into a new list because the adapter takes MultiItemEntity elements, and a list of
        // BaseSettingItem cannot be passed as one.
        mAdapter.setNewData(new ArrayList<MultiItemEntity>(items));
        // Observers are added to each new row, so a row's edits reach the helper only for as long
        // as that row belongs to the current load.
        for (BaseSettingItem item : items) {
            if (item instanceof SwitchItem) {
                ((SwitchItem) item).getLabelValue().observe(this, on -> mHelper.setItemData(item, on));
            } else if (item instanceof SpinnerItem) {
                ((SpinnerItem) item).getCheckedPosition().observe(this, position -> {
                    // A null or negative position means nothing is chosen, and it is not passed
                    // on.
                    if (position != null && position >= 0) {
                        mHelper.setItemData(item, position);
                    }
                });
            } else if (item instanceof RemoteSettingEditTipsItem) {
                ((RemoteSettingEditTipsItem) item).getLabelValue().observe(this, text -> mHelper.setItemData(item, text));
            }
        }
    }

    /**
     * Back from Dropbox's sign-in: its token goes to the device, once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, the first one included. mActivating keeps this from running
        // before Activate was pressed, and clearing it first sends the token at most once per
        // press.
        if (mActivating && mHelper.isActiveCloudStorage()) {
            mActivating = false;
            // A credential carries both an access token and a refresh token. Without one, the
            // plain OAuth2 token string is sent and the refresh token is null.
            DbxCredential credential = Auth.getDbxCredential();
            mHelper.setDropboxToken(credential != null ? credential.getAccessToken() : Auth.getOAuth2Token(),
                    credential != null ? credential.getRefreshToken() : null);
        }
    }

    @Override
    public void onBackPressed() {
        // With no changes, back closes at once; with changes, the user chooses between saving and
        // discarding.
        if (mHelper != null && mHelper.checkDataChange()) {
            SettingDialogs.showSaveTipsDialog(this, new SettingDialogs.SaveCallback() {
                @Override
                public void onSave() {
                    // The screen is not closed here; what follows the save is left to the helper.
                    mHelper.saveData();
                }

                @Override
                public void onUnSave() {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    private void showQueryFailed() {
        SettingDialogs.showQueryExceptionTipsDialog(this, new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onRefresh() {
                // Retrying reloads through the same observables, so a second failure opens this
                // dialog again.
                loadData();
            }
        });
    }
}
