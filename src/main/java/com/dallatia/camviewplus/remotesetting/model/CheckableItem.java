/*
 * Holds a label and a checked flag that callers can change later; the one-argument constructor
 * starts unchecked, and the empty constructor leaves the label null and the flag false.
 */
package com.dallatia.camviewplus.remotesetting.model;

public class CheckableItem {
    private boolean selected;
    private String label;

    public CheckableItem() {
    }

    public CheckableItem(String label) {
        this(label, false);
    }

    public CheckableItem(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
