package com.dallatia.network.dallatia.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The device's users, keyed by the upper-cased user name. Get leaves the passwords out; a Set
 * that changes a user's password carries the new one and the original one.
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

        public void setPassword(String password) {
            this.password = password;
        }

        public void setOriginalPassword(String originalPassword) {
            this.originalPassword = originalPassword;
        }
    }
}
