package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.StringUtils;
import com.dallatia.camviewplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The name and colour of each schedule type the device names, and the week grid as the device
 * sends it (a list per day of one value per half hour) and as the grid view draws it (int[][]).
 */
public class ScheduleTypeUtils {

    @ColorRes
    public static int getScheduleTypeColor(String type) {
        switch (type == null ? "" : type) {
            case "Motion":
                return R.color.schedule_motion;
            case "IO":
                return R.color.schedule_io;
            case "PIR":
                return R.color.schedule_pir;
            case "Intelligent":
                return R.color.schedule_intelligent;
            case "PID":
                return R.color.schedule_pid;
            case "LCD":
                return R.color.schedule_lcd;
            case "SOD":
                return R.color.schedule_sod;
            default:
                return R.color.schedule_other;
        }
    }

    /**
     * The name shown for a type; an unknown type shows as the device names it.
     */
    public static String getScheduleSubTypeStr(String type) {
        switch (type == null ? "" : type) {
            case "Motion":
                return StringUtils.getString(R.string.REMOTESETTING_DEVICE_MOTION);
            case "IO":
                return StringUtils.getString(R.string.IDS_SCHEDULE_IO);
            case "PIR":
                return StringUtils.getString(R.string.REMOTESETTING_DEVICE_PIR);
            case "Intelligent":
                return StringUtils.getString(R.string.IDS_SCHEDULE_INTELLIGENT);
            case "PID":
                return StringUtils.getString(R.string.IDS_AI_PID);
            case "LCD":
                return StringUtils.getString(R.string.IDS_AI_LCD);
            case "SOD":
                return StringUtils.getString(R.string.IDS_AI_SOD);
            case "FD":
                return StringUtils.getString(R.string.IDS_AI_FD);
            case "CC":
                return StringUtils.getString(R.string.IDS_AI_CC);
            case "PVD":
                return StringUtils.getString(R.string.IDS_AI_PVD);
            default:
                return type;
        }
    }

    /**
     * The grid of a week: [day][half hour]; an absent day is empty.
     */
    public static int[][] listToArray(List<List<Integer>> week) {
        if (week == null) {
            return new int[0][0];
        }
        int[][] array = new int[week.size()][];
        for (int day = 0; day < week.size(); day++) {
            List<Integer> slots = week.get(day) == null ? new ArrayList<>() : week.get(day);
            array[day] = new int[slots.size()];
            for (int slot = 0; slot < slots.size(); slot++) {
                array[day][slot] = slots.get(slot) == null ? 0 : slots.get(slot);
            }
        }
        return array;
    }

    public static List<List<Integer>> arrayToList(int[][] array) {
        List<List<Integer>> week = new ArrayList<>();
        for (int[] day : array) {
            List<Integer> slots = new ArrayList<>();
            for (int value : day) {
                slots.add(value);
            }
            week.add(slots);
        }
        return week;
    }
}
