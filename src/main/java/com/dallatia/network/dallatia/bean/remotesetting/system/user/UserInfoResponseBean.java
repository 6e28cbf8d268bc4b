package com.dallatia.network.dallatia.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The device's users, keyed by the upper-cased user name: whether each is enabled, its name,
 * login count and IPC password sync. Get leaves the passwords out; a Set that changes a user's
 * password carries the new one and the original one.
 */
public class UserInfoResponseBean {
    @SerializedName("user_info")
    private Map<String, UserInfo> userInfo;

    public Map<String, UserInfo> getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Map<String, UserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public static class UserInfo {
        /**
         * How many sessions the user may have at once; 0 is unlimited.
         */
        @SerializedName("login_num")
        private Integer loginNum;
        @SerializedName("ipcdev_password_sync")
        private Boolean ipcDevPasswordSync;
        @SerializedName("user_enable")
        private Boolean userEnable;
        /**
         * Whether the user's name may be changed.
         */
        @SerializedName("username_enable")
        private Boolean usernameEnable;
        private String username;
        private String password;
        @SerializedName("original_password")
        private String originalPassword;

        public Integer getLoginNum() {
            return loginNum;
        }

        public void setLoginNum(Integer loginNum) {
            this.loginNum = loginNum;
        }

        public Boolean getIpcDevPasswordSync() {
            return ipcDevPasswordSync;
        }

        public void setIpcDevPasswordSync(boolean ipcDevPasswordSync) {
            this.ipcDevPasswordSync = ipcDevPasswordSync;
        }

        public boolean isUserEnable() {
            return Boolean.TRUE.equals(userEnable);
        }

        public void setUserEnable(boolean userEnable) {
            this.userEnable = userEnable;
        }

        public Boolean getUsernameEnable() {
            return usernameEnable;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setOriginalPassword(String originalPassword) {
            this.originalPassword = originalPassword;
        }
    }
}
