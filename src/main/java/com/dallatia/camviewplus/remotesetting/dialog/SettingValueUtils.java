/*
 * Helper functions for setting values. Two of them convert between List<Long> and long[]. One
 * relabels channel names for a single app and language case. The two switch tables turn raw option
 * strings into localized labels. The switch methods look each label up through
 * StringUtils.getString when called and return any value they do not know unchanged. getResource
 * and getAiResource share some keys but map them to different resources, so the choice of method
 * decides the label.
 */
package com.dallatia.camviewplus.remotesetting.dialog;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.utils.config.AppConfig;
import com.dallatia.camviewplus.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class SettingValueUtils {
    /**
     * Returns an empty array when CollectionUtils.isNotEmpty(list) is false. Every element must be non-null, because
     * unboxing a null Long throws NullPointerException.
     */
    public static long[] List2longArray(List<Long> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            long[] longs = new long[list.size()];
            for (int i = 0; i < list.size(); i++) {
                longs[i] = list.get(i).longValue();
            }
            return longs;
        }
        return new long[0];
    }

    /**
     * Boxes each value into a new ArrayList in array order, for example {3, 7} gives [3, 7]. An
     * empty array gives an empty list, and a null array throws NullPointerException at the
     * for-each. A round trip through List2longArray keeps the values, except that List2longArray
     * turns a null list into an empty array.
     */
    public static List<Long> longArray2List(long[] array) {
        List<Long> longs = new ArrayList<>();
        for (long i : array) {
            longs.add(i);
        }
        return longs;
    }

    /**
     * 俄语将CH换乘K
     */
    public static List<String> channelKeyListLocale(List<String> channelName) {
        // The relabeling happens only when the AppConfig check passes and
        // AppConstants.getLanguage() returns exactly "ru". A null channelName list throws here
        // only in that case.
        if (AppConfig.isSatvisionApp() && "ru".equals(AppConstants.getLanguage())) {
            List<String> list = new ArrayList<>();
            for (String s : channelName) {
                if (s.contains("CH")) {

                    // String.replace replaces every occurrence, not just a prefix: "IP_CH2"
                    // becomes "IP_К2" and "WIFI_CH1" becomes "WIFI_К1". The new names no longer
                    // start with the CH-based prefixes that ChannelCopyUtils filters on.
                    list.add(s.replace("CH", "К"));
                } else {
                    list.add(s);
                }
            }
            return list;
        }
        // In every other case the same list object is returned, not a copy.
        return channelName;
    }


    /**
     * Maps an option value to its localized label through StringUtils.getString with a string resource. Matching is
     * exact and case-sensitive, spaces included. Any value not listed is returned unchanged, so a
     * new value shows as raw text instead of failing. A null value throws NullPointerException, as
     * a switch on a null String does.
     */
    public static String getResource(String value) {
        switch (value) {
            case "Clear":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_CLEAR);
            // The five quality levels from Highest to Lowest, together with Medium, each have
            // their own label. Because matching is exact, "High", "Low" and "Middle" further down
            // are separate keys with separate resources.
            case "Higher":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_VIDEO_QUALITY_HIGHER);
            case "Highest":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_VIDEO_QUALITY_HIGHEST);
            case "Lower":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_VIDEO_QUALITY_LOWER);
            case "Lowest":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_VIDEO_QUALITY_LOWEST);
            case "Medium":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_VIDEO_QUALITY_MEDIUM);
            // UserDefined and Predefined are matched in this exact casing, so "Userdefined" is
            // returned unchanged.
            case "UserDefined":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_USERDEFINED);
            case "Predefined":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_STREAM_PREDEFINED);
            case "Warninglight":
                return StringUtils.getString(R.string.IDS_WARNING_LIGHT);
            case "Strobe":
                return StringUtils.getString(R.string.IDS_STROBE);
            case "Smooth":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_SMOOTH);
            case "Substream":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_ENCODE_SUB_STREAM);
            case "Mainstream":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_ENCODE_MAIN_STREAM);
            case "DualStream":
                return StringUtils.getString(R.string.IDS_SETTINGS_REC_ENCODE_DUAL_STREAM);
            // Only "Last" and the ordinals "1st" to "4th" are listed; "5th" or any other ordinal
            // is returned as it is.
            case "Last":
                return StringUtils.getString(R.string.IDS_THE_LAST);
            case "1st":
                return StringUtils.getString(R.string.IDS_THE_FIRST);
            case "2nd":
                return StringUtils.getString(R.string.IDS_THE_SECOND);
            case "3rd":
                return StringUtils.getString(R.string.IDS_THE_THIRD);
            case "4th":
                return StringUtils.getString(R.string.IDS_THE_FOURTH);
            case "Auto":
                return StringUtils.getString(R.string.IDS_AUTO);
            case "Middle":
                return StringUtils.getString(R.string.IDS_MIDDLE);
            case "Low":
                return StringUtils.getString(R.string.IDS_LOW);
            case "High":
                return StringUtils.getString(R.string.IDS_HIGH);
            case "Motion":
                return StringUtils.getString(R.string.IDS_MOTION);
            case "Disable":
                return StringUtils.getString(R.string.IDS_DISABLE);
            // EveryWeek and EveryMonth map to the IDS_SETTINGS_SYS_REBOOT_PERIOD resources, while
            // EveryDay has no body of its own and falls through to Date, so both return IDS_DATE.
            case "EveryWeek":
                return StringUtils.getString(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_WEEK);
            case "EveryMonth":
                return StringUtils.getString(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH);
            case "EveryDay":
            case "Date":
                return StringUtils.getString(R.string.IDS_DATE);
            case "Week":
                return StringUtils.getString(R.string.IDS_WEEK);
            // Only three-letter English weekday keys are matched; a full name such as "Monday" is
            // returned unchanged.
            case "Mon":
                return StringUtils.getString(R.string.IDS_MONDAY);
            case "Tue":
                return StringUtils.getString(R.string.IDS_TUESDAY);
            case "Wed":
                return StringUtils.getString(R.string.IDS_WEDNESDAY);
            case "Thu":
                return StringUtils.getString(R.string.IDS_THURSDAY);
            case "Fri":
                return StringUtils.getString(R.string.IDS_FRIDAY);
            case "Sat":
                return StringUtils.getString(R.string.IDS_SATURDAY);
            case "Sun":
                return StringUtils.getString(R.string.IDS_SUNDAY);
            // Month keys are three-letter abbreviations too; "May" is both the short and the full
            // form, so it is the only full month name that gets translated.
            case "Jan":
                return StringUtils.getString(R.string.IDS_JAN);
            case "Feb":
                return StringUtils.getString(R.string.IDS_FEB);
            case "Mar":
                return StringUtils.getString(R.string.IDS_MAR);
            case "Apr":
                return StringUtils.getString(R.string.IDS_APR);
            case "May":
                return StringUtils.getString(R.string.IDS_MAY);
            case "Jun":
                return StringUtils.getString(R.string.IDS_JUN);
            case "Jul":
                return StringUtils.getString(R.string.IDS_JUL);
            case "Aug":
                return StringUtils.getString(R.string.IDS_AUG);
            case "Sep":
                return StringUtils.getString(R.string.IDS_SEP);
            case "Oct":
                return StringUtils.getString(R.string.IDS_OCT);
            case "Nov":
                return StringUtils.getString(R.string.IDS_NOV);
            case "Dec":
                return StringUtils.getString(R.string.IDS_DEC);
            // Pedestrian and Vehicle also appear in getAiResource but map to the
            // NOTIFICATIONS_PUSH resources here, so the same raw value gets a different label
            // depending on which method is called.
            case "Pedestrian":
                return StringUtils.getString(R.string.NOTIFICATIONS_PUSH_HUMANTYPE);
            case "Vehicle":
                return StringUtils.getString(R.string.NOTIFICATIONS_PUSH_VEHICLETYPE);
            // The key contains spaces and an ampersand and must match character for character.
            case "Pedestrian & Vehicle":
                return StringUtils.getString(R.string.NOTIFICATIONS_PUSH_HUMANVEHICLE);
        }
        // Reached for any key not listed, because the switch has no default branch.
        return value;
    }

    /**
     * Same contract as getResource: exact, case-sensitive matching, unlisted values returned
     * unchanged, and NullPointerException for a null value because the switch is on a String.
     */
    public static String getAiResource(String value) {
        switch (value) {
            case "MotionMode":
                return StringUtils.getString(R.string.IDS_MOTION_MODE);
            case "StaticMode":
                return StringUtils.getString(R.string.IDS_STATIC_MODE);
            case "OptimalMode":
                return StringUtils.getString(R.string.IDS_OPTIMALMODE);
            case "RealTimeMode":
                return StringUtils.getString(R.string.IDS_REALTIEMMODEL);
            case "IntervalMode":
                return StringUtils.getString(R.string.IDS_INTERVALMODE);
            // "High Gain" is a separate key from getResource's "High", so passing "High" here
            // returns it untranslated.
            case "High Gain":
                return StringUtils.getString(R.string.IDS_TEMPERATURE_GEAR_HIGH);
            // Distance and temperature unit keys are full English words with spaces, for example
            // "Degree Celsius", and not symbols such as "C".
            case "Meter":
                return StringUtils.getString(R.string.IDS_DISTANCE_METER);
            case "Feet":
                return StringUtils.getString(R.string.IDS_DISTANCE_FEET);
            case "Degree Kelvin":
                return StringUtils.getString(R.string.IDS_TEMPERATURE_UNIT_KELVIN);
            case "Degree Celsius":
                return StringUtils.getString(R.string.IDS_TEMPERATURE_UNIT_CELSIUS);
            case "Degree Fahrenheit":
                return StringUtils.getString(R.string.IDS_TEMPERATURE_UNIT_FAHRENHEIT);
            // Only these two position keys are listed; any other position text is shown raw.
            case "Top Left":
                return StringUtils.getString(R.string.IDS_TEMPERATURE_POS_TOPLEFT);
            case "Near Target":
                return StringUtils.getString(R.string.IDS_TEMPERATURE_POS_NEARTARGE);
            case "Rect":
                return StringUtils.getString(R.string.IDS_RECT);
            case "Line":
                return StringUtils.getString(R.string.IDS_LINE);
            case "Default":
                return StringUtils.getString(R.string.IDS_DEFAULT);
            case "Customize":
                return StringUtils.getString(R.string.IDS_CUSTOMIZE);
            case "Lost":
                return StringUtils.getString(R.string.IDS_LOST);
            case "Legacy":
                return StringUtils.getString(R.string.IDS_LEGACY);
            // The combined key needs the exact " & " spacing; "Lost&Legacy" is returned unchanged.
            case "Lost & Legacy":
                return StringUtils.getString(R.string.IDS_LOST_LEGACY);
            case "Unlimited":
                return StringUtils.getString(R.string.IDS_UNLIMITED);
            case "US_Plate":
                return StringUtils.getString(R.string.IDS_US_PLATE);
            case "EU_Plate":
                return StringUtils.getString(R.string.IDS_EU_PLATE);
            case "Motor Vehicle":
                return StringUtils.getString(R.string.IDS_MOTOR_VEHICLE);
            case "Non-motorized Vehicle":
                return StringUtils.getString(R.string.IDS_NON_MOTORIZED_VEHICLE);
            // Pedestrian maps to IDS_PEDESTRIAN here but to a NOTIFICATIONS_PUSH resource in
            // getResource.
            case "Pedestrian":
                return StringUtils.getString(R.string.IDS_PEDESTRIAN);
            case "NO Mask":
                return StringUtils.getString(R.string.IDS_NO_MASK);
            case "Wear Mask":
                return StringUtils.getString(R.string.IDS_WEAR_MASK);
            case "Close":
                return StringUtils.getString(R.string.IDS_CLOSE);
            case "FrontalView":
                return StringUtils.getString(R.string.IDS_FRONTALVIEW);
            // The key is matched with its spelling as written, so "MultiView" with one i is
            // returned unchanged.
            case "MultiiView":
                return StringUtils.getString(R.string.IDS_MULTIIVIEW);
            case "Dog Barking":
                return StringUtils.getString(R.string.IDS_DOG_BARKING);
            case "Baby Crying Sound":
                return StringUtils.getString(R.string.IDS_BABY_CRYING_SOUND);
            case "Vehicle":
                return StringUtils.getString(R.string.IDS_VEHICLE);
            case "Gunshot":
                return StringUtils.getString(R.string.IDS_GUNSHOT);
            // Motion is the one shared key shown that maps to the same resource, IDS_MOTION, in
            // both methods.
            case "Motion":
                return StringUtils.getString(R.string.IDS_MOTION);
            case "FullScreen":
                return StringUtils.getString(R.string.IDS_FULL_SCREEN);
        }
        // Unknown AI values come back as raw text rather than failing.
        return value;
    }
}
