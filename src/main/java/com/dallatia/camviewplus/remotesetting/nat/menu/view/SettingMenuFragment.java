/*
 * Builds the remote-setting menu of one device inside a host that implements
 * SettingFragmentListener. On the first onStart it looks the device up by the host's primary key,
 * listens to the device's property changes, and logs the device in unless it is already connected.
 * Once the device is connected it fills mMenuLayout with one row per section. Tapping a section
 * replaces those rows with the section's pages and enables a back callback that restores the
 * sections. A page is listed only when MenuItemRegistry knows it, ROUTES has a route for it and
 * the routed activity exists in the manifest; tapping it starts that activity with an Intent built
 * by intentFor.
 */
package com.dallatia.camviewplus.remotesetting.nat.menu.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.MenuItemRegistry;
import com.dallatia.camviewplus.remotesetting.nat.menu.SettingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The remote-setting menu of one device. It logs the device in if needed, then lists the
 * sections of the menu the device offers; a section lists its pages, each a row with the page's
 * setting_item id that opens the page's screen. Only pages with a screen in the app are shown.
 * Back from a section returns to the sections.
 */
public class SettingMenuFragment extends BaseSettingFragment {
    /**
     * Routes name activities by full class-name strings, so a moved or renamed activity causes no
     * compile error; its page simply drops out of the menu through hasScreen.
     */
    private static final String SUB = "com.dallatia.camviewplus.remotesetting.nat.sub.";
    private static final String AI_SETUP = SUB + "ai.setup.AiSetupActivity";
    private static final String AI_ALARM = SUB + "ai.alarm.AiAlarmSettingActivity";
    private static final String EVENT_SEARCH = SUB + "ai.event.EventSearchActivity";
    /**
     * Each page's screen, and the extras that screen reads besides "DevicePrimaryKey".
     */
    private static final Map<String, Route> ROUTES = new HashMap<>();

    static {
        // Each entry maps a page id to an activity, followed by key/value extras in pairs, where
        // each key is a String and each value is a Boolean, Integer or String; intentFor reads
        // them two at a time.
        route("chn_motion", SUB + "motion.channel.RemoteSettingChannelMotionActivity");
        route("chn_siren", SUB + "siren.RemoteSettingSirenActivity");
        // Different pages may share one screen: chn_siren and alarm_voice open the same activity
        // with the same, empty extras.
        route("alarm_voice", SUB + "siren.RemoteSettingSirenActivity");
        route("chn_imgCtrl", SUB + "imagecontrol.ImageControlSetActivity");
        route("schedule_intelligent", SUB + "schedules.intelligent.IntelligentScheduleActivity");
        route("schedules_alarm", SUB + "schedules.alarm.RemoteSettingAlarmScheduleActivity");
        route("chn_floodlight", SUB + "schedules.alarm.RemoteSettingAlarmScheduleActivity", "FragmentKey", "FloodLight");
        // The three stream pages open one activity and differ only in "ToFragment", which carries
        // the setting_item id of the stream to show.
        route("stm_main", SUB + "record.encode.RemoteSettingStreamActivity", "ToFragment", R.id.setting_item_encode_mainstream);
        route("stm_sub", SUB + "record.encode.RemoteSettingStreamActivity", "ToFragment", R.id.setting_item_encode_substream);
        route("stm_mob", SUB + "record.encode.RemoteSettingStreamActivity", "ToFragment", R.id.setting_item_encode_mobilestream);
        // net_general and net_port_conf open the same network screen and differ only in the
        // "showport" flag.
        route("net_general", SUB + "network.RemoteSettingNetworkActivity", "showport", false);
        route("net_port_conf", SUB + "network.RemoteSettingNetworkActivity", "showport", true);
        route("net_wireless", SUB + "network.RemoteSettingWirelessActivity");
        route("net_email", SUB + "network.RemoteSettingEmailActivity");
        route("net_pppoe", SUB + "network.RemoteSettingPppoeActivity");
        route("ipc_disk_format", SUB + "device.RemoteSettingIpcFormatActivity");
        route("storage_cloud", SUB + "device.CloudSettingActivity");
        route("sys_general", SUB + "system.general.GeneralActivity");
        // sys_date_time and sys_date_ntp carry identical extras, while sys_dst swaps both flags,
        // so the date screen opens with the DST part instead.
        route("sys_date_time", SUB + "system.general.DateTimeActivity", "Date and Time", true, "Dst", false);
        route("sys_date_ntp", SUB + "system.general.DateTimeActivity", "Date and Time", true, "Dst", false);
        route("sys_dst", SUB + "system.general.DateTimeActivity", "Date and Time", false, "Dst", true);
        route("sys_user", SUB + "system.user.UserActivity");
        route("sys_load_default", SUB + "system.maintenance.LoadDefaultActivity");
        route("sys_auto_reboot", SUB + "system.maintenance.autoreboot.RemoteSettingAutoRebootActivity");
        route("ai_database_management", SUB + "ai.addgroup.FaceDatabaseActivity");
        route("ai_license_plate_management", SUB + "ai.addgroup.LicensePlateManagementActivity");
        // The four event pages open the same search screen and differ only in event_type, which
        // runs 1 to 4.
        route("ai_event_face", EVENT_SEARCH, "event_type", 1);
        route("ai_event_license_plate", EVENT_SEARCH, "event_type", 2);
        route("ai_event_pedestrian", EVENT_SEARCH, "event_type", 3);
        route("ai_event_vehicle", EVENT_SEARCH, "event_type", 4);

        // AI and thermal setup pages all open AI_SETUP and differ only in the API base path that
        // aiRoute expands.
        aiRoute("chn_pid", AI_SETUP, "/API/AlarmConfig/Intelligent/PID/");
        aiRoute("chn_lcd", AI_SETUP, "/API/AlarmConfig/Intelligent/LCD/");
        aiRoute("chn_pd", AI_SETUP, "/API/AlarmConfig/Intelligent/PD/");
        aiRoute("chn_fd", AI_SETUP, "/API/AlarmConfig/Intelligent/FD/");
        aiRoute("chn_cc", AI_SETUP, "/API/AlarmConfig/Intelligent/CC/");
        aiRoute("chn_sod", AI_SETUP, "/API/AlarmConfig/Intelligent/SOD/");
        aiRoute("chn_occlusion_detection", AI_SETUP, "/API/AlarmConfig/Intelligent/OcclusionDetection/");
        aiRoute("chn_sound_detection", AI_SETUP, "/API/AlarmConfig/Intelligent/SoundDetection/");
        aiRoute("chn_ai_fd", AI_SETUP, "/API/AI/Setup/FD/");
        aiRoute("chn_ai_pvd", AI_SETUP, "/API/AI/Setup/PVD/");
        aiRoute("chn_ai_pid", AI_SETUP, "/API/AI/Setup/PID/");
        aiRoute("chn_ai_lcd", AI_SETUP, "/API/AI/Setup/LCD/");
        aiRoute("chn_ai_sod", AI_SETUP, "/API/AI/Setup/SOD/");
        aiRoute("chn_ai_cc", AI_SETUP, "/API/AI/Setup/CrossCount/");
        aiRoute("chn_heat_map", AI_SETUP, "/API/AI/Setup/HeatMap/");
        aiRoute("chn_ai_cd", AI_SETUP, "/API/AI/Setup/CD/");
        aiRoute("chn_ai_qd", AI_SETUP, "/API/AI/Setup/QD/");
        aiRoute("chn_ai_lpd", AI_SETUP, "/API/AI/Setup/LPD/");
        aiRoute("chn_ai_rsd", AI_SETUP, "/API/AI/Setup/RSD/");
        aiRoute("chn_ai_intrusion", AI_SETUP, "/API/AI/Setup/Intrusion/");
        aiRoute("chn_region_entrance", AI_SETUP, "/API/AI/Setup/RegionEntrance/");
        aiRoute("chn_region_exiting", AI_SETUP, "/API/AI/Setup/RegionExiting/");
        aiRoute("chn_fire_detection", AI_SETUP, "/API/Thermal/Setup/FireDetection/");
        aiRoute("chn_measurement", AI_SETUP, "/API/Thermal/Setup/Measurement/");
        // The two schedule pages use the same three-path extras but open the schedule activity
        // instead of AI_SETUP.
        aiRoute("ai_schedules", SUB + "ai.setup.AiScheduleActivity", "/API/AI/Setup/AISchedule/");
        aiRoute("schedule_thermal", SUB + "ai.setup.AiScheduleActivity", "/API/Thermal/Setup/Schedule/");
        // Alarm-linkage pages open AI_ALARM, which hosts AiAlarmSettingFragment, and pass it their
        // paths in the same way.
        aiRoute("alarm_ai_fr", AI_ALARM, "/API/AI/Alarm/FR/");
        aiRoute("alarm_ai_attribute", AI_ALARM, "/API/AI/Alarm/AttributeDetect/");
        aiRoute("alarm_ai_lpr", AI_ALARM, "/API/AI/Alarm/LPR/");
        aiRoute("alarm_ai_pvd", AI_ALARM, "/API/AI/Alarm/PVD/");
        aiRoute("alarm_ai_pid", AI_ALARM, "/API/AI/Alarm/PID/");
        aiRoute("alarm_ai_lcd", AI_ALARM, "/API/AI/Alarm/LCD/");
        aiRoute("alarm_ai_cc", AI_ALARM, "/API/AI/Alarm/CC/");
        aiRoute("alarm_ai_cd", AI_ALARM, "/API/AI/Alarm/CD/");
        aiRoute("alarm_ai_qd", AI_ALARM, "/API/AI/Alarm/QD/");
        aiRoute("alarm_ai_lpd", AI_ALARM, "/API/AI/Alarm/LPD/");
        aiRoute("alarm_ai_rsd", AI_ALARM, "/API/AI/Alarm/RSD/");
        aiRoute("alarm_sod", AI_ALARM, "/API/AI/Alarm/SOD/");
        aiRoute("alarm_sound_detection", AI_ALARM, "/API/AI/Alarm/SoundDetection/");
        aiRoute("alarm_occlusion_detection", AI_ALARM, "/API/AI/Alarm/OcclusionDetection/");
        aiRoute("alarm_ai_intrusion", AI_ALARM, "/API/AI/Alarm/Intrusion/");
        aiRoute("alarm_region_entrance", AI_ALARM, "/API/AI/Alarm/RegionEntrance/");
        aiRoute("alarm_region_exiting", AI_ALARM, "/API/AI/Alarm/RegionExiting/");
        aiRoute("alarm_fire_detection", AI_ALARM, "/API/Thermal/Alarm/FireDetection/");
        aiRoute("alarm_measurement", AI_ALARM, "/API/Thermal/Alarm/Measurement/");
    }

    /**
     * Null until onStart finds the device, and null again after onDestroyView, so a new view
     * repeats the lookup and registration.
     */
    private RSDevice mDevice;
    private LinearLayout mMenuLayout;
    /**
     * Starts disabled, so back leaves the menu while the sections are shown; showPages enables it
     * so that back returns to the sections instead.
     */
    private final OnBackPressedCallback mBackToSections = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            showSections();
        }
    };
    /**
     * Runs on any property change of the device, not only on a login change.
     */
    private final Observable.OnPropertyChangedCallback mLoginCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Redraws only while the fragment is added, because showSections needs the listener
            // and resources; a disconnected device leaves the current rows in place.
            if (isAdded() && mDevice.isConnected.get()) {
                showSections();
            }
        }
    };

    /**
     * Stores the varargs array as given; registering the same page twice keeps only the later
     * route.
     */
    private static void route(String page, String className, Object... extras) {
        ROUTES.put(page, new Route(className, extras));
    }

    /**
     * An AI page: its host reads the title and the Range, Get and Set paths under base.
     */
    private static void aiRoute(String page, String className, String base) {
        // For base "/API/AI/Setup/FD/" this stores "/API/AI/Setup/FD/Range",
        // "/API/AI/Setup/FD/Get" and "/API/AI/Setup/FD/Set" under the three keys; intentFor adds
        // the title.
        route(page, className, "AIRemoteSettingRangeApi", base + "Range",
                "AIRemoteSettingGetApi", base + "Get",
                "AIRemoteSettingSetApi", base + "Set");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMenuLayout = view.findViewById(R.id.ll_setting_menu);
        // The callback is bound to the view lifecycle, so it is removed together with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), mBackToSections);
    }

    /**
     * The host knows its device only once its onCreate has run, after this static fragment's
     * view was made: the menu starts here.
     */
    @Override
    public void onStart() {
        super.onStart();
        // A restart after onStop keeps the current menu instead of logging in again and adding the
        // callback twice.
        if (mDevice != null) {
            return;
        }
        // mListener was set in onAttach; the device comes from the host's primary key.
        mDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(mListener.getDevicePrimaryKey());
        // An unknown key leaves the menu empty, with no callback registered.
        if (mDevice == null) {
            return;
        }
        // The callback is registered before login, so the change that login causes reaches
        // mLoginCallback.
        mDevice.addOnPropertyChangedCallback(mLoginCallback);
        if (mDevice.isConnected.get()) {
            showSections();
        } else {
            mDevice.login();
        }
    }

    @Override
    public void onDestroyView() {
        // The callback is unregistered here because it refers to mMenuLayout of the view being
        // destroyed.
        if (mDevice != null) {
            mDevice.removeOnPropertyChangedCallback(mLoginCallback);
            mDevice = null;
        }
        super.onDestroyView();
    }

    private void showSections() {
        // Disabling the callback hands system back to the host again.
        mBackToSections.setEnabled(false);
        mListener.changeTitle(getString(R.string.REMOTESETTING_TITLE));
        mMenuLayout.removeAllViews();
        // A section is listed only if at least one of its pages passes shownPages, which runs
        // again when the section is opened.
        for (SettingMenu section : mDevice.getSettingMenu()) {
            if (!shownPages(section).isEmpty()) {
                TextView row = addRow(section.getSection());
                row.setOnClickListener(v -> showPages(section));
            }
        }
    }

    private void showPages(SettingMenu section) {
        mBackToSections.setEnabled(true);
        mListener.changeTitle(section.getSection());
        mMenuLayout.removeAllViews();
        for (SettingMenu.PageItem item : shownPages(section)) {
            // MenuItemRegistry turns the page and the device's own title into a string resource,
            // which shownPages has already checked is not -1.
            TextView row = addRow(getString(MenuItemRegistry.getSettingItemTitleByPage(item.getPage(), item.getTitle())));
            row.setId(MenuItemRegistry.getSettingItemIdByPage(item.getPage()));
            // The row's displayed text becomes the title extras of the opened screen.
            row.setOnClickListener(v -> startActivity(intentFor(item.getPage(), row.getText().toString())));
        }
    }

    private TextView addRow(String text) {
        // The row is inflated unattached so that the layout params of mMenuLayout apply, and is
        // then added by hand.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_setting_menu, mMenuLayout, false);
        row.setText(text);
        mMenuLayout.addView(row);
        return row;
    }

    /**
     * The pages of a section that the app has a screen for.
     */
    private List<SettingMenu.PageItem> shownPages(SettingMenu section) {
        List<SettingMenu.PageItem> pages = new ArrayList<>();
        // Null pages give an empty list, which hides the section.
        if (section.getPages() == null) {
            return pages;
        }
        for (SettingMenu.PageItem item : section.getPages()) {
            // Because && short-circuits, intentFor runs only for pages that have a route;
            // ROUTES.get would return null for the others. The empty title is used only for this
            // check.
            if (MenuItemRegistry.getSettingItemIdByPage(item.getPage()) != -1
                    && MenuItemRegistry.getSettingItemTitleByPage(item.getPage(), item.getTitle()) != -1
                    && ROUTES.containsKey(item.getPage()) && hasScreen(intentFor(item.getPage(), ""))) {
                pages.add(item);
            }
        }
        return pages;
    }

    /**
     * True when the app's manifest holds the intent's activity.
     */
    private boolean hasScreen(Intent intent) {
        try {
            // getActivityInfo throws NameNotFoundException when no activity with that component is
            // declared.
            requireContext().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private Intent intentFor(String page, String title) {
        Route route = ROUTES.get(page);
        // setClassName only records the package and class name; nothing is loaded until the
        // activity starts.
        Intent intent = new Intent().setClassName(requireContext(), route.className);
        intent.putExtra("DevicePrimaryKey", mListener.getDevicePrimaryKey());
        // Both title keys are always set, and each screen reads the one it uses.
        intent.putExtra("AIRemoteSettingTitle", title);
        intent.putExtra("event_title", title);
        // The route's extras are read as pairs; for {"showport", true}, i takes only the value 0.
        // An odd trailing element is skipped, and empty extras add nothing.
        for (int i = 0; i + 1 < route.extras.length; i += 2) {
            String key = (String) route.extras[i];
            Object value = route.extras[i + 1];
            // Booleans and Integers unbox into boolean and int extras; any other value is cast to
            // String, so the table may hold only these three kinds.
            if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else {
                intent.putExtra(key, (String) value);
            }
        }
        return intent;
    }

    /**
     * Holds an activity class name and its flat key/value extras array for one page.
     */
    private static class Route {
        final String className;
        final Object[] extras;

        Route(String className, Object[] extras) {
            this.className = className;
            this.extras = extras;
        }
    }
}
