package com.dallatia.network.dallatia.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the device allows for each user, keyed by the upper-cased user name: the login counts to
 * choose from, the password length, and whether the password can be synced to the IPCs.
 */
public class UserInfoRangeBean {
    @SerializedName("user_info")
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class UserInfo {
        private Map<String, UserDetailItem> items;

        public Map<String, UserDetailItem> getItems() {
            return items;
        }

        public static class UserDetailItem {
            private Items items;

            public Items getItems() {
                return items;
            }

            /**
             * A field the device does not offer for the user is absent (null).
             */
            public static class Items {
                @SerializedName("max_login_num")
                private MaxLoginNum maxLoginNum;
                @SerializedName("ipcdev_password_sync")
                private Object ipcDevPasswordSync;
                private Password password;

                public MaxLoginNum getMaxLoginNum() {
                    return maxLoginNum;
                }

                public Object getIpcDev_password_sync() {
                    return ipcDevPasswordSync;
                }

                public Password getPassword() {
                    return password;
                }

                public static class MaxLoginNum {
                    private List<Integer> items;

                    /**
                     * The counts to choose from; 0 stands for unlimited.
                     */
                    public List<Integer> getLoginNumItems() {
                        return items;
                    }
                }

                public static class Password {
                    @SerializedName("min_len")
                    private int minLen;
                    @SerializedName("max_len")
                    private int maxLen;

                    public int getMinLen() {
                        return minLen;
                    }

                    public int getMaxLen() {
                        return maxLen;
                    }
                }
            }
        }
    }
}
