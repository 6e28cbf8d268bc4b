/*
 * Builds and shows two non-cancelable message dialogs on an Activity, each with a main action and
 * a left action. Every click handler dismisses the dialog first and then calls one method of the
 * callback passed in. As a result, the callback's code runs after the dialog has been dismissed.
 */
package com.dallatia.camviewplus.remotesetting.dialog;

import android.app.Activity;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;

public class SettingDialogs {

    /**
     * 通过修改设置值时弹框提醒，是否保存
     *
     * @param activity Context
     * @param callback 设置回调事件
     */
    public static void showSaveTipsDialog(Activity activity, SaveCallback callback) {
        // The builder is held as DialogBuilder, so setTitle's result is cast back to
        // MessageDialogBuilder before the chain continues to setMessage and the actions.
        DialogBuilder builder = new CustomDialog.MessageDialogBuilder(activity);
        ((CustomDialog.MessageDialogBuilder) builder.setTitle(R.string.IDS_WARNING))
                .setMessage(R.string.IDS_DATA_CHANGE)
                .setCancelable(false)
                .addAction(0, R.string.IDS_SAVE, 0, (dialog, which) -> {
                    // callback is used only here, when the user clicks, not when the dialog is
                    // shown; a null callback throws at click time.
                    dialog.dismiss();
                    callback.onSave();
                })
                .setLeftAction(R.string.IDS_DONT_SAVE, 2, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onUnSave();
                });
        builder.show();
    }

    /**
     * 查询数据异常时的退出重新查询对话框
     */
    public static void showQueryExceptionTipsDialog(Activity activity, ExitRefreshCallback callback) {
        // Built the same way as the save dialog, but refresh is the main action and exit is the
        // left action.
        DialogBuilder builder = new CustomDialog.MessageDialogBuilder(activity);
        ((CustomDialog.MessageDialogBuilder) builder.setTitle(R.string.ABOUT_ALERTOR_TITLE))
                .setMessage(R.string.ALERT_QUERY_DATA_FAILED)
                .setCancelable(false)
                .addAction(0, R.string.REMOTESETTING_REFRESH, 0, ((dialog, which) -> {
                    dialog.dismiss();
                    callback.onRefresh();
                }))
                .setLeftAction(R.string.BASESTATION_EXIT, 2, (dialog, which) -> {
                    dialog.dismiss();
                    callback.onExit();
                });
        builder.show();
    }

    /**
     * Passed to showSaveTipsDialog; each click calls one of these two methods after the dialog is
     * dismissed.
     */
    public interface SaveCallback {
        /**
         * 保存设置并退出
         */
        void onSave();

        /**
         * 不保存直接退出
         */
        void onUnSave();
    }

    /**
     * Passed to showQueryExceptionTipsDialog; the refresh action calls onRefresh and the exit
     * action calls onExit.
     */
    public interface ExitRefreshCallback {
        /**
         * 退出到上一个界面
         */
        void onExit();

        /**
         * 重新查询数据
         */
        void onRefresh();
    }


}
