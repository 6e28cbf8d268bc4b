package com.dallatia.camviewplus.remotesetting.nat.sub.ai;

import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * What the AI screens' tests share: the Intent a menu row starts, and the rows of a settings list.
 */
public final class AiScreens {

    private AiScreens() {
    }

    /**
     * Opens the device's menu, its section and the row with rowId, and returns the Intent that the
     * row started.
     */
    public static Intent menuRow(RSDevice device, String section, int rowId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteSettingNativeActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        RemoteSettingNativeActivity menu = Robolectric.buildActivity(RemoteSettingNativeActivity.class, intent).setup().get();
        LinearLayout layout = menu.findViewById(R.id.ll_setting_menu);
        waitFor(() -> sectionRow(layout, section) != null);
        sectionRow(layout, section).performClick();
        menu.findViewById(rowId).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    private static View sectionRow(LinearLayout layout, String section) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (section.equals(((TextView) layout.getChildAt(i)).getText().toString())) {
                return layout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The rows of the settings list, once it has some.
     */
    public static List<MultiItemEntity> rows(RecyclerView list) {
        waitFor(() -> list.getAdapter() != null && !((RemoteSettingMultiAdapter) list.getAdapter()).getData().isEmpty());
        return ((RemoteSettingMultiAdapter) list.getAdapter()).getData();
    }

    /**
     * The row of the list with the given label, or null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseSettingItem<?>> T row(RecyclerView list, String label) {
        for (MultiItemEntity item : rows(list)) {
            if (label.equals(((BaseSettingItem<?>) item).getLabelText())) {
                return (T) item;
            }
        }
        return null;
    }
}
