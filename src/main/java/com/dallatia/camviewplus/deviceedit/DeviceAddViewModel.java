/*
 * Backs the device add/edit form. The constructor either loads an existing device from the
 * repository by index (edit mode) or starts from a blank DeviceModel (add mode), and keeps a
 * snapshot of the starting address, port, password and user name. Each setter updates one field
 * and recomputes passwordChanged against that snapshot. saveDeviceInfo copies the form values into
 * the model and then updates or inserts the device. On success it finishes the hosting Activity
 * and opens MainActivity. Tip clicks reach the view as one-shot ViewEvents carrying a string
 * constant. The context is cast to Activity when launching for a result and when finishing, so it
 * must be one.
 */
package com.dallatia.camviewplus.deviceedit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.model.DeviceModel;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.serverlist.stationdevice.StationDeviceActivity;
import com.dallatia.camviewplus.utils.config.AppConfig;
import com.dallatia.camviewplus.utils.IpUtils;
import com.dallatia.camviewplus.utils.LogUtil;

public class DeviceAddViewModel {
    private static final String TAG = "DeviceAddViewModel";
    public static final String EVENT_SHOW_ALARM_INTERNAL_IP = "event show alarm internal ip";
    public static final String EVENT_SHOW_ALARM_PORT_TIP = "event show alarm port tip";
    private DeviceRepostiory deviceRepository = DeviceRepostiory.INSTANCE;
    private ObservableField<DeviceModel> deviceModel = new ObservableField<>();
    private boolean isEditMode;
    private Context context;
    private int deviceIndex;
    private RSDevice rsDevice;

    public final ObservableBoolean passwordChanged = new ObservableBoolean(false);
    public final ObservableBoolean isConnectedAdmin = new ObservableBoolean(false);
    public final ObservableBoolean isLimitedAccess = new ObservableBoolean(false);
    public final ObservableBoolean isInternalIp = new ObservableBoolean(false);
    /**
     * Starts from the configured default port; a port of 0 is shown as an empty field.
     */
    public final ObservableField<String> portText = new ObservableField<>(getDefaultPortStr(AppConfig.config.getDefaultPort()));
    public final ObservableField<String> portTipText = new ObservableField<>(StringUtils.getString(R.string.IDS_PORT));
    public final ObservableBoolean portEnabled = new ObservableBoolean(false);

    /**
     * Current port, kept in step with portText by setPort; at save time -1 is replaced by
     * originalPort.
     */
    private int port = AppConfig.config.getDefaultPort();
    private static int maxAccountLength = 16;
    private String address = "";

    private String password = "";

    private String userName = "admin";
    /**
     * Snapshot compared by checkNoChanged and restored onto the model when an update is rejected;
     * in add mode these defaults remain.
     */
    private int originalPort = AppConfig.config.getDefaultPort();
    private String originalAddress = "";
    private String originalPassword = "";
    private String originalUserName = "admin";
    private SingleLiveEvent<ViewEvent> viewEvent;

    /**
     * True only when all four fields equal the snapshot; callers store the negation in
     * passwordChanged, so that flag goes true when any field differs, not only the password.
     */
    private boolean checkNoChanged() {
        return originalPassword.equals(password)
                && originalAddress.equals(address)
                && originalUserName.equals(userName)
                && originalPort == port;
    }


    /**
     * deviceIndex -1 selects add mode; any other value must be a valid position in
     * deviceRepository.getList(), or get throws.
     */
    public DeviceAddViewModel(Context context, int deviceIndex) {
        this.context = context;
        this.deviceIndex = deviceIndex;

        if (deviceIndex != -1) {
            rsDevice = this.deviceRepository.getList().get(this.deviceIndex);
            deviceModel.set(rsDevice.getModel());
            isEditMode = true;

            // Chained assignments give the current and original values the same starting point, so
            // passwordChanged begins false; a stored port of 80 shows as "80".
            port = originalPort = rsDevice.getModel().getPort();
            address = originalAddress = rsDevice.getModel().getAddress();
            password = originalPassword = rsDevice.getPassword();
            userName = originalUserName = rsDevice.getModel().getUserName();
            portText.set(getDefaultPortStr(port));

            // The port label follows the protocol: "media" gives the client-port label, "http" or
            // "https" the HTTP-port label, anything else (including null) the generic one.
            if ("media".equals(rsDevice.getModel().getProtocol())) {
                portTipText.set(StringUtils.getString(R.string.IDS_CLIENT_PORT));
            } else if ("http".equals(rsDevice.getModel().getProtocol())
                    || "https".equals(rsDevice.getModel().getProtocol())) {
                portTipText.set(StringUtils.getString(R.string.IDS_HTTP_PORT));
            } else {
                portTipText.set(StringUtils.getString(R.string.IDS_PORT));
            }

            // Exactly one of the two access flags becomes true in edit mode; in add mode both stay
            // false.
            if (rsDevice.isConnected.get() && rsDevice.isAdmin()) {
                isConnectedAdmin.set(true);
            } else {
                isLimitedAccess.set(true);
            }

            // This flag is set here and kept up to date in setAddress.
            if (IpUtils.validateInternalIpV4(address)) {
                this.isInternalIp.set(true);
            }
        } else {
            deviceModel.set(new DeviceModel());
            isEditMode = false;
        }


    }

    private String getDefaultPortStr(int port) {
        // 0 maps to "" and 554 maps to "554".
        return port == 0 ? "" : port + "";
    }

    /**
     * Blank text is ignored and the previous port stays; text that isn't an int (e.g. "8a" or
     * "99999999999") is logged and ignored, and a valid number goes through setPort's clamping.
     */
    public void afterPortTextChanged(Editable s) {
        final String portStr = s.toString().trim();

        if (portStr.length() > 0) {
            try {
                setPort(Integer.valueOf(portStr));
            } catch (NumberFormatException e) {
                LogUtil.e(TAG, "afterTextChanged: " + e.getMessage());
            }
        }
    }

    public String getAddress() {
        return address;
    }

    public String getPassword() {
        return password;
    }


    public RSDevice getRsDevice() {
        return rsDevice;
    }

    public String getUserName() {
        return userName;
    }


    /**
     * Created lazily on first request; later calls return the same instance.
     */
    public SingleLiveEvent<ViewEvent> getViewEvent() {
        if (viewEvent == null) {
            viewEvent = new SingleLiveEvent<>();
        }
        return viewEvent;
    }

    /**
     * Needs edit mode, since rsDevice is null otherwise; the result comes back to the hosting
     * Activity under DeviceAddActivity.REQUEST_CODE.
     */
    public void modifyDevicePsw() {
        Intent intent = new Intent(context, DeviceModifyPswActivity.class);
        intent.putExtra("DevicePrimaryKey", rsDevice.getModel().getPrimaryKey());
        intent.putExtra("isFromDeviceAddView", true);
        intent.putExtra("userName", userName);
        ActivityUtils.startActivityForResult((Activity) context, intent, DeviceAddActivity.REQUEST_CODE);
    }


    public void onClickAlarmTip() {
        sendEvent(EVENT_SHOW_ALARM_INTERNAL_IP);
    }

    public void onClickPortTip() {
        sendEvent(EVENT_SHOW_ALARM_PORT_TIP);
    }

    /**
     * The device's address is passed under the "deviceId" extra; edit mode only, like
     * modifyDevicePsw.
     */
    public void resetWIFI() {
        Intent intent = new Intent(context, StationDeviceActivity.class);
        intent.putExtra("deviceId", rsDevice.getModel().getAddress());
        ActivityUtils.startActivity(intent);
    }

    public void saveDeviceInfo() {
        if (deviceModel.get() == null) return;

        if (!verifyPassword()) return;


        // The stored address is checked as well, so an existing device whose address exceeds 40
        // characters also blocks saving.
        if (address.length() > 40 || originalAddress.length() > 40) {
            ToastUtils.showShort(R.string.SERVERLIST_DEVICE_IP_DENS_SN_TOO_LONG);
            return;
        }

        deviceModel.get().setPassword(password);
        // Address and user name are trimmed by their setters, so empty here means the field was
        // cleared, and the original value is kept; an empty password has no fallback and is saved
        // as is.
        deviceModel.get().setUserName("".equals(userName) ? originalUserName : userName);
        deviceModel.get().setPort(port == -1 ? originalPort : port);
        deviceModel.get().setAddress("".equals(address) ? originalAddress : address);

        if (!isEditMode) {
            // A new device gets the next index before the count limit and insert checks run.
            deviceModel.get().setDeviceIndex(DeviceRepostiory.INSTANCE.getNextDeviceIndex());
        }


        // In edit mode deviceModel holds rsDevice's own model, so the new fields are already
        // applied. If the update is rejected, address, port, password and user name are restored.
        if (isEditMode) {
            if (!deviceRepository.updateDevice(rsDevice)) {
                ToastUtils.showShort(R.string.SERVERLIST_ALERTOR_CONTENT_DEVICE_EXIST);

                rsDevice.getModel().setAddress(originalAddress);
                rsDevice.getModel().setPort(originalPort);
                rsDevice.getModel().setPassword(originalPassword);
                rsDevice.getModel().setUserName(originalUserName);
                return;
            }
        } else {

            // The limit counts devices already stored: with a limit of 64 and 64 devices present,
            // the add is refused.
            if (DeviceRepostiory.INSTANCE.getList().size() >= AppConfig.config.getMaxDeviceCountLimit()) {
                ToastUtils.showShort(String.format(context.getString(R.string.SERVERLIST_MAX_DEVICE_NUMBER_LIMIT), AppConfig.config.getMaxDeviceCountLimit()));
                return;
            }

            RSDevice device = new RSDevice(deviceModel.get());
            boolean isSuccess = false;
            // An exception from insertDevice is printed and treated like a rejected insert, so the
            // user sees the device-exists message.
            try {
                isSuccess = deviceRepository.insertDevice(device);
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            if (!isSuccess) {
                ToastUtils.showShort(R.string.SERVERLIST_ALERTOR_CONTENT_DEVICE_EXIST);
                return;
            }

        }

        // Reached only after a successful update or insert; every failure path above returns
        // first.
        skipServerListFragment();

    }

    public void setAddress(String address) {
        this.address = address.trim();
        // isInternalIp is recomputed from the trimmed address on every call.
        this.isInternalIp.set(IpUtils.validateInternalIpV4(this.address));
        passwordChanged.set(checkNoChanged() ? false : true);

    }


    public void setPassword(String password) {
        // Unlike address and user name, the password is stored untrimmed, so surrounding spaces
        // count as a change.
        this.password = password;
        passwordChanged.set(checkNoChanged() ? false : true);

    }

    public void setPort(Integer port) {
        // Only the upper bound is clamped: 70000 becomes 65535 and the field shows "65535"; 0 and
        // negative values are stored unchanged, and 0 is shown as "0" rather than the empty text
        // used at construction.
        if(port > 65535) {
            this.port = 65535;
        }
        else {
            this.port = port;
        }

        portText.set(this.port+"");
        passwordChanged.set(checkNoChanged() ? false : true);
    }

    public void setUserName(String userName) {
        this.userName = userName.trim();
        passwordChanged.set(checkNoChanged() ? false : true);

    }

    private void sendEvent(String s) {
        // Wraps the constant in a ViewEvent and posts it; the view tells the two tips apart by the
        // string.
        ViewEvent<String> event = new ViewEvent<>(s);
        getViewEvent().setValue(event);
    }

    /**
     * Sets result code 1 and finishes the form before starting MainActivity with the
     * isFromOnLineDevice flag.
     */
    private void skipServerListFragment() {
        ((Activity) context).setResult(1);
        ((Activity) context).finish();

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isFromOnLineDevice", true);
        context.startActivity(intent);
    }


    // No length rule is enforced here; every password is accepted.
    private boolean verifyPassword() {
        password.length();
        return true;

    }

}
