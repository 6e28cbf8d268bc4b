/*
 * Maps the string page keys of a settings menu to two values: the view id of the matching setting
 * item and the string resource used as that page's title. A static initializer fills a key-to-id
 * map and a separate ordered list of page items once, when the class is first loaded, so both are
 * ready before either lookup runs. getSettingItemIdByPage reads only the map.
 * getSettingItemTitleByPage reads only the list and searches it twice, first by page and title
 * text, then by page alone. Both return -1 when nothing matches, so callers must test for it
 * before using the result as a resource id.
 */
package com.dallatia.camviewplus.remotesetting.nat.menu;

import android.util.ArrayMap;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state and static lookups. Both tables are private and only the static
 * initializer writes to them, so after class loading they are only read, and every caller shares
 * them.
 */
public class MenuItemRegistry {

    /**
     * Maps a page key to its view id. ArrayMap keeps one value per key, so a repeated put replaces
     * the earlier id; a page has an id here only if the initializer put it.
     */
    private static final ArrayMap<String, Integer> pageIds = new ArrayMap<>();
    /**
     * Holds page items in insertion order. Unlike the map, the list allows several items for one
     * page, and several pages may share a title text. The order of the adds decides which item a
     * lookup returns when more than one matches.
     */
    private static final List<SettingMenu.PageItem> items = new ArrayList<>();

    static {
        // Each put below is paired with at least one add of the same page key. So every page that
        // has a view id also has at least one item for the page-only fallback search.
        pageIds.put("chn_osd", R.id.setting_item_channel_live);
        // The second argument is the text compared with the caller's title in the first search,
        // and the third is the string resource returned.
        items.add(new SettingMenu.PageItem("chn_osd", "Live", R.string.REMOTESETTING_DEVICE_LIVE));

        pageIds.put("chn_videoCover", R.id.setting_item_channel_video_cover);
        items.add(new SettingMenu.PageItem("chn_videoCover", "Video Cover", R.string.REMOTESETTING_VIDEO_COVER));
        pageIds.put("chn_motion", R.id.setting_item_channel_motion);
        items.add(new SettingMenu.PageItem("chn_motion", "AlarmMotion", R.string.REMOTESETTING_DEVICE_MOTION));
        pageIds.put("chn_pir", R.id.setting_item_channel_pir);
        items.add(new SettingMenu.PageItem("chn_pir", "PIR", R.string.REMOTESETTING_DEVICE_PIR));
        pageIds.put("chn_floodlight", R.id.setting_item_channel_deterrence);
        items.add(new SettingMenu.PageItem("chn_floodlight", "FloodLight", R.string.REMOTESETTING_DEVICE_FLOODLIGTH));
        pageIds.put("alarm_voice", R.id.setting_item_alarm_voice);
        items.add(new SettingMenu.PageItem("alarm_voice", "Voice Alarm", R.string.IDS_SIREN));

        pageIds.put("chn_wireChn", R.id.setting_item_channel_pair);
        items.add(new SettingMenu.PageItem("chn_wireChn", "Wireless Camera", R.string.LIVE_WIRELESS_PAIR));
        pageIds.put("chn_imgCtrl", R.id.setting_item_channel_image_control);
        items.add(new SettingMenu.PageItem("chn_imgCtrl", "Image Control", R.string.IDS_CHANNNEL_IMAGE_CONTROL));
        pageIds.put("chn_pid", R.id.setting_item_channel_pid);
        items.add(new SettingMenu.PageItem("chn_pid", "Intelligent", R.string.IDS_AI_PID));
        pageIds.put("chn_lcd", R.id.setting_item_channel_lcd);
        // Several channel pages share the title Intelligent. Because the first search also
        // compares the page, each still resolves to its own string. For example, page chn_lcd with
        // title Intelligent gives IDS_AI_LCD, not the IDS_AI_PID of chn_pid above.
        items.add(new SettingMenu.PageItem("chn_lcd", "Intelligent", R.string.IDS_AI_LCD));
        pageIds.put("chn_pd", R.id.setting_item_channel_pd);
        items.add(new SettingMenu.PageItem("chn_pd", "Intelligent", R.string.IDS_AI_PVD));
        pageIds.put("chn_fd", R.id.setting_item_channel_fd);
        items.add(new SettingMenu.PageItem("chn_fd", "Intelligent", R.string.IDS_AI_FD));
        pageIds.put("chn_cc", R.id.setting_item_channel_cc);
        items.add(new SettingMenu.PageItem("chn_cc", "Intelligent", R.string.IDS_AI_CC));

        pageIds.put("schedule_intelligent", R.id.setting_item_schedule_intelligent);
        items.add(new SettingMenu.PageItem("schedule_intelligent", "Intelligent", R.string.IDS_SCHEDULE));

        pageIds.put("rec_param", R.id.setting_item_record_setting);
        items.add(new SettingMenu.PageItem("rec_param", "Record", R.string.IDS_SETTINGS_REC_RECORD));
        pageIds.put("schedules_rec", R.id.setting_item_record_schedule);
        items.add(new SettingMenu.PageItem("schedules_rec", "Record Schedule", R.string.IDS_SCHEDULE));
        pageIds.put("stm_main", R.id.setting_item_encode_mainstream);
        items.add(new SettingMenu.PageItem("stm_main", "Mainstream", R.string.IDS_SETTINGS_REC_ENCODE_MAIN_STREAM));
        pageIds.put("stm_sub", R.id.setting_item_encode_substream);
        items.add(new SettingMenu.PageItem("stm_sub", "Substream", R.string.IDS_SETTINGS_REC_ENCODE_SUB_STREAM));
        pageIds.put("stm_mob", R.id.setting_item_encode_mobilestream);
        items.add(new SettingMenu.PageItem("stm_mob", "Mobilestream", R.string.IDS_SETTINGS_REC_ENCODE_MOBILE_STREAM));

        // alarm_motion gets one view id but two items below, so the caller's title chooses between
        // them.
        pageIds.put("alarm_motion", R.id.setting_item_alarm_motion);
        // This item is listed first for the page, so it is also the fallback: page alarm_motion
        // with an unlisted title such as Alarm returns IDS_SETTING.
        items.add(new SettingMenu.PageItem("alarm_motion", "Settings", R.string.IDS_SETTING));
        // This item is reached only by an exact title match: page alarm_motion with title Motion
        // returns REMOTESETTING_DEVICE_MOTION.
        items.add(new SettingMenu.PageItem("alarm_motion", "Motion", R.string.REMOTESETTING_DEVICE_MOTION));

        pageIds.put("alarm_io", R.id.setting_item_alarm_io);
        items.add(new SettingMenu.PageItem("alarm_io", "IO", R.string.REMOTESETTING_DEVICE_IO_CONTROL));
        pageIds.put("alarm_pir", R.id.setting_item_alarm_pir);
        items.add(new SettingMenu.PageItem("alarm_pir", "PIR", R.string.REMOTESETTING_DEVICE_PIR));
        pageIds.put("chn_siren", R.id.setting_item_alarm_siren);
        items.add(new SettingMenu.PageItem("chn_siren", "Siren", R.string.IDS_SIREN));
        pageIds.put("schedules_alarm", R.id.setting_item_alarm_schedule);
        items.add(new SettingMenu.PageItem("schedules_alarm", "Alarm Schedule", R.string.FACE_GROUP_EDIT_ALARMSCHEDULE));

        pageIds.put("net_general", R.id.setting_item_network_general);
        items.add(new SettingMenu.PageItem("net_general", "General", R.string.IDS_GENERAL));
        pageIds.put("net_wireless", R.id.setting_item_network_wireless);
        items.add(new SettingMenu.PageItem("net_wireless", "Wireless", R.string.IDS_WIRELESS));
        pageIds.put("net_port_conf", R.id.setting_item_network_port_config);
        items.add(new SettingMenu.PageItem("net_port_conf", "Port Configuration", R.string.IDS_PORT));
        pageIds.put("net_email", R.id.setting_item_network_email_config);
        items.add(new SettingMenu.PageItem("net_email", "Email Configuration", R.string.REMOTESETTING_DEVICE_EMAIL_SETTING));
        pageIds.put("net_pppoe", R.id.setting_item_network_pppoe);
        items.add(new SettingMenu.PageItem("net_pppoe", "Pppoe", R.string.IDS_PPPOE));
        pageIds.put("schedules_email", R.id.setting_item_network_email_schedule);
        items.add(new SettingMenu.PageItem("schedules_email", "Email Schedule", R.string.REMOTESETTING_DEVICE_EMAIL_SCHEDULES));

        pageIds.put("storage_disk", R.id.setting_item_device_disk);
        items.add(new SettingMenu.PageItem("storage_disk", "Disk", R.string.REMOTESETTING_DEVICE_HDD));
        pageIds.put("ipc_disk_format", R.id.setting_item_device_ipc_disk);
        items.add(new SettingMenu.PageItem("ipc_disk_format", "IPC Disk Format", R.string.IDS_IPC_DISK_FORMAT));
        pageIds.put("storage_cloud", R.id.setting_item_device_cloud);
        items.add(new SettingMenu.PageItem("storage_cloud", "Cloud", R.string.REMOTESETTING_DEVICE_CLOUD_STORAGE));

        pageIds.put("sys_general", R.id.setting_item_system_general);
        items.add(new SettingMenu.PageItem("sys_general", "General", R.string.IDS_GENERAL));
        pageIds.put("sys_date_time", R.id.setting_item_system_date_and_time);
        items.add(new SettingMenu.PageItem("sys_date_time", "Date and Time", R.string.REMOTESETTING_DEVICE_DATE_TIME));
        // sys_date_time and sys_date_ntp have separate view ids but the same title text and
        // string, so both pages resolve to the same label.
        pageIds.put("sys_date_ntp", R.id.setting_item_system_date_ntp);
        items.add(new SettingMenu.PageItem("sys_date_ntp", "Date and Time", R.string.REMOTESETTING_DEVICE_DATE_TIME));
        pageIds.put("sys_dst", R.id.setting_item_system_daylight_saving_time);
        items.add(new SettingMenu.PageItem("sys_dst", "Daylight Saving Time", R.string.IDS_SETTINGS_SYS_DAYTIME_SAVING_TIME));
        pageIds.put("sys_user", R.id.setting_item_system_account);
        items.add(new SettingMenu.PageItem("sys_user", "Multi-User", R.string.IDS_SETTINGS_SYS_ACCOUNT_MANAGER));
        pageIds.put("sysInfo_base", R.id.setting_item_system_info);
        items.add(new SettingMenu.PageItem("sysInfo_base", "Information", R.string.REMOTESETTING_DEVICE_INFO));
        pageIds.put("sys_load_default", R.id.setting_item_maintain_default);
        items.add(new SettingMenu.PageItem("sys_load_default", "Sys Load Default", R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT));
        pageIds.put("sys_auto_reboot", R.id.setting_item_maintain_reboot);
        items.add(new SettingMenu.PageItem("sys_auto_reboot", "Sys Auto Reboot", R.string.IDS_SETTINGS_SYS_AUTO_REBOOT));
        pageIds.put("ipc_upgrade", R.id.setting_item_system_upgrade);
        items.add(new SettingMenu.PageItem("ipc_upgrade", "Upgrade", R.string.REMOTESETTING_DEVICE_FTP_UP_GRADE));

        // The chn_ai_ keys are distinct from the shorter chn_ keys above (chn_ai_pid vs chn_pid),
        // and each has its own view id. Some pairs still resolve to the same string, such as
        // IDS_AI_PID for both.
        pageIds.put("chn_ai_fd", R.id.setting_item_chn_ai_fd);
        items.add(new SettingMenu.PageItem("chn_ai_fd", "FD", R.string.NOTIFICATIONS_PUSH_FD));
        pageIds.put("chn_ai_pvd", R.id.setting_item_chn_ai_pvd);
        items.add(new SettingMenu.PageItem("chn_ai_pvd", "PD&VD", R.string.IDS_AI_PVD));
        pageIds.put("chn_ai_pid", R.id.setting_item_chn_ai_pid);
        items.add(new SettingMenu.PageItem("chn_ai_pid", "PID", R.string.IDS_AI_PID));
        pageIds.put("chn_ai_lcd", R.id.setting_item_chn_ai_lcd);
        items.add(new SettingMenu.PageItem("chn_ai_lcd", "LCD", R.string.IDS_AI_LCD));
        pageIds.put("chn_ai_sod", R.id.setting_item_chn_ai_sod);
        items.add(new SettingMenu.PageItem("chn_ai_sod", "SOD", R.string.IDS_AI_SOD));
        pageIds.put("chn_ai_cc", R.id.setting_item_chn_ai_cc);
        items.add(new SettingMenu.PageItem("chn_ai_cc", "CC", R.string.IDS_AI_CC));
        pageIds.put("chn_heat_map", R.id.setting_item_chn_heat_map);
        items.add(new SettingMenu.PageItem("chn_heat_map", "HM", R.string.IDS_AI_HM));
        pageIds.put("chn_ai_cd", R.id.setting_item_chn_ai_cd);
        items.add(new SettingMenu.PageItem("chn_ai_cd", "CD", R.string.IDS_AI_CD));
        pageIds.put("chn_ai_qd", R.id.setting_item_chn_ai_qd);
        items.add(new SettingMenu.PageItem("chn_ai_qd", "QD", R.string.IDS_AI_QD));
        pageIds.put("chn_ai_lpd", R.id.setting_item_chn_ai_lpd);
        items.add(new SettingMenu.PageItem("chn_ai_lpd", "LPD", R.string.IDS_AI_LPD));
        pageIds.put("chn_ai_rsd", R.id.setting_item_chn_ai_rsd);
        items.add(new SettingMenu.PageItem("chn_ai_rsd", "RSD", R.string.IDS_AI_RSD));

        pageIds.put("chn_sod", R.id.setting_item_chn_sod);
        items.add(new SettingMenu.PageItem("chn_sod", "SOD", R.string.IDS_AI_SOD));
        // This key and its values were already registered above. The put leaves the map's value
        // the same, and the list gains a second equal item. Lookups for chn_ai_cc return the
        // earlier item, because it comes first in list order.
        pageIds.put("chn_ai_cc", R.id.setting_item_chn_ai_cc);
        items.add(new SettingMenu.PageItem("chn_ai_cc", "CC", R.string.IDS_AI_CC));

        pageIds.put("chn_sound_detection", R.id.setting_item_chn_sound_detection);
        items.add(new SettingMenu.PageItem("chn_sound_detection", "Sound Detection", R.string.NOTIFICATIONS_PUSH_SD));
        pageIds.put("chn_occlusion_detection", R.id.setting_item_chn_occlusion_detection);
        items.add(new SettingMenu.PageItem("chn_occlusion_detection", "Occlusion Detection", R.string.IDS_AI_VT));
        pageIds.put("chn_ai_intrusion", R.id.setting_item_chn_ai_intrusion);
        items.add(new SettingMenu.PageItem("chn_ai_intrusion", "Intrusion", R.string.IDS_INTRUSION));
        pageIds.put("chn_region_entrance", R.id.setting_item_chn_region_entrance);
        items.add(new SettingMenu.PageItem("chn_region_entrance", "RegionEntrance", R.string.IDS_REGIONENTRANCE));
        pageIds.put("chn_region_exiting", R.id.setting_item_chn_region_exiting);
        items.add(new SettingMenu.PageItem("chn_region_exiting", "RegionExiting", R.string.IDS_REGIONEXITING));
        pageIds.put("chn_fire_detection", R.id.setting_item_chn_fire_detection);
        items.add(new SettingMenu.PageItem("chn_fire_detection", "Fire Detection", R.string.IDS_FIRE_DETECTION));
        pageIds.put("chn_measurement", R.id.setting_item_chn_measurement);
        items.add(new SettingMenu.PageItem("chn_measurement", "Measurement", R.string.IDS_MEASUREMENT));
        pageIds.put("ai_schedules", R.id.setting_item_ai_schedules);
        // Titles are matched literally, underscore included. A caller passing Thermal Schedules
        // with a space misses the first search but still gets IDS_SCHEDULE through the page
        // fallback.
        items.add(new SettingMenu.PageItem("ai_schedules", "Thermal_Schedules", R.string.IDS_SCHEDULE));
        pageIds.put("schedule_thermal", R.id.setting_item_thermal_schedules);
        items.add(new SettingMenu.PageItem("schedule_thermal", "Record Schedule", R.string.IDS_SCHEDULE));

        pageIds.put("ai_database_management", R.id.setting_item_ai_database_management);
        items.add(new SettingMenu.PageItem("ai_database_management", "Database Management", R.string.IDS_ADD_FACE));
        pageIds.put("ai_license_plate_management", R.id.setting_item_ai_license_plate_management);
        items.add(new SettingMenu.PageItem("ai_license_plate_management", "License Plate Management", R.string.IDS_ADD_LICENSE_PLATE));

        // The alarm_ai_ keys parallel the chn_ai_ keys with their own view ids. The same title
        // text, such as PID, appears under both prefixes, and comparing the page in the first
        // search keeps them apart.
        pageIds.put("alarm_ai_fr", R.id.setting_item_alarm_ai_fr);
        items.add(new SettingMenu.PageItem("alarm_ai_fr", "FR", R.string.IDS_AI_FR));
        pageIds.put("alarm_ai_attribute", R.id.setting_item_alarm_ai_attribute);
        items.add(new SettingMenu.PageItem("alarm_ai_attribute", "AD", R.string.IDS_FACE_FEATURES));
        pageIds.put("alarm_ai_lpr", R.id.setting_item_alarm_ai_lpr);
        items.add(new SettingMenu.PageItem("alarm_ai_lpr", "LPR", R.string.IDS_AI_LPR));
        pageIds.put("alarm_ai_pvd", R.id.setting_item_alarm_ai_pvd);
        items.add(new SettingMenu.PageItem("alarm_ai_pvd", "PD&VD", R.string.IDS_AI_PVD));
        pageIds.put("alarm_ai_pid", R.id.setting_item_alarm_ai_pid);
        items.add(new SettingMenu.PageItem("alarm_ai_pid", "PID", R.string.IDS_AI_PID));
        pageIds.put("alarm_ai_lcd", R.id.setting_item_alarm_ai_lcd);
        items.add(new SettingMenu.PageItem("alarm_ai_lcd", "LCD", R.string.IDS_AI_LCD));
        pageIds.put("alarm_ai_cc", R.id.setting_item_alarm_ai_cc);
        items.add(new SettingMenu.PageItem("alarm_ai_cc", "CC", R.string.IDS_AI_CC));
        pageIds.put("alarm_ai_cd", R.id.setting_item_alarm_ai_cd);
        items.add(new SettingMenu.PageItem("alarm_ai_cd", "CD", R.string.IDS_AI_CD));
        pageIds.put("alarm_ai_qd", R.id.setting_item_alarm_ai_qd);
        items.add(new SettingMenu.PageItem("alarm_ai_qd", "QD", R.string.IDS_AI_QD));
        pageIds.put("alarm_ai_lpd", R.id.setting_item_alarm_ai_lpd);
        items.add(new SettingMenu.PageItem("alarm_ai_lpd", "LPD", R.string.IDS_AI_LPD));
        pageIds.put("alarm_ai_rsd", R.id.setting_item_alarm_ai_rsd);
        items.add(new SettingMenu.PageItem("alarm_ai_rsd", "RSD", R.string.IDS_AI_RSD));

        pageIds.put("alarm_sod", R.id.setting_item_alarm_sod);
        items.add(new SettingMenu.PageItem("alarm_sod", "SOD", R.string.IDS_AI_SOD));

        pageIds.put("alarm_sound_detection", R.id.setting_item_alarm_sound_detection);
        items.add(new SettingMenu.PageItem("alarm_sound_detection", "Sound Detection", R.string.NOTIFICATIONS_PUSH_SD));
        pageIds.put("alarm_occlusion_detection", R.id.setting_item_alarm_occlusion_detection);
        items.add(new SettingMenu.PageItem("alarm_occlusion_detection", "Occlusion Detection", R.string.IDS_AI_VT));
        pageIds.put("alarm_ai_intrusion", R.id.setting_item_alarm_ai_intrusion);
        items.add(new SettingMenu.PageItem("alarm_ai_intrusion", "Intrusion", R.string.IDS_INTRUSION));
        pageIds.put("alarm_region_entrance", R.id.setting_item_alarm_region_entrance);
        items.add(new SettingMenu.PageItem("alarm_region_entrance", "RegionEntrance", R.string.IDS_REGIONENTRANCE));
        pageIds.put("alarm_region_exiting", R.id.setting_item_alarm_region_exiting);
        items.add(new SettingMenu.PageItem("alarm_region_exiting", "RegionExiting", R.string.IDS_REGIONEXITING));
        pageIds.put("alarm_fire_detection", R.id.setting_item_alarm_fire_detection);
        items.add(new SettingMenu.PageItem("alarm_fire_detection", "Fire Detection", R.string.IDS_FIRE_DETECTION));
        pageIds.put("alarm_measurement", R.id.setting_item_alarm_measurement);
        items.add(new SettingMenu.PageItem("alarm_measurement", "Measurement", R.string.IDS_MEASUREMENT));

        pageIds.put("ai_fd_statistics", R.id.setting_item_ai_fd_statistics);
        items.add(new SettingMenu.PageItem("ai_fd_statistics", "FR", R.string.IDS_AI_FR));
        pageIds.put("ai_pvd_statistics", R.id.setting_item_ai_pvd_statistics);
        items.add(new SettingMenu.PageItem("ai_pvd_statistics", "PD&VD", R.string.IDS_AI_PVD));
        pageIds.put("ai_cc_statistics", R.id.setting_item_ai_cc_statistics);
        items.add(new SettingMenu.PageItem("ai_cc_statistics", "CC", R.string.IDS_AI_CC));
        pageIds.put("ai_hm_statistics", R.id.setting_item_ai_hm_statistics);
        items.add(new SettingMenu.PageItem("ai_hm_statistics", "HM", R.string.IDS_AI_HM));

        pageIds.put("ai_event_face", R.id.setting_item_ai_event_face);
        items.add(new SettingMenu.PageItem("ai_event_face", "Face", R.string.IDS_FACE));
        pageIds.put("ai_event_license_plate", R.id.setting_item_ai_event_license_plate);
        items.add(new SettingMenu.PageItem("ai_event_license_plate", "License Plate", R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE));
        pageIds.put("ai_event_pedestrian", R.id.setting_item_ai_event_pedestrian);
        items.add(new SettingMenu.PageItem("ai_event_pedestrian", "Pedestrian", R.string.IDS_PEDESTRIAN));
        pageIds.put("ai_event_vehicle", R.id.setting_item_ai_event_vehicle);
        items.add(new SettingMenu.PageItem("ai_event_vehicle", "Vehicle", R.string.IDS_VEHICLE));
    }

    /**
     * Returns the view id registered for the page, or -1 when the key has no entry. Matching is
     * exact and case-sensitive, so chn_OSD gives -1 while chn_osd gives setting_item_channel_live.
     */
    @IdRes
    public static int getSettingItemIdByPage(String page) {
        // The containsKey check keeps the unboxing on the next line from meeting a null.
        // ArrayMap.get returns null for a missing key, and converting that null to int would throw
        // NullPointerException.
        if (pageIds.containsKey(page)) {
            return pageIds.get(page);
        }
        // An unknown page falls through to -1, which callers must check for before using the value
        // as a view id.
        return -1;
    }

    /**
     * Returns the string resource for a page's title, using the caller's title text only to choose
     * among items that share a page. There are three outcomes: an exact page-and-title match, the
     * first-listed item of the page, or -1 when no item has the page. For example, net_general
     * with General gives IDS_GENERAL, and an unregistered key gives -1 whatever the title.
     */
    @StringRes
    public static int getSettingItemTitleByPage(final String page, final String title) {
        // Prefer an item matching both page and title, then fall back to the first item of the page
        SettingMenu.PageItem findResult = CollectionUtils.find(items, new CollectionUtils.Predicate<SettingMenu.PageItem>() {
            @Override
            public boolean evaluate(SettingMenu.PageItem item) {
                // The page and the title must both be equal, so a title shared across pages, such
                // as Intelligent or PID, never matches an item from another page. Both comparisons
                // use String equality and are case-sensitive.
                return item.getPage().equals(page) && item.getTitle().equals(title);
            }
        });
        // CollectionUtils.find returns the first element in list order that satisfies the
        // predicate, or null when none does. So null here means no item has both this page and
        // this title.
        if (findResult != null) {
            return findResult.getTitleStrId();
        }

        // This second pass over the same list ignores the title. Any title text, including one
        // absent from the table, still yields the page's first-listed string.
        findResult = CollectionUtils.find(items, new CollectionUtils.Predicate<SettingMenu.PageItem>() {
            @Override
            public boolean evaluate(SettingMenu.PageItem item) {
                // Only the page is compared here, so for a page with several items, the earliest
                // add in the static initializer wins.
                return item.getPage().equals(page);
            }
        });
        if (findResult != null) {
            return findResult.getTitleStrId();
        }
        // This is reached only when the page key appears in no item, so the title plays no part in
        // this result.
        return -1;
    }
}
