/*
 * Holds a label with two independent flags, checked and enabled, which callers can change after
 * construction.
 */
package com.dallatia.camviewplus.remotesetting.model;

public class SettingItem {
    private boolean selected;
    private boolean enable;
    private String label;

    /**
     * With only a label, the item starts unchecked and enabled; there is no empty constructor, so
     * a label argument is always passed, though it may be null.
     */
    public SettingItem(String label) {
        this(label, false, true);
    }

    public SettingItem(String label, boolean selected, boolean enable) {
        this.label = label;
        this.selected = selected;
        this.enable = enable;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
