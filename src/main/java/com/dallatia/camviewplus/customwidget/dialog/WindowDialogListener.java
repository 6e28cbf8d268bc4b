package com.dallatia.camviewplus.customwidget.dialog;

/**
 * Told what the user chose in the group picker of WindowDialogView.
 */
public interface WindowDialogListener {
    /**
     * The user asked for a new group.
     */
    void addGroup();

    void selectGroup(String name, int id);
}
