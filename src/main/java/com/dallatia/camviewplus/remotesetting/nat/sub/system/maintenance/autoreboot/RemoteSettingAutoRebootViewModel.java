/*
 * Loads the device's auto-reboot range and then its current values, and turns them into an ordered
 * list of rows for the screen: switch, period, weekday or day of month, and time. Row callbacks
 * write the user's edits straight into pageData. originalData is a snapshot taken at load and
 * after each successful save, so checkAutoRebootDataChanged can tell whether anything is unsaved.
 * rangeBean must be loaded before any update method runs, because row positions index its item
 * lists. Rebooting is a separate chain: fetch a transfer key, derive a cipher from the password,
 * then send the reboot request.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.autoreboot;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditTimeItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.camviewplus.utils.crypto.KeyDerivation;
import com.dallatia.network.aisetting.RemoteSettingApi;
import com.dallatia.network.aisetting.TransKeyApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.TransKeyResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultSet;
import com.dallatia.network.dallatia.bean.remotesetting.system.maintenance.AutoRebootBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.maintenance.AutoRebootRangeBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * [系统维护]-->[自动重启]: loads the auto-reboot range and values, builds the rows (switch, period,
 * weekday or day of month, time) and saves them; reboots the device now once its password is
 * proven with a "base_salt" transfer key.
 */
public class RemoteSettingAutoRebootViewModel extends BaseRemoteSettingViewModel<AutoRebootBean> {
    /**
     * Result text the device returns on success; any other result counts as failure in every
     * response handler here.
     */
    private static final String SUCCESS = "success";
    /**
     * Period values that pick which extra row buildItems shows.
     */
    private static final String PERIOD_WEEK = "EveryWeek";
    private static final String PERIOD_MONTH = "EveryMonth";

    /**
     * True when the device has no auto reboot: the screen tells so and closes.
     */
    private final MutableLiveData<Boolean> unsupportedDevice = new MutableLiveData<>();
    /**
     * The rows in display order, with ids 0 to 4; updateSwitchItemValue depends on the switch
     * being at index 0.
     */
    private final MutableLiveData<List<MultiItemEntity>> autoRebootParamData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> saveEnable = new MutableLiveData<>(true);
    /**
     * Carries true only when the reboot request answers SUCCESS, and false on any other result or
     * error.
     */
    private final SingleLiveEvent<Boolean> rebootDeviceSuccess = new SingleLiveEvent<>();
    /**
     * The range from the last load, or null when the device answered without success or without
     * auto reboot.
     */
    private AutoRebootRangeBean rangeBean;

    public RemoteSettingAutoRebootViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        // The first load goes through the non-refresh path, so a failure is reported as a load
        // failure.
        queryAutoRebootRangeData(false);
    }

    public MutableLiveData<Boolean> getSupportAutoRebootDevice() {
        return unsupportedDevice;
    }

    public MutableLiveData<List<MultiItemEntity>> getAutoRebootParamData() {
        return autoRebootParamData;
    }

    public MutableLiveData<Boolean> getSaveEnable() {
        return saveEnable;
    }

    public MutableLiveData<Boolean> getRebootDeviceSuccess() {
        return rebootDeviceSuccess;
    }

    /**
     * Loads the range, then the values. A refresh tells its outcome through refreshResult, the
     * first load a failure through loadFailed; a device whose range has no auto reboot is
     * unsupported.
     */
    public void queryAutoRebootRangeData(boolean refresh) {
        if (device == null) return;
        loading.setValue(true);
        RemoteSettingApi.getAutoRebootRange(context, device.getApiLoginInfo())
                .flatMap(range -> {
                    // A failed range query is treated the same as a range without auto reboot.
                    rangeBean = SUCCESS.equals(range.getResult()) ? range.getData() : null;
                    if (rangeBean == null || rangeBean.getAutoReboot() == null) {
                        unsupportedDevice.setValue(true);
                        // An empty stream never calls onNext, so only the completion handler runs:
                        // loading is cleared and onLoadFailed is not called.
                        return Observable.<ApiResponse<AutoRebootBean>>empty();
                    }
                    return RemoteSettingApi.getAutoReboot(context, device.getApiLoginInfo());
                })
                .subscribe(response -> {
                    // Cleared here as well as on completion, because the failure branches below
                    // return before completion matters.
                    loading.setValue(false);
                    if (!SUCCESS.equals(response.getResult()) || response.getData() == null) {
                        onLoadFailed(refresh);
                        return;
                    }
                    pageData = response.getData();
                    // The snapshot that checkAutoRebootDataChanged compares against; it must be
                    // taken before any edit reaches pageData.
                    originalData = ObjectCopier.copy(pageData);
                    buildItems();
                    if (refresh) {
                        refreshResult.setValue(true);
                    }
                }, error -> {
                    loading.setValue(false);
                    onLoadFailed(refresh);
                }, () -> loading.setValue(false));
    }

    /**
     * The weekday row shows for a weekly reboot, the day row for a monthly one. While auto reboot
     * is off the other rows are disabled.
     */
    private void buildItems() {
        List<MultiItemEntity> items = new ArrayList<>();
        // A null auto-reboot value counts as off, so every other row is disabled.
        boolean off = !Boolean.TRUE.equals(pageData.getAutoReboot());
        SwitchItem autoReboot = new SwitchItem(0, StringUtils.getString(R.string.IDS_SETTINGS_SYS_AUTO_REBOOT));
        autoReboot.getLabelValue().setValue(Boolean.TRUE.equals(pageData.getAutoReboot()));
        items.add(autoReboot);
        if (rangeBean.getPeriod() != null) {
            // indexOf gives -1 when the device's period is not in the range, which leaves the
            // spinner with no matching entry.
            items.add(spinner(1, R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD, labels(rangeBean.getPeriod().getItems()),
                    rangeBean.getPeriod().getItems().indexOf(pageData.getPeriod()), off));
        }
        // A period that is neither weekly nor monthly, or a range without that list, shows neither
        // row.
        if (PERIOD_WEEK.equals(pageData.getPeriod()) && rangeBean.getWeek() != null) {
            items.add(spinner(2, R.string.IDS_WEEK, labels(rangeBean.getWeek().getItems()),
                    rangeBean.getWeek().getItems().indexOf(pageData.getWeek()), off));
        } else if (PERIOD_MONTH.equals(pageData.getPeriod()) && rangeBean.getDay() != null) {
            List<String> days = new ArrayList<>();
            // The day labels cover the range inclusively; a minimum of 1 and a maximum of 28 give
            // "1" to "28", so a label's position plus the minimum is the day.
            for (int day = rangeBean.getDay().getMin(); day <= rangeBean.getDay().getMax(); day++) {
                days.add(String.valueOf(day));
            }
            items.add(spinner(3, R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH, days,
                    days.indexOf(String.valueOf(pageData.getDay())), off));
        }
        EditTimeItem time = new EditTimeItem(4, StringUtils.getString(R.string.IDS_TIME));
        // Pads to two digits, so 7 becomes "07"; Locale.US keeps the digits ASCII.
        time.getEditHourValue().setValue(String.format(Locale.US, "%02d", pageData.getHour()));
        time.getEditMinuteValue().setValue(String.format(Locale.US, "%02d", pageData.getMinute()));
        time.getDisable().setValue(off);
        items.add(time);
        autoRebootParamData.setValue(items);
    }

    private SpinnerItem spinner(int id, @StringRes int label, List<String> texts, int position, boolean disable) {
        SpinnerItem item = new SpinnerItem(id, StringUtils.getString(label));
        item.setItems(texts);
        item.getCheckedPosition().setValue(position);
        item.getDisable().setValue(disable);
        return item;
    }

    private static List<String> labels(List<String> values) {
        List<String> labels = new ArrayList<>();
        for (String value : values) {
            labels.add(SettingValueUtils.getResource(value));
        }
        return labels;
    }

    /**
     * A new period rebuilds the rows, since it decides between the weekday and the day row.
     */
    public void updateSpinnerItem(@StringRes int label, Integer position) {
        // Negative positions are dropped, including the -1 that buildItems sets when a value is
        // not found.
        if (pageData == null || position == null || position < 0) return;
        if (label == R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD) {
            // The position indexes the raw range values, which labels() keeps in the same order.
            String period = rangeBean.getPeriod().getItems().get(position);
            if (!period.equals(pageData.getPeriod())) {
                pageData.setPeriod(period);
                // Rebuilt only when the period actually changes, since a rebuild recreates every
                // row from pageData.
                buildItems();
            }
        } else if (label == R.string.IDS_WEEK) {
            pageData.setWeek(rangeBean.getWeek().getItems().get(position));
        } else if (label == R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH) {
            // Reverses the day labels built in buildItems: a minimum of 1 and position 4 give day
            // 5.
            pageData.setDay(rangeBean.getDay().getMin() + position);
        }
    }

    public void updateSwitchItemValue(@StringRes int label, Boolean on) {
        // A repeated value is ignored; a null current value still accepts either state.
        if (pageData == null || on == null || on.equals(pageData.getAutoReboot())) return;
        pageData.setAutoReboot(on);
        List<MultiItemEntity> items = autoRebootParamData.getValue();
        // Starts at 1 to skip the switch row itself, and enables or disables every row after it.
        for (int i = 1; items != null && i < items.size(); i++) {
            ((BaseSettingItem<?>) items.get(i))
                    .getDisable().setValue(!on);
        }
    }

    /**
     * @param type RemoteSettingAutoRebootFragment.ITEM_TYPE_TIME_HOUR or ITEM_TYPE_TIME_MINUTE
     */
    public void updateEditTimeItemValue(@StringRes int label, String type, String value) {
        if (pageData == null) return;
        // Surrounding spaces are trimmed, so " 08 " gives 8; text that is not a whole number makes
        // parseInt throw.
        int number = Integer.parseInt(value.trim());
        if (RemoteSettingAutoRebootFragment.ITEM_TYPE_TIME_HOUR.equals(type)) {
            pageData.setHour(number);
        } else {
            pageData.setMinute(number);
        }
    }

    public boolean checkAutoRebootDataChanged() {
        // Before the first successful load, this reports no change.
        return pageData != null && !pageData.equals(originalData);
    }

    /**
     * @param exit true to close the screen once saved
     */
    public void saveAutoRebootData(boolean exit) {
        if (pageData == null) return;
        loading.setValue(true);
        // Sends pageData as it stands, including rows the user never touched.
        RemoteSettingApi.setAutoReboot(context, pageData, device.getApiLoginInfo())
                .subscribe(response -> {
                    loading.setValue(false);
                    if (SUCCESS.equals(response.getResult())) {
                        // The saved state becomes the new baseline, so checkAutoRebootDataChanged
                        // turns false until the next edit.
                        originalData = ObjectCopier.copy(pageData);
                        ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                        // The exit flag is passed through, so the observer knows whether to close
                        // the screen.
                        saveSuccess.setValue(exit);
                    } else {
                        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                    }
                }, error -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    /**
     * Reboots the device: the password is proven with the key PBKDF2 derives from it and the
     * salt of a "base_salt" transfer key, sent with the key's seq.
     */
    public void getAuthTransKey(String password) {
        loading.setValue(true);
        // Requests the salt under the "base_salt" key name.
        TransKeyApi.getTransKey(context, device.getApiLoginInfo(), "base_salt")
                .flatMap(response -> {
                    // Only the first key in the list is used; a missing or empty list throws
                    // inside flatMap and reaches the error branch, which reports false.
                    TransKeyResponseBean.KeyLists key = response.getData().getKeyLists().get(0);
                    // The key text is base64-decoded into the salt, the iteration count comes from
                    // the device, and the output is 32 bytes.
                    byte[] derived = KeyDerivation.pbkdf2(password, EncodeUtils.base64Decode(key.getKey()), key.getIter(), 32);
                    SysLoadDefaultSet.BaseSecondaryAuthentication authentication = new SysLoadDefaultSet.BaseSecondaryAuthentication();
                    // The derived bytes are sent as base64 text, together with the seq that ties
                    // them to this key.
                    authentication.setCipher(ConvertUtils.bytes2String(EncodeUtils.base64Encode(derived)));
                    authentication.setSeq(key.getSeq());
                    return RemoteSettingApi.reboot(context, authentication, device.getApiLoginInfo());
                })
                .subscribe(response -> {
                    loading.setValue(false);
                    rebootDeviceSuccess.setValue(SUCCESS.equals(response.getResult()));
                }, error -> {
                    loading.setValue(false);
                    rebootDeviceSuccess.setValue(false);
                });
    }
}
