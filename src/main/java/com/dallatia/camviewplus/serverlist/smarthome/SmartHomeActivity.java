/*
 * onCreate resolves the device from the intent, builds the view model and hooks its bindEnabled,
 * userName and mainStreamChecked fields to showState, so every change there redraws the account,
 * the bind label and the stream buttons. The assistant buttons, stream buttons, bind label and
 * Apply button only forward to the view model. The first query, setSmartHomeType(0), waits until
 * the device is connected, logging it in first when it is not. Between onStart and onStop the
 * activity takes ActionEvents from EventBus, which show or hide the progress and open the account
 * dialog whose answer starts the bind.
 */
package com.dallatia.camviewplus.serverlist.smarthome;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.model.data.ActionEvent;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A device's smart-home binding (Google Assistant or Amazon Alexa), shown and changed through
 * SmartHomeViewModel: the bound account with bind / unbind, and the stream the assistant shows.
 * Opened from the device list with "DevicePrimaryKey"; the device is logged in first. The
 * assistant's sign-in is not in this build: when the view model asks for the account, the user
 * enters its name.
 */
public class SmartHomeActivity extends AppCompatActivity {
    /**
     * Created only after the device is found; it stays null when onCreate finishes early, which
     * showState allows for.
     */
    private SmartHomeViewModel mViewModel;
    private RSDevice mDevice;
    private TextView mUserText;
    private TextView mBindText;
    private RadioButton mMainStream;
    private RadioButton mSubStream;
    private View mProgress;

    /**
     * Added to three view-model fields; a change of any of them redraws the whole state.
     */
    private final Observable.OnPropertyChangedCallback mStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showState();
        }
    };

    /**
     * Waits for the first connect after login: it unhooks itself before querying, so later
     * reconnects do not query again.
     */
    private final Observable.OnPropertyChangedCallback mConnectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (mDevice.isConnected.get()) {
                mDevice.isConnected.removeOnPropertyChangedCallback(this);
                // Type 0 is the assistant the Google button selects, the same first query onCreate
                // makes for a device that is already connected.
                mViewModel.setSmartHomeType(0);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.<TextView>findViewById(R.id.tv_title).setText(R.string.SMARTHOME_TITLE);
        ImageView back = findViewById(R.id.iv_title_menu);
        back.setImageResource(R.drawable.ic_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        mUserText = findViewById(R.id.tv_smart_home_user);
        mBindText = findViewById(R.id.tv_smart_home_bind);
        mMainStream = findViewById(R.id.rb_main_stream);
        mSubStream = findViewById(R.id.rb_sub_stream);
        mProgress = findViewById(R.id.pb_smart_home);

        // -1 stands for a missing extra.
        mDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(getIntent().getLongExtra("DevicePrimaryKey", -1));
        if (mDevice == null) {
            finish();
            return;
        }
        mViewModel = new SmartHomeViewModel(this);
        mViewModel.setDevice(mDevice);
        mViewModel.bindEnabled.addOnPropertyChangedCallback(mStateCallback);
        mViewModel.userName.addOnPropertyChangedCallback(mStateCallback);
        mViewModel.mainStreamChecked.addOnPropertyChangedCallback(mStateCallback);
        findViewById(R.id.rb_google).setOnClickListener(v -> mViewModel.setSmartHomeType(0));
        findViewById(R.id.rb_amazon).setOnClickListener(v -> mViewModel.setSmartHomeType(1));
        // The label reads Unbind while bindEnabled is true (see showState), so a tap does what the
        // label says.
        mBindText.setOnClickListener(v -> {
            if (mViewModel.bindEnabled.get()) {
                mViewModel.unBind();
            } else {
                mViewModel.bind();
            }
        });
        mMainStream.setOnClickListener(v -> mViewModel.onCheckMainStream());
        mSubStream.setOnClickListener(v -> mViewModel.onCheckSubStream());
        findViewById(R.id.tv_smart_home_apply).setOnClickListener(v -> mViewModel.save());
        // Draws the initial state before the first query answers, so the labels match the view
        // model before any answer arrives.
        showState();
        // Already connected: query at once; otherwise log in and let mConnectedCallback query once
        // isConnected turns true.
        if (mDevice.isConnected.get()) {
            mViewModel.setSmartHomeType(0);
        } else {
            mDevice.isConnected.addOnPropertyChangedCallback(mConnectedCallback);
            mDevice.login();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mDevice is null when onCreate finished early; removing the callback here also covers a
        // login that never connected, so the callback does not outlive the activity.
        if (mDevice != null) {
            mDevice.isConnected.removeOnPropertyChangedCallback(mConnectedCallback);
        }
    }

    /**
     * What the view model asks of its host: show or hide the progress, and the account to bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(ActionEvent event) {
        // MAIN thread mode makes these view changes run on the UI thread, whatever thread posted
        // the event.
        if (event.getEventType() == RSDefine.ActionEventType.ShowProgressBar) {
            mProgress.setVisibility(View.VISIBLE);
        } else if (event.getEventType() == RSDefine.ActionEventType.DisMissProgressBar) {
            mProgress.setVisibility(View.GONE);
        } else if (event.getEventType() == RSDefine.ActionEventType.GetSmartHomeAccount) {
            askAccount();
        }
    }

    private void askAccount() {
        CustomDialog.EditTextDialogBuilder builder = new CustomDialog.EditTextDialogBuilder(this);
        // Email keyboard for the account name; the text is not checked beyond trimming.
        builder.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        builder.setTitle(R.string.SMARTHOME_ACCOUNT)
                .setLeftAction(R.string.FILE_ALERTOR_CANCEL, 2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.SMARTHOME_BIND, 0, (dialog, index) -> {
                    // Cancel sends nothing; Bind passes the trimmed text (an empty string if the
                    // field is empty), then shows the progress before the request, which a
                    // DisMissProgressBar event hides again.
                    dialog.dismiss();
                    mViewModel.setEmail(builder.getEditText().getText().toString().trim());
                    mProgress.setVisibility(View.VISIBLE);
                    mViewModel.setSmartInfo(SmartHomeViewModel.BIND_OPERATION);
                })
                .show();
    }

    private void showState() {
        boolean bound = mViewModel != null && mViewModel.bindEnabled.get();
        mUserText.setText(mViewModel == null ? "" : mViewModel.userName.get());
        mBindText.setText(bound ? R.string.SMARTHOME_UNBIND : R.string.SMARTHOME_BIND);
        // Both buttons are set each time, so exactly one stays checked: true checks main and sends
        // stream 0, false checks sub and sends 1.
        boolean main = mViewModel != null && mViewModel.mainStreamChecked.get();
        mMainStream.setChecked(main);
        mSubStream.setChecked(!main);
        if (mViewModel != null) {
            // the stream that Apply sends is the one shown, also when it was read from the device
            mViewModel.setScreenStream(main ? 0 : 1);
        }
    }
}
