/*
 * A top-level, expandable row with a key, a label and a selected flag, whose RadioItem children
 * the adapter shows only while it is selected. Clicks toggle the flag, and select-all sets it
 * directly.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SelectionItem  extends AbstractExpandableItem<RadioItem> implements MultiItemEntity {
    private String key;
    private String label;
    private boolean selected;


    public SelectionItem(String key, String label) {
        this(key, label, false);
    }

    public SelectionItem(String key, String label, boolean selected) {
        this.key = key;
        this.selected = selected;
        this.label = label;
    }

    /**
     * Level 0 marks these rows as the top level for the adapter's expand and collapse.
     */
    @Override
    public int getLevel() {
        return 0;
    }


    @Override
    public int getItemType() {
        return LoadDefaultAdapter.TYPE_SELECTION;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Flips rather than sets, so each tap in handleItemClick toggles the entry.
     */
    public void onSelected() {
        this.selected = !this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
