/*
 * Edits a device's date, time, NTP and daylight-saving settings. loadData fetches the range, then
 * the values; the values become pageData with a copy kept in originalData. buildItems turns both
 * into rows posted to dateTimeItemList. Row changes come back through setNewData keyed by ItemIds,
 * and picker results through processTimeBean; both write pageData and refresh the labels of rows
 * that buildItems keeps in fields. The three Calendar fields are shared: buildItems parses the
 * device's times into them, pickers open at them, and processTimeBean sets them before formatting
 * them back into pageData.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ThreeSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.TimeTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean.DateTimeBean;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.aisetting.RemoteSettingApi;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.DateTimeRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.DateTimeResponseBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date and time, NTP and daylight saving of a device. Loads the range and then the values, builds
 * the rows of the chosen view (all of them, or the daylight-saving rows only) and saves them.
 * Pickers report through processTimeBean, the other rows through setNewData.
 */
public class DateTimeViewModel extends BaseRemoteSettingViewModel<DateTimeResponseBean> {
    /**
     * Result text of a successful response; any other result counts as a failure.
     */
    private static final String SUCCESS = "success";
    /**
     * Both patterns read and write the device's text with Locale.US; the date-mode start and end
     * and the system time use the full pattern, the week-mode start and end times the time-only
     * one.
     */
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String TIME_PATTERN = "HH:mm:ss";
    /**
     * dstMode value that selects the week-mode rows; any other value, null included, gives the
     * date-mode rows.
     */
    private static final String DST_MODE_WEEK = "Week";

    /**
     * The times the pickers open at.
     */
    public final Calendar systemTimeCalendar = Calendar.getInstance();
    /**
     * Hold the date-mode start and end dates or the week-mode start and end times, whichever mode
     * buildItems last built.
     */
    public final Calendar startTimeCalendar = Calendar.getInstance();
    public final Calendar endTimeCalendar = Calendar.getInstance();
    /**
     * 12 or 24 as the device's time format says.
     */
    public int hourMode;
    /**
     * The position of the device's date format in the range.
     */
    public int dateFormatType;
    /**
     * "AM" or "PM" behind a 12-hour system time, "" for 24 hours.
     */
    public final ObservableField<String> amPmLabel = new ObservableField<>("");

    /**
     * Read when buildItems runs, so changing either takes effect at the next build; the date and
     * time rows need the first true and the second not true.
     */
    private final MutableLiveData<Boolean> showDateTimeView = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> onlyShowDstView = new MutableLiveData<>(false);
    private final MutableLiveData<List<MultiItemEntity>> dateTimeItemList = new MutableLiveData<>();
    /**
     * The daylight-saving rows below the switch, kept so that the switch and buildItems can enable
     * or disable them together; cleared and refilled on each build.
     */
    private final List<BaseSettingItem<?>> dstItems = new ArrayList<>();
    private DateTimeRangeBean rangeBean;
    /**
     * Rows of the last build kept so that picker and format changes can relabel them in place;
     * each is set only by a build that creates its row.
     */
    private TimeTextItem systemTimeItem;
    private TimeTextItem startDateItem;
    private TimeTextItem endDateItem;
    private ThreeSpinnerItem startWeekItem;
    private ThreeSpinnerItem endWeekItem;

    public DateTimeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        loadData(false);
    }

    public MutableLiveData<Boolean> isShowDateTimeView() {
        return showDateTimeView;
    }

    public MutableLiveData<Boolean> isOnlyShowDstView() {
        return onlyShowDstView;
    }

    public MutableLiveData<List<MultiItemEntity>> getDateTimeItemList() {
        return dateTimeItemList;
    }

    /**
     * @param refresh true when the user asked: the outcome goes to refreshResult; a failed first
     *                load goes to loadFailed
     */
    public void loadData(boolean refresh) {
        // Without a device nothing is requested and the loading flag is not raised.
        if (device == null) return;
        loading.setValue(true);
        RemoteSettingApi.getDateTimeRange(context, device.getApiLoginInfo())
                .flatMap(range -> {
                    // A null range is stored as it is; the check after the values arrive turns it
                    // into a failed load.
                    rangeBean = range.getData();
                    return RemoteSettingApi.getDateTime(context, device.getApiLoginInfo());
                })
                .subscribe(response -> {
                    loading.setValue(false);
                    // No data, no range or a result other than success all count as a failed load;
                    // onLoadFailed gets refresh so a first load and a refresh fail differently.
                    if (!SUCCESS.equals(response.getResult()) || response.getData() == null || rangeBean == null) {
                        onLoadFailed(refresh);
                        return;
                    }
                    pageData = response.getData();
                    // Baseline copy taken before any edit, compared by checkDataChanged.
                    originalData = ObjectCopier.copy(pageData);
                    // Rows are built only after pageData is set, because buildItems reads it for
                    // every row.
                    buildItems();
                    if (refresh) {
                        refreshResult.setValue(true);
                    }
                }, error -> {
                    loading.setValue(false);
                    onLoadFailed(refresh);
                });
    }

    public void saveDateTimeInfo() {
        if (pageData == null) return;
        loading.setValue(true);
        // Sends the whole pageData, the edits of every row together.
        RemoteSettingApi.setDateTime(context, pageData, device.getApiLoginInfo())
                .subscribe(response -> {
                    loading.setValue(false);
                    if (SUCCESS.equals(response.getResult())) {
                        // A fresh baseline, so checkDataChanged is false until the next edit; a
                        // failed save leaves the old baseline, so the edits still count as
                        // changed.
                        originalData = ObjectCopier.copy(pageData);
                        ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                    } else {
                        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                    }
                }, error -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    public boolean checkDataChanged() {
        // False before the first load; otherwise it depends on DateTimeResponseBean.equals
        // comparing the edited data with the saved copy.
        return pageData != null && !pageData.equals(originalData);
    }

    /**
     * The date and time rows (system time, formats, time zone, NTP) unless only daylight saving is
     * shown, then the daylight-saving rows: the week-mode rows (month, week, weekday and time) or
     * the date-mode rows (start and end date), disabled while daylight saving is off.
     */
    private void buildItems() {
        List<MultiItemEntity> items = new ArrayList<>();
        // "12Hour" gives 12 and anything else, null included, gives 24; set before any display
        // call because display reads it.
        hourMode = "12Hour".equals(pageData.getTimeFormat()) ? 12 : 24;
        // Parsed on every build so the system time row and its picker show the loaded time.
        parse(pageData.getSystemTime(), DATE_TIME_PATTERN, systemTimeCalendar);
        if (Boolean.TRUE.equals(showDateTimeView.getValue()) && !Boolean.TRUE.equals(onlyShowDstView.getValue())) {
            systemTimeItem = new TimeTextItem(ItemIds.SYSTEM_TIME, StringUtils.getString(R.string.IDS_SYSTEM_TIME));
            systemTimeItem.getObservableLabelValue().set(display(systemTimeCalendar));
            items.add(systemTimeItem);
            if (rangeBean.getDateFormat() != null) {
                // Unknown or null formats give indexOf -1, which Math.max turns into position 0.
                dateFormatType = Math.max(rangeBean.getDateFormat().getItems().indexOf(pageData.getDateFormat()), 0);
                items.add(spinner(ItemIds.DATE_FORMAT, R.string.IDS_DATE_FORMAT, rangeBean.getDateFormat(), pageData.getDateFormat()));
            }
            if (rangeBean.getTimeFormat() != null) {
                items.add(spinner(ItemIds.TIME_FORMAT, R.string.IDS_TIME_FORMAT, rangeBean.getTimeFormat(), pageData.getTimeFormat()));
            }
            if (rangeBean.getTimeZone() != null) {
                items.add(spinner(ItemIds.TIME_ZONE, R.string.IDS_TIME_ZONE, rangeBean.getTimeZone(), pageData.getTimeZone()));
            }
            // The NTP switch depends on the device reporting a value, not on the range.
            if (pageData.getNtpEnable() != null) {
                SwitchItem ntp = new SwitchItem(ItemIds.NTP_ENABLE, StringUtils.getString(R.string.IDS_NTP));
                ntp.getLabelValue().setValue(pageData.getNtpEnable());
                items.add(ntp);
            }
            if (rangeBean.getNtpServer() != null) {
                EditItem server = new EditItem(ItemIds.NTP_SERVER, StringUtils.getString(R.string.IDS_NTP_SERVER));
                server.setInputLength(rangeBean.getNtpServer().getMaxLen());
                server.getLabelValue().setValue(pageData.getNtpServer());
                items.add(server);
            }
        }
        // Cleared on every build so the switch only ever enables or disables the rows now shown.
        dstItems.clear();
        if (pageData.getDstEnable() != null) {
            // The switch itself is not added to dstItems, so it stays enabled while the rows below
            // it are disabled.
            SwitchItem dst = new SwitchItem(ItemIds.DST_ENABLE, StringUtils.getString(R.string.IDS_SETTINGS_SYS_DAYTIME_SAVING_TIME));
            dst.getLabelValue().setValue(pageData.getDstEnable());
            items.add(dst);
            if (rangeBean.getDstMode() != null) {
                dstItems.add(spinner(ItemIds.DST_MODE, R.string.IDS_DST_MODE, rangeBean.getDstMode(), pageData.getDstMode()));
            }
            if (rangeBean.getTimeOffset() != null) {
                dstItems.add(spinner(ItemIds.TIME_OFFSET, R.string.IDS_TIME_OFFSET, rangeBean.getTimeOffset(), pageData.getTimeOffset()));
            }
            if (DST_MODE_WEEK.equals(pageData.getDstMode())) {
                // Week-mode start and end are times of day only, hence the time-only pattern.
                parse(pageData.getStartTime(), TIME_PATTERN, startTimeCalendar);
                parse(pageData.getEndTime(), TIME_PATTERN, endTimeCalendar);
                startWeekItem = weekItem(ItemIds.START_WEEK, R.id.remote_setting_start_time_text_three_spinner_item, R.string.IDS_START_TIME,
                        pageData.getStartMonth(), pageData.getStartWeek(), pageData.getStartWeekday(), pageData.getStartTime());
                endWeekItem = weekItem(ItemIds.END_WEEK, R.id.remote_setting_end_time_text_three_spinner_item, R.string.IDS_END_TIME,
                        pageData.getEndMonth(), pageData.getEndWeek(), pageData.getEndWeekday(), pageData.getEndTime());
                dstItems.add(startWeekItem);
                dstItems.add(endWeekItem);
            } else {
                // Date-mode start and end carry a full date and time.
                parse(pageData.getStartDate(), DATE_TIME_PATTERN, startTimeCalendar);
                parse(pageData.getEndDate(), DATE_TIME_PATTERN, endTimeCalendar);
                startDateItem = new TimeTextItem(ItemIds.START_DATE, StringUtils.getString(R.string.IDS_START_TIME));
                startDateItem.getObservableLabelValue().set(display(startTimeCalendar));
                endDateItem = new TimeTextItem(ItemIds.END_DATE, StringUtils.getString(R.string.IDS_END_TIME));
                endDateItem.getObservableLabelValue().set(display(endTimeCalendar));
                dstItems.add(startDateItem);
                dstItems.add(endDateItem);
            }
            // getDstEnable was checked for null above, so unboxing it here is safe from a null
            // value.
            for (BaseSettingItem<?> item : dstItems) {
                item.getDisable().setValue(!pageData.getDstEnable());
            }
            items.addAll(dstItems);
        }
        dateTimeItemList.setValue(items);
    }

    /**
     * The spinner shows labels but is checked by the position of the raw value in the range, -1
     * when absent.
     */
    private SpinnerItem spinner(int id, int label, DateTimeRangeBean.Items range, String value) {
        SpinnerItem item = new SpinnerItem(id, StringUtils.getString(label));
        item.setItems(labels(range));
        item.getCheckedPosition().setValue(range.getItems().indexOf(value));
        return item;
    }

    /**
     * Unlike spinner, the three parts are checked by label text rather than position, and the
     * row's own label shows the stored time of day.
     */
    private ThreeSpinnerItem weekItem(int id, int labelId, int label, String month, String week, String weekday, String time) {
        ThreeSpinnerItem item = new ThreeSpinnerItem(id, labelId, StringUtils.getString(label));
        item.getFirstItems().addAll(labels(rangeBean.getMonth()));
        item.getSecondItems().addAll(labels(rangeBean.getWeek()));
        item.getThirdItems().addAll(labels(rangeBean.getWeekday()));
        item.getCheckedFirstItem().setValue(label(rangeBean.getMonth(), month));
        item.getCheckedSecondItem().setValue(label(rangeBean.getWeek(), week));
        item.getCheckedThirdItem().setValue(label(rangeBean.getWeekday(), weekday));
        item.getLabelValue().setValue(time);
        return item;
    }

    /**
     * The labels of the range's values, as the drop-downs show them.
     */
    private static List<String> labels(DateTimeRangeBean.Items range) {
        List<String> labels = new ArrayList<>();
        for (String value : range.getItems()) {
            labels.add(SettingValueUtils.getResource(value));
        }
        return labels;
    }

    /**
     * The label of a value of the range; any other value as it is.
     */
    private static String label(DateTimeRangeBean.Items range, String value) {
        // Example: a value at index 2 of the range maps to the third label; a value the range
        // lacks is returned unchanged so it still shows.
        int index = range.getItems().indexOf(value);
        return index < 0 ? value : labels(range).get(index);
    }

    /**
     * The value of the range that a drop-down's label stands for; any other text as it is.
     */
    private static String value(DateTimeRangeBean.Items range, Object label) {
        // Reverse of label: the label at index 2 maps back to the range value at index 2; text
        // that is not a label is returned as it is.
        int index = labels(range).indexOf(label);
        return index < 0 ? (String) label : range.getItems().get(index);
    }

    /**
     * A change of a row: value is the row's label, its position (time format) or its switch state.
     *
     * @param part for the week-mode start and end: 1 month, 2 week, 3 weekday
     */
    public void setNewData(int id, Object value, int part) {
        // Ignored before the first load and for null values.
        if (pageData == null || value == null) return;
        switch (id) {
            case ItemIds.DATE_FORMAT:
                pageData.setDateFormat(value(rangeBean.getDateFormat(), value));
                // The position is recomputed and the system time relabelled so the new date format
                // shows at once.
                dateFormatType = Math.max(rangeBean.getDateFormat().getItems().indexOf(pageData.getDateFormat()), 0);
                systemTimeItem.getObservableLabelValue().set(display(systemTimeCalendar));
                break;
            case ItemIds.TIME_FORMAT:
                // The time format row reports a position; a negative one (nothing picked) is
                // ignored. Example: position 0 stores the range's first time format.
                if ((Integer) value < 0) return;
                pageData.setTimeFormat(rangeBean.getTimeFormat().getItems().get((Integer) value));
                // hourMode changes before relabelling, so the system time switches between 12 and
                // 24 hours at once.
                hourMode = "12Hour".equals(pageData.getTimeFormat()) ? 12 : 24;
                systemTimeItem.getObservableLabelValue().set(display(systemTimeCalendar));
                break;
            case ItemIds.TIME_ZONE:
                pageData.setTimeZone(value(rangeBean.getTimeZone(), value));
                break;
            case ItemIds.NTP_ENABLE:
                pageData.setNtpEnable((Boolean) value);
                break;
            case ItemIds.NTP_SERVER:
                pageData.setNtpServer((String) value);
                break;
            case ItemIds.DST_ENABLE:
                pageData.setDstEnable((Boolean) value);
                // Only the rows now in dstItems are enabled or disabled; the switch row stays as
                // it is.
                for (BaseSettingItem<?> item : dstItems) {
                    item.getDisable().setValue(!(Boolean) value);
                }
                break;
            case ItemIds.DST_MODE:
                // The rows are rebuilt only when the mode really changes, because a rebuild
                // replaces every row and re-parses the calendars from pageData.
                if (!value(rangeBean.getDstMode(), value).equals(pageData.getDstMode())) {
                    pageData.setDstMode(value(rangeBean.getDstMode(), value));
                    buildItems();
                }
                break;
            case ItemIds.TIME_OFFSET:
                pageData.setTimeOffset(value(rangeBean.getTimeOffset(), value));
                break;
            // part selects which of the three spinners changed: 1 month, 2 week, 3 weekday.
            case ItemIds.START_WEEK:
                if (part == 1) pageData.setStartMonth(value(rangeBean.getMonth(), value));
                else if (part == 2) pageData.setStartWeek(value(rangeBean.getWeek(), value));
                else if (part == 3) pageData.setStartWeekday(value(rangeBean.getWeekday(), value));
                break;
            case ItemIds.END_WEEK:
                if (part == 1) pageData.setEndMonth(value(rangeBean.getMonth(), value));
                else if (part == 2) pageData.setEndWeek(value(rangeBean.getWeek(), value));
                else if (part == 3) pageData.setEndWeekday(value(rangeBean.getWeekday(), value));
                break;
        }
    }

    /**
     * A picked date and time: the system time (type 0), the start or end date (1, 2) or the start
     * or end time of day (3, 4).
     */
    public void processTimeBean(DateTimeBean bean) {
        if (pageData == null) return;
        // Picker types other than 0 to 4 are ignored.
        switch (bean.getPickerType()) {
            case 0:
                set(systemTimeCalendar, bean);
                pageData.setSystemTime(format(systemTimeCalendar, DATE_TIME_PATTERN));
                systemTimeItem.getObservableLabelValue().set(display(systemTimeCalendar));
                break;
            case 1:
                set(startTimeCalendar, bean);
                pageData.setStartDate(format(startTimeCalendar, DATE_TIME_PATTERN));
                startDateItem.getObservableLabelValue().set(display(startTimeCalendar));
                break;
            case 2:
                set(endTimeCalendar, bean);
                pageData.setEndDate(format(endTimeCalendar, DATE_TIME_PATTERN));
                endDateItem.getObservableLabelValue().set(display(endTimeCalendar));
                break;
            case 3:
                set(startTimeCalendar, bean);
                // The week-mode start keeps only the time of day; its month, week and weekday come
                // from setNewData.
                pageData.setStartTime(format(startTimeCalendar, TIME_PATTERN));
                startWeekItem.getLabelValue().setValue(pageData.getStartTime());
                break;
            case 4:
                set(endTimeCalendar, bean);
                pageData.setEndTime(format(endTimeCalendar, TIME_PATTERN));
                endWeekItem.getLabelValue().setValue(pageData.getEndTime());
                break;
        }
    }

    private static void set(Calendar calendar, DateTimeBean bean) {
        // The picker's month counts from 1 and Calendar's from 0, so month 1 becomes
        // Calendar.JANUARY (0).
        calendar.set(bean.getYear(), bean.getMonth() - 1, bean.getDay(), bean.getHour(), bean.getMinute(), bean.getSecond());
    }

    private static void parse(String text, String pattern, Calendar into) {
        try {
            // Null text leaves the calendar as it was, just like unreadable text does.
            if (text != null) {
                into.setTime(new SimpleDateFormat(pattern, Locale.US).parse(text));
            }
        } catch (ParseException ignored) {
            // an unreadable time leaves the picker where it was
        }
    }

    private static String format(Calendar calendar, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    /**
     * The time as the device shows it: its date format ("YYYY-MM-DD", "MM/DD/YYYY" ...) and 12 or
     * 24 hours. amPmLabel follows the system time.
     */
    private String display(Calendar calendar) {
        // SimpleDateFormat reads "YYYY" as week year and "DD" as day of year, so the device's
        // "YYYY-MM-DD" becomes "yyyy-MM-dd" and "MM/DD/YYYY" becomes "MM/dd/yyyy"; a null format
        // falls back to "yyyy-MM-dd".
        String date = pageData.getDateFormat() == null ? "yyyy-MM-dd"
                : pageData.getDateFormat().replace("YYYY", "yyyy").replace("DD", "dd");
        // Example: 14:07:09 with hourMode 12 shows as "02:07:09 PM"; with hourMode 24 it shows as
        // "14:07:09" and amPm is "".
        String amPm = hourMode == 12 ? (calendar.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM") : "";
        // Only the system time drives amPmLabel; identity, not equality, tells it apart from the
        // start and end calendars.
        if (calendar == systemTimeCalendar) {
            amPmLabel.set(amPm);
        }
        String text = format(calendar, date + (hourMode == 12 ? " hh:mm:ss" : " HH:mm:ss"));
        return amPm.isEmpty() ? text : text + " " + amPm;
    }

    /**
     * The rows' ids; the time format row (2) reports its position, the other drop-downs their text.
     */
    public interface ItemIds {
        /**
         * Values are passed back by the rows as the id argument of setNewData.
         */
        int SYSTEM_TIME = 0;
        int DATE_FORMAT = 1;
        int TIME_FORMAT = 2;
        int TIME_ZONE = 3;
        int NTP_ENABLE = 4;
        int NTP_SERVER = 5;
        int DST_ENABLE = 6;
        int DST_MODE = 7;
        int TIME_OFFSET = 8;
        int START_WEEK = 9;
        int END_WEEK = 10;
        int START_DATE = 11;
        int END_DATE = 12;
    }
}
