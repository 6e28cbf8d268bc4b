/*
 * Keeps one device-list row in step with an observable RSDevice, a DeviceModel and a
 * DeviceListItemViewModel. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings takes a snapshot of the bits and clears them under the lock, then refreshes only
 * the views whose bits are set. The device and its isConnected flag are watched through two
 * registration slots, so their change notices reach onFieldChange. Clicks pass through four
 * numbered listeners to _internalCallbackOnClick.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.DeviceModel;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.serverlist.DeviceListItemViewModel;
import com.dallatia.camviewplus.utils.config.AppConfig;

/**
 * Binds one row of the device list: the address and port, the user and the connection state of
 * the device. Tapping the row opens the device; the edit button opens its form, the live and
 * smart-home entries those screens.
 */
public class DeviceListItemBindingImpl extends DeviceListItemBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DeviceListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null as the id map means all 13 views are found by their binding tags rather
        // than by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }
    private DeviceListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 watches the device as a whole, slot 1 its isConnected flag.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.frameContainer.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.textFour.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 4);
        // Comes after the listeners are built so the pass it requests finds them non-null when bit
        // 0x20 attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidation bit. Every mask in executeBindings includes it,
                // and it is the only bit that reattaches the listeners and rereads the smart-home
                // setting.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids change nothing and return false; known ids go through the typed setters, so
        // a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 9 is device, 10 deviceModel and 29 viewModel.
        if (9 == variableId) {
            setDevice((RSDevice) variable);
        }
        else if (10 == variableId) {
            setDeviceModel((DeviceModel) variable);
        }
        else if (29 == variableId) {
            setViewModel((DeviceListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable RSDevice Device) {
        // Registering slot 0 lets change notices from the new device reach onFieldChange, and the
        // slot stops watching the previous device.
        updateRegistration(0, Device);
        this.mDevice = Device;
        synchronized(this) {
            // 0x1 falls in both the address mask 0x25 and the status mask 0x23.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setDeviceModel(@Nullable DeviceModel DeviceModel) {
        this.mDeviceModel = DeviceModel;
        synchronized(this) {
            // 0x4 falls only in mask 0x25, so a new model refreshes the address and user texts but
            // not the status text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DeviceListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings covers 0x8, so the view model changes no view and is read
            // only when a click arrives.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the device (0x1), slot 1 its isConnected flag (0x2).
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
                    mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter running during the pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RSDevice device = mDevice;
        DeviceModel deviceModel = mDeviceModel;
        String deviceModelAddressPort = null;
        String deviceModelUserName = null;
        String deviceIsConnectedText = null;

        // Mask 0x25 is 0x20 | 0x4 | 0x1. Example: after setDeviceModel alone the bits are 0x4, so
        // this block and its setText run, while the 0x23 and 0x20 blocks are skipped.
        if ((dirtyFlags & 0x25L) != 0) {
            // With a null model both strings stay null and are still written to textOne and
            // textTwo below.
            if (deviceModel != null) {
                // read deviceModel.address + ":" + deviceModel.port
                deviceModelAddressPort = deviceModel.getAddress() + ":" + deviceModel.getPort();
                // read deviceModel.userName
                deviceModelUserName = deviceModel.getUserName();
            }
        }
        // Mask 0x23 is 0x20 | 0x2 | 0x1: a new device, a flip of its isConnected flag, or a full
        // invalidation.
        if ((dirtyFlags & 0x23L) != 0) {
            ObservableBoolean deviceIsConnected = null;
            boolean deviceIsConnectedGet = false;
            if (device != null) {
                // read device.isConnected
                deviceIsConnected = device.isConnected;
            }
            // Re-registering each pass moves the watch to the current device's flag; a null device
            // passes null and releases the slot.
            updateRegistration(1, deviceIsConnected);
            // A missing device or flag reads as false, so the row then shows the not-connected
            // text.
            if (deviceIsConnected != null) {
                deviceIsConnectedGet = deviceIsConnected.get();
            }
            // read device.isConnected.get() ? @string/SERVERLIST_CONNECTED : @string/SERVERLIST_NOT_CONNECTED
            deviceIsConnectedText = textThree.getResources().getString(deviceIsConnectedGet
                    ? R.string.SERVERLIST_CONNECTED : R.string.SERVERLIST_NOT_CONNECTED);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.textOne, deviceModelAddressPort);
            TextViewBindingAdapter.setText(this.textTwo, deviceModelUserName);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.textThree, deviceIsConnectedText);
        }
        // Because this block runs only on a full invalidation, a later change to AppConfig.config
        // shows only after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.frameContainer.setOnClickListener(mCallback1);
            this.textFour.setOnClickListener(mCallback2);
            this.iconTwo.setOnClickListener(mCallback3);
            this.iconThree.setOnClickListener(mCallback4);
            // read AppConfig.config.isEnableSmartHome() ? View.VISIBLE : View.GONE
            this.iconThree.setVisibility(AppConfig.config.isEnableSmartHome() ? View.VISIBLE : View.GONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 is the row, which opens the device; 2 is the edit button, 3 live view and 4 smart
        // home. Nothing happens without a viewModel.
        DeviceListItemViewModel viewModel = mViewModel;
        // Both fields are read when the click happens, so a view model set after binding still
        // receives clicks; the device may be null.
        RSDevice device = mDevice;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                viewModel.onItemClick(device);
                break;
            case 2:
                viewModel.onEditClick(device);
                break;
            case 3:
                viewModel.onLiveClick(device);
                break;
            case 4:
                viewModel.onSmartHomeClick(device);
                break;
        }
    }
}
