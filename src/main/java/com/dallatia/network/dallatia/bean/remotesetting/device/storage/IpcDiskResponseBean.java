package com.dallatia.network.dallatia.bean.remotesetting.device.storage;

import com.dallatia.camviewplus.remotesetting.model.SdCardInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The disks (SD cards) of the device's IP cameras, by channel, in the device's order.
 */
public class IpcDiskResponseBean {
    @SerializedName("channel_info")
    private Map<String, List<SdCardInfo>> channelInfo;

    public Map<String, List<SdCardInfo>> getChannelInfo() {
        return channelInfo;
    }
}
