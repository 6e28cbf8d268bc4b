package com.dallatia.network.dallatia.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The rights each user may be given, keyed by the upper-cased user name and then by the right's
 * name (as in UserPermissionInfo): a right the device offers is present, a channel right lists
 * the channels.
 */
public class UserPermissionRangeBean {
    @SerializedName("user_permission")
    private Map<String, Map<String, Field>> userPermission;

    public Map<String, Map<String, Field>> getUserPermission() {
        return userPermission;
    }

    public static class Field {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }
}
