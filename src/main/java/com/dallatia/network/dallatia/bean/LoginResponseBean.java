/*
 * Gson target for the data of the login reply, parsed by ApiClient.login inside
 * ApiResponse<LoginResponseBean>. It has only getters, so its values are exactly what the device
 * sent. Absent booleans read false, and absent lists and the map read null.
 */
package com.dallatia.network.dallatia.bean;

import com.dallatia.camviewplus.remotesetting.nat.menu.SettingMenu;
import com.dallatia.network.dallatia.api.ApiChannelInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What a device tells at login: its type, the user's level, its channels, the settings menu it
 * offers and its capabilities.
 */
public class LoginResponseBean {
    @SerializedName("device_type")
    private String deviceType;
    @SerializedName("user_level")
    private String userLevel;
    @SerializedName("first_login")
    private boolean firstLogin;
    /**
     * ApiClient.login does not copy this into ApiLoginInfo; calling setPasswordEnc there is a
     * separate step.
     */
    @SerializedName("password_enc")
    private boolean passwordEnc;
    private List<ApiChannelInfo.ChannelInfo> channels;
    private List<SettingMenu> menu;
    /**
     * Capability flags keyed by name; get on a missing key returns null, not false.
     */
    private Map<String, Boolean> capabilities;

    public String getDeviceType() {
        return deviceType;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public boolean isPasswordEnc() {
        return passwordEnc;
    }

    public List<ApiChannelInfo.ChannelInfo> getChannels() {
        return channels;
    }

    public List<SettingMenu> getMenu() {
        return menu;
    }

    public Map<String, Boolean> getCapabilities() {
        return capabilities;
    }
}
