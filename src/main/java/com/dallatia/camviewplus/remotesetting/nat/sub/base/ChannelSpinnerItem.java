package com.dallatia.camviewplus.remotesetting.nat.sub.base;

/**
 * One entry of a ChannelSpinnerAdapter: its label and whether it is the chosen one.
 */
public class ChannelSpinnerItem {
    private final String label;
    private boolean selected;

    public ChannelSpinnerItem(String label) {
        this(label, false);
    }

    public ChannelSpinnerItem(String label, boolean selected) {
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
