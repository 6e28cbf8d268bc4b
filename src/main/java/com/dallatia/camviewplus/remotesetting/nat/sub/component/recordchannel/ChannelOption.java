package com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel;

/**
 * One entry of a channel grid: its name and whether it is chosen.
 */
public class ChannelOption {
    private final String name;
    private boolean selected;

    public ChannelOption(String name) {
        this(name, false);
    }

    public ChannelOption(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
