package com.dallatia.camviewplus.customwidget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.dallatia.camviewplus.R;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;
import com.dallatia.network.dallatia.bean.ai.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The group picker of the add-face and add-plate forms: the device's groups, then a row that
 * adds a group.
 */
public class WindowDialogView {

    /**
     * Shows the groups of data; the row picked goes to listener.
     */
    public static void WindowDialogView(Activity activity, AiUploadFunctionGetResponseBean data, WindowDialogListener listener) {
        List<GroupBean> groups = data == null || data.getGroups() == null ? new ArrayList<>() : data.getGroups();
        String[] rows = new String[groups.size() + 1];
        for (int i = 0; i < groups.size(); i++) {
            rows[i] = groups.get(i).getName();
        }
        rows[groups.size()] = activity.getString(R.string.LIVE_FAVORITE_ADD_NEW_GROUP);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.FACE_FACES_ADD_GROUP)
                .setItems(rows, (dialog, which) -> {
                    if (which == groups.size()) {
                        listener.addGroup();
                    } else {
                        listener.selectGroup(groups.get(which).getName(), (int) groups.get(which).getId());
                    }
                })
                .show();
    }
}
