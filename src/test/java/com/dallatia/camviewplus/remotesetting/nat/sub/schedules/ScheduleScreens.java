package com.dallatia.camviewplus.remotesetting.nat.sub.schedules;

import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the settings screen tests share: the Intent a menu row starts, the rows of a screen's
 * settings list, and painting the week grid with the finger.
 */
public final class ScheduleScreens {

    private ScheduleScreens() {
    }

    /**
     * Opens the device's remote-setting menu, then the section and its row rowId, and returns the
     * Intent the row starts.
     */
    public static Intent menuRow(RSDevice device, String section, int rowId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteSettingNativeActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        RemoteSettingNativeActivity menu = Robolectric.buildActivity(RemoteSettingNativeActivity.class, intent).setup().get();
        LinearLayout rows = menu.findViewById(R.id.ll_setting_menu);
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(section)) {
                rows.getChildAt(i).performClick();
                break;
            }
        }
        menu.findViewById(rowId).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * The rows of the screen's settings list, as it now holds them.
     */
    public static List<MultiItemEntity> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        return ((RemoteSettingMultiAdapter) list.getAdapter()).getData();
    }

    /**
     * The first row with this label, once the list holds it.
     */
    public static BaseSettingItem<?> row(Activity screen, String label) {
        waitFor(() -> rows(screen).stream().anyMatch(r -> label.equals(((BaseSettingItem<?>) r).getLabelText())));
        return (BaseSettingItem<?>) rows(screen).stream()
                .filter(r -> label.equals(((BaseSettingItem<?>) r).getLabelText())).findFirst().get();
    }

    /**
     * Picks a choice of a spinner row, as the row does when the user picks it.
     */
    public static void pick(Activity screen, String label, int position) {
        ((SpinnerItem) row(screen, label)).getCheckedPosition().setValue(position);
        waitFor(() -> true);
    }

    /**
     * The choice a spinner row shows.
     */
    public static String checkedText(Activity screen, String label) {
        SpinnerItem spinner = (SpinnerItem) row(screen, label);
        return spinner.getItems().get(spinner.getCheckedPosition().getValue());
    }

    /**
     * Drags a finger on the grid from the half hour fromRow of day fromDay to toRow of toDay, with
     * the grid's spans sized as the schedule screens size them.
     */
    public static void drag(ScrollSchedulesView grid, int fromDay, int fromRow, int toDay, int toRow) {
        float left = grid.getWidth() - grid.getExcelWidth();
        float top = grid.getHeight() - grid.getExcelHeight();
        float width = grid.getExcelWidth() / 7;
        float height = grid.getExcelHeight() / (grid.getSpanRowCount() * 0.3f + 1);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                left + (fromDay + 0.5f) * width, top + (fromRow + 0.5f) * height, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE,
                left + (toDay + 0.5f) * width, top + (toRow + 0.5f) * height, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP,
                left + (toDay + 0.5f) * width, top + (toRow + 0.5f) * height, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a finger up the row titles by halfHours rows, which scrolls the later half hours into
     * view.
     */
    public static void scroll(ScrollSchedulesView grid, int halfHours) {
        float x = (grid.getWidth() - grid.getExcelWidth()) / 2;
        float y = grid.getHeight() - 10;
        float height = grid.getExcelHeight() / (grid.getSpanRowCount() * 0.3f + 1);
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y - halfHours * height, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y - halfHours * height, 0));
    }
}
