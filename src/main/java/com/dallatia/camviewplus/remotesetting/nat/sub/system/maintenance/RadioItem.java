/*
 * A child row under a SelectionItem holding a key and the id of the checked radio button. The
 * adapter keeps that id up to date, and reset() in the activity turns it into a ResetItem.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RadioItem implements MultiItemEntity {
    private String key;
    /**
     * Compared against R.id.radio_except and R.id.radio_all; any other id adds no ResetItem.
     */
    private int selectedId;
    private String[] options;

    public RadioItem(String key, int selectedId, String... options) {
        this.key = key;
        this.selectedId = selectedId;
        this.options = options;
    }

    @Override
    public int getItemType() {
        return LoadDefaultAdapter.TYPE_RADIO_GROUP;
    }

    public String getKey() {
        return key;
    }

    public int getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }
}
