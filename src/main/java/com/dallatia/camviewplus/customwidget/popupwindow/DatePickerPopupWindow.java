package com.dallatia.camviewplus.customwidget.popupwindow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean.DateTimeBean;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.event.DateTimeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A date and time picker at the bottom of the screen. Confirm hands the picked DateTimeBean to the
 * result callback, or, without one, posts it on EventBus in a DateTimeEvent (type 0). Picker
 * types 3 and 4 pick a time of day only; the others a date and a time. The seconds are kept as
 * given.
 */
public class DatePickerPopupWindow extends PopupWindow {
    private OnResultCallback mOnResultCallback;

    /**
     * @param month    0 for January, as Calendar.MONTH
     * @param hourMode 12 or 24
     */
    public DatePickerPopupWindow(Activity activity, int year, int month, int day, int hour, int minute, int second,
                                 int dateFormatType, int hourMode, int pickerType) {
        super(activity.getLayoutInflater().inflate(R.layout.popup_date_picker, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        TimePicker timePicker = view.findViewById(R.id.time_picker);
        datePicker.updateDate(year, month, day);
        datePicker.setVisibility(pickerType == 3 || pickerType == 4 ? View.GONE : View.VISIBLE);
        timePicker.setIs24HourView(hourMode != 12);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            DateTimeBean bean = new DateTimeBean(pickerType, datePicker.getYear(), datePicker.getMonth() + 1,
                    datePicker.getDayOfMonth(), timePicker.getHour(), timePicker.getMinute(), second);
            if (mOnResultCallback != null) {
                mOnResultCallback.handle(bean);
            } else {
                EventBus.getDefault().post(new DateTimeEvent(0, bean));
            }
            dismiss();
        });
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mOnResultCallback = callback;
    }

    /**
     * Gets the date and time picked.
     */
    public interface OnResultCallback {
        void handle(DateTimeBean bean);
    }
}
