/*
 * Lists the devices from DeviceRepostiory in a RecyclerView and starts the add-device and
 * card-device flows. onCreate wires the toolbar, the list layout and the buttons once. onResume
 * builds a fresh adapter from the repository each time the screen comes back, so the list shows
 * what the repository holds at that moment. Every row binds its RSDevice, that device's model and
 * the one DeviceListItemViewModel shared by all rows.
 */
package com.dallatia.camviewplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.databinding.DeviceListItemBinding;
import com.dallatia.camviewplus.deviceedit.DeviceAddActivity;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.serverlist.DeviceListItemViewModel;
import com.dallatia.camviewplus.serverlist.carddevice.apmode.CardDeviceActivity;
import com.dallatia.camviewplus.utils.config.AppConfig;

import java.util.List;

/**
 * The launcher screen: the saved devices, and a button that adds one (and one that sets up a
 * card device, for brands that use them). Tapping a device opens its remote settings.
 */
public class MainActivity extends AppCompatActivity {
    private DeviceListItemViewModel mItemViewModel;
    private RecyclerView mDeviceList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            // The built-in toolbar title is turned off; the app name goes into tv_title on the
            // next line.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        this.<android.widget.TextView>findViewById(R.id.tv_title).setText(R.string.app_name);
        // One view model serves all rows: onBindViewHolder hands this same instance to each row
        // binding.
        mItemViewModel = new DeviceListItemViewModel(this);
        mDeviceList = findViewById(R.id.rv_device_list);
        mDeviceList.setLayoutManager(new LinearLayoutManager(this));
        // Started for a result under DeviceAddActivity.REQUEST_CODE. On return, onResume rebuilds
        // the list.
        findViewById(R.id.tv_add_device).setOnClickListener(v ->
                startActivityForResult(new Intent(this, DeviceAddActivity.class), DeviceAddActivity.REQUEST_CODE));
        View addCardDevice = findViewById(R.id.tv_add_card_device);
        // AppConfig.init runs in DallaTiaApplication.onCreate, before any activity is created, so
        // AppConfig is initialized by the time this line reads it.
        addCardDevice.setVisibility(AppConfig.config.isUseCardDevice() ? View.VISIBLE : View.GONE);
        addCardDevice.setOnClickListener(v -> askCardDeviceId());
    }

    /**
     * Card-device setup starts from the device's id, as printed on it.
     */
    private void askCardDeviceId() {
        CustomDialog.EditTextDialogBuilder builder = new CustomDialog.EditTextDialogBuilder(this);
        builder.setTitle(R.string.SERVERLIST_CARD_DEVICE_ID)
                .setLeftAction(R.string.FILE_ALERTOR_CANCEL, 2, (dialog, index) -> dialog.dismiss())
                .addAction(0, R.string.IDS_CONFIRM, 0, (dialog, index) -> {
                    // Trimmed, so input made only of spaces counts as empty. On empty input the
                    // dialog stays open and nothing starts. Otherwise the id goes to
                    // CardDeviceActivity under the extra key "deviceId".
                    String deviceId = builder.getEditText().getText().toString().trim();
                    if (!deviceId.isEmpty()) {
                        dialog.dismiss();
                        startActivity(new Intent(this, CardDeviceActivity.class).putExtra("deviceId", deviceId));
                    }
                })
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter on each resume rather than a notify on the old one. The adapter keeps the
        // list it is given and reads its size and items on every bind.
        mDeviceList.setAdapter(new DeviceAdapter(DeviceRepostiory.INSTANCE.getList()));
    }

    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
        private final List<RSDevice> devices;

        DeviceAdapter(List<RSDevice> devices) {
            this.devices = devices;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToParent is false because the RecyclerView adds the row view itself.
            return new Holder(DeviceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            RSDevice device = devices.get(position);
            holder.binding.setDevice(device);
            holder.binding.setDeviceModel(device.getModel());
            holder.binding.setViewModel(mItemViewModel);
            // Applies the three variables now instead of on the next frame, so a recycled row
            // never shows the previous device's values.
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final DeviceListItemBinding binding;

            Holder(DeviceListItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
