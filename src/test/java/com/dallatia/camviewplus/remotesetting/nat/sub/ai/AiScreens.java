package com.dallatia.camviewplus.remotesetting.nat.sub.ai;

import static com.dallatia.camviewplus.TestDevices.waitFor;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;

import java.util.List;

/**
 * What the AI screens' tests share: the rows of a settings list.
 */
public final class AiScreens {

    private AiScreens() {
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
