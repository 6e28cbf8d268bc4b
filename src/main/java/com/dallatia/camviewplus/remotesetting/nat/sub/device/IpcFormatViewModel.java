/*
 * Reads each IP camera channel's disk list from the device into channelDisks. It publishes the
 * channel names to spinnerData, the chosen channel's disks to hddItemData, and failed reads to
 * appearQueryException. A format first fetches a salt and iteration count, derives a key from the
 * password, and sends it with the key's seq for the chosen channel; on success it reads the disks
 * again. The constructor starts the first read, so observers see values once that read completes.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.device;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.model.SdCardInfo;
import com.dallatia.camviewplus.utils.crypto.KeyDerivation;
import com.dallatia.network.aisetting.IpcDiskApi;
import com.dallatia.network.aisetting.TransKeyApi;
import com.dallatia.network.dallatia.bean.TransKeyResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The disks of a device's IP cameras: the cameras that have disks (the spinner), the disks of the
 * chosen one, and formatting them. A format proves the user's password with the key PBKDF2
 * derives from it and the salt of a "base_salt" transfer key.
 */
public class IpcFormatViewModel {
    private static final String SUCCESS = "success";
    private final Context context;
    private final RSDevice device;
    private final MutableLiveData<List<String>> spinnerData = new MutableLiveData<>();
    private final MutableLiveData<List<SdCardInfo>> hddItemData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> appearQueryException = new MutableLiveData<>();
    private Map<String, List<SdCardInfo>> channelDisks;
    /**
     * Kept across refreshes and clamped by refresh, so the same camera stays chosen after a reload
     * while its position still exists.
     */
    private int hddSpinnerPosition;

    public IpcFormatViewModel(Context context, RSDevice device) {
        // Holding the application context, not the caller's, ties this object to no single screen.
        this.context = context.getApplicationContext();
        this.device = device;
        refresh();
    }

    public LiveData<List<String>> getSpinnerData() {
        return spinnerData;
    }

    public LiveData<List<SdCardInfo>> getHddItemData() {
        return hddItemData;
    }

    /**
     * True when the disks could not be read: the screen offers Exit / Refresh.
     */
    public MutableLiveData<Boolean> getAppearQueryException() {
        return appearQueryException;
    }

    /**
     * Reads the disks again and shows those of the chosen camera.
     */
    public void refresh() {
        if (device == null) return;
        IpcDiskApi.getIpcDisk(context, device.getApiLoginInfo()).subscribe(response -> {
            // A reply that is not success, or that lacks data or the channel map, counts as a
            // failed read, the same as a network error.
            if (!SUCCESS.equals(response.getResult()) || response.getData() == null || response.getData().getChannelInfo() == null) {
                appearQueryException.setValue(true);
                return;
            }
            channelDisks = response.getData().getChannelInfo();
            spinnerData.setValue(new ArrayList<>(channelDisks.keySet()));
            // A saved position of 3 with only 2 channels becomes 1. With no channels it becomes -1
            // and then 0, and setHddSpinnerPosition ignores 0 because the list is empty.
            hddSpinnerPosition = Math.max(0, Math.min(hddSpinnerPosition, channelDisks.size() - 1));
            setHddSpinnerPosition(hddSpinnerPosition);
        }, error -> appearQueryException.setValue(true));
    }

    public void setHddSpinnerPosition(int position) {
        List<String> channels = spinnerData.getValue();
        // An out-of-range position, or a call before the first successful read, changes nothing;
        // once spinnerData holds a list, channelDisks is set.
        if (channels == null || position < 0 || position >= channels.size()) return;
        hddSpinnerPosition = position;
        hddItemData.setValue(channelDisks.get(channels.get(position)));
    }

    /**
     * Formats the disks of the chosen camera; the device refuses a wrong password.
     */
    public void hddFormat(String password) {
        List<String> channels = spinnerData.getValue();
        if (channels == null || channels.isEmpty()) return;
        // Uses the position last accepted by setHddSpinnerPosition or clamped by refresh.
        String channel = channels.get(hddSpinnerPosition);
        TransKeyApi.getTransKey(context, device.getApiLoginInfo(), "base_salt")
                .flatMap(response -> {
                    // Only the first key in the list is used.
                    TransKeyResponseBean.KeyLists key = response.getData().getKeyLists().get(0);
                    // The key's salt arrives in Base64 and is decoded before derivation, which
                    // runs with the key's own iteration count.
                    byte[] derived = KeyDerivation.pbkdf2(password, EncodeUtils.base64Decode(key.getKey()), key.getIter(), 32);
                    SysLoadDefaultSet.BaseSecondaryAuthentication authentication = new SysLoadDefaultSet.BaseSecondaryAuthentication();
                    // The derived bytes are sent Base64-encoded as the cipher, paired with the
                    // key's seq.
                    authentication.setCipher(ConvertUtils.bytes2String(EncodeUtils.base64Encode(derived)));
                    authentication.setSeq(key.getSeq());
                    return IpcDiskApi.formatIpcDisk(context, device.getApiLoginInfo(), channel, authentication);
                })
                .subscribe(response -> {
                    if (SUCCESS.equals(response.getResult())) {
                        ToastUtils.showShort(R.string.IDS_FORMAT_SUCCESS);
                        refresh();
                    } else {
                        // The error code pwd_error is reported as a wrong password; any other
                        // refusal shows the generic failure message.
                        ToastUtils.showShort("pwd_error".equals(response.getErrorCode())
                                ? R.string.IDS_PASSWORD_ERROR : R.string.IDS_FORMAT_FAILED);
                    }
                }, error -> ToastUtils.showShort(R.string.IDS_FORMAT_FAILED));
    }
}
