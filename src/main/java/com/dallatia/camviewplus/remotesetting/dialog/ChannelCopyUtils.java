/*
 * Filters a list of channel names down to the names of one channel type, matched by name prefix.
 * Both overloads share the prefix and type constants below. The device-aware overload also checks
 * the device type before keeping digit channels, while the deprecated overload decides by prefix
 * alone. Neither overload changes the input list.
 */
package com.dallatia.camviewplus.remotesetting.dialog;

import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 封装不同页面间数据的拷贝相关方法
 */
public class ChannelCopyUtils {
    /**
     * The prefixes do not collide at the start of a name: "IP_CH1" and "WIFI_CH1" do not start
     * with "CH", so an analog filter keeps only names that begin with CH itself.
     */
    public static final String IP_CHANNEL_PREFIX = "IP_CH";
    public static final String CHANNEL_PREFIX = "CH";
    public static final String WIFI_CHANNEL_PREFIX = "WIFI_CH";
    public static final String LOCAL_CHANNEL_PREFIX = "Local<-";
    /**
     * Type keys are compared with equals against channelType, so matching is case-sensitive:
     * "Digit" matches no branch and yields an empty list.
     */
    public static final String ALL_TYPE = "all";
    public static final String LOCAL_TYPE = "local";
    public static final String WIFI_TYPE = "wifi";
    public static final String ANALOG_TYPE = "analog";
    public static final String DIGIT_TYPE = "digit";


    /**
     * A null type or null list gives a new mutable empty list. For DIGIT_TYPE, an NVR keeps CH and
     * IP_CH names, an MDVR keeps only IP_CH names, and any other device type keeps none. For
     * example, ["CH1","IP_CH2","Local<-3"] gives ["CH1","IP_CH2"] on an NVR and ["IP_CH2"] on an
     * MDVR. device is only read on the digit path.
     */
    public static List<String> getSupportCopyChannelList(RSDevice device, String channelType, List<String> channelNameList) {
        if (channelType == null || channelNameList == null) {
            return new ArrayList<>();
        }
        if (channelType.equals(ALL_TYPE)) {
            // The caller's own list is returned rather than a copy, so later changes to either
            // list are shared.
            return channelNameList;
        }
        List<String> channelList = new ArrayList<>();
        for (int i = 0; i < channelNameList.size(); i++) {
            String channelName = channelNameList.get(i);
            if (DIGIT_TYPE.equals(channelType)) {
                if (device.getmDeviceType().equals(RSDefine.RSDeviceType.NVR)) {
                    // Local<-则过滤掉
                    if (channelName.startsWith(CHANNEL_PREFIX) || channelName.startsWith(IP_CHANNEL_PREFIX)) {
                        channelList.add(channelNameList.get(i));
                    }
                } else if (device.getmDeviceType().equals(RSDefine.RSDeviceType.MDVR)) {
                    if (channelName.startsWith(IP_CHANNEL_PREFIX)) {
                        channelList.add(channelNameList.get(i));
                    }
                }
            } else if ((ANALOG_TYPE.equals(channelType) && channelName.startsWith(CHANNEL_PREFIX)) ||
                    (WIFI_TYPE.equals(channelType) && channelName.startsWith(WIFI_CHANNEL_PREFIX)) ||
                    (LOCAL_TYPE.equals(channelType) && channelName.startsWith(LOCAL_CHANNEL_PREFIX))) {
                channelList.add(channelNameList.get(i));
            }
        }
        return channelList;
    }

    @Deprecated
    public static List<String> getSupportCopyChannelList(String channelType, List<String> channelNameList) {
        if (channelType == null || channelNameList == null) {
            // Unlike the device-aware overload, this returns Collections.emptyList(), which throws
            // UnsupportedOperationException on add.
            return Collections.emptyList();
        }
        if (channelType.equals(ALL_TYPE)) {
            return channelNameList;
        }
        List<String> channelList = new ArrayList<>();
        for (int i = 0; i < channelNameList.size(); i++) {
            String channelName = channelNameList.get(i);
            // Here digit means IP_CH names only, whatever the device, which is the same as the
            // MDVR rule of the other overload.
            if ((DIGIT_TYPE.equals(channelType) && channelName.startsWith(IP_CHANNEL_PREFIX)) ||
                    (ANALOG_TYPE.equals(channelType) && channelName.startsWith(CHANNEL_PREFIX)) ||
                    (WIFI_TYPE.equals(channelType) && channelName.startsWith(WIFI_CHANNEL_PREFIX)) ||
                    (LOCAL_TYPE.equals(channelType) && channelName.startsWith(LOCAL_CHANNEL_PREFIX))) {
                channelList.add(channelNameList.get(i));
            }
        }
        return channelList;
    }


}
