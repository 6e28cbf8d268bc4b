package com.dallatia.camviewplus.customwidget.dialog;

/**
 * A button of a CustomDialog.
 */
public class CustomDialogAction {

    public interface ActionListener {
        /**
         * @param index the button's position among the dialog's actions
         */
        void onClick(CustomDialog dialog, int index);
    }
}
