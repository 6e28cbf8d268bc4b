package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import com.blankj.utilcode.util.StringUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyChannelItem;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionRangeBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Turns a user's rights into the policy rows. A right's code is its place in KEYS (the codes
 * UserPolicyViewModel.updateEnable takes): 9 to 12 are the backup, live, playback and PTZ rights
 * with channels, 14 to 17 the same rights on a device that gives them no channels.
 */
public class PolicyItemGenerator {
    private static final String[] KEYS = {"log_search", "parameter", "auto_reboot", "manual_record", "disk",
            "remote_login", "seq_control", "manual_capture", "audio",
            "backup_channel", "live_channel", "playback_channel", "ptz_channel", "rtsp_right",
            "backup_enable", "live_enable", "playback_enable", "ptz_enable",
            "face_search", "license_plate", "change_password"};
    private static final int[] LABELS = {R.string.IDS_SETTINGS_SYS_USER_LOG_SEARCH, R.string.IDS_SETTINGS_SYS_USER_PARAMETER,
            R.string.IDS_SETTINGS_SYS_AUTO_REBOOT, R.string.IDS_SETTINGS_SYS_USER_MANUAL_RECORD, R.string.IDS_SETTINGS_SYS_USER_DISK,
            R.string.IDS_SETTINGS_SYS_USER_REMOTE_LOGIN, R.string.IDS_SETTINGS_SYS_USER_SEQ_CONTROL,
            R.string.IDS_SETTINGS_SYS_USER_MANUAL_CAPTURE, R.string.IDS_SETTINGS_SYS_USER_AUDIO,
            R.string.IDS_SETTINGS_SYS_USER_BACKUP, R.string.IDS_SETTINGS_SYS_USER_LIVE, R.string.IDS_SETTINGS_SYS_USER_PLAYBACK,
            R.string.IDS_SETTINGS_SYS_USER_PTZ, R.string.IDS_SETTINGS_SYS_USER_RTSP,
            R.string.IDS_SETTINGS_SYS_USER_BACKUP, R.string.IDS_SETTINGS_SYS_USER_LIVE, R.string.IDS_SETTINGS_SYS_USER_PLAYBACK,
            R.string.IDS_SETTINGS_SYS_USER_PTZ, R.string.IDS_SETTINGS_SYS_USER_FACE_SEARCH,
            R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE, R.string.LOCALSETTING_PASSWORD_CHANGE};
    private static final int CHANNEL_FIRST = 9;
    private static final int CHANNEL_LAST = 12;
    /**
     * Code of a channel right + NO_CHANNEL = code of its plain on/off check.
     */
    private static final int NO_CHANNEL = 5;

    /**
     * The on/off rights the user may be given (all that the info holds when range is null); a
     * channel right only as a plain check where the range gives it no channels.
     */
    public static List<CheckItem> generatePolicyItems(UserPermissionInfo info, Map<String, UserPermissionRangeBean.Field> range) {
        JsonObject values = GsonUtils.getGson().toJsonTree(info).getAsJsonObject();
        List<CheckItem> items = new ArrayList<>();
        for (int code = 0; code < KEYS.length; code++) {
            boolean hasChannels = range != null && code >= CHANNEL_FIRST + NO_CHANNEL && code <= CHANNEL_LAST + NO_CHANNEL
                    && range.containsKey(KEYS[code - NO_CHANNEL]);
            if ((code >= CHANNEL_FIRST && code <= CHANNEL_LAST) || hasChannels || !offered(values, range, KEYS[code])) {
                continue;
            }
            CheckItem item = new CheckItem(code, StringUtils.getString(LABELS[code]));
            item.getLabelValue().setValue(values.has(KEYS[code]) && values.get(KEYS[code]).getAsBoolean());
            items.add(item);
        }
        return items;
    }

    /**
     * The backup, live, playback and PTZ rights whose channels the range lists: on or off, and
     * the channels they cover.
     */
    public static List<PolicyChannelItem> generatePolicyChannelItems(UserPermissionInfo info, Map<String, UserPermissionRangeBean.Field> range) {
        JsonObject values = GsonUtils.getGson().toJsonTree(info).getAsJsonObject();
        List<PolicyChannelItem> items = new ArrayList<>();
        for (int code = CHANNEL_FIRST; code <= CHANNEL_LAST; code++) {
            UserPermissionRangeBean.Field channels = range.get(KEYS[code]);
            if (channels == null || channels.getItems() == null) {
                continue;
            }
            PolicyChannelItem item = new PolicyChannelItem(code, StringUtils.getString(LABELS[code]));
            item.setChannelsRange(channels.getItems());
            List<String> selected = new ArrayList<>();
            if (values.has(KEYS[code])) {
                for (JsonElement channel : values.getAsJsonArray(KEYS[code])) {
                    selected.add(channel.getAsString());
                }
            }
            item.setSelectedChannel(selected);
            String enable = KEYS[code + NO_CHANNEL];
            item.getSelected().setValue(values.has(enable) && values.get(enable).getAsBoolean());
            items.add(item);
        }
        return items;
    }

    private static boolean offered(JsonObject values, Map<String, UserPermissionRangeBean.Field> range, String key) {
        return range == null ? values.has(key) : range.containsKey(key);
    }
}
