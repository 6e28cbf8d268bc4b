/*
 * Draws the flat list of SelectionItem rows and their RadioItem children as two view types, each
 * item type mapped to its own layout. Selection rows show the label and selected state, then
 * expand or collapse their children so radio rows only appear under selected entries. Radio rows
 * show the checked choice and write any change back to their RadioItem.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;

import java.util.List;

public class LoadDefaultAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These ids are what SelectionItem and RadioItem return from getItemType and must match the
     * layouts registered in the constructor.
     */
    public static int TYPE_SELECTION = 1;
    public static int TYPE_RADIO_GROUP = 2;

    public LoadDefaultAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_SELECTION, R.layout.item_setting_selection);
        addItemType(TYPE_RADIO_GROUP, R.layout.item_setting_radio_group);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (holder.getItemViewType() == TYPE_SELECTION) {
            SelectionItem selectionItem = (SelectionItem) item;
            holder.setText(R.id.tv_selection, selectionItem.getLabel());
            holder.getView(R.id.iv_selection).setSelected(selectionItem.isSelected());

            // Expanding or collapsing changes the adapter's data, so it is posted to run after the
            // current bind; the position is read when the task runs, not when the row was bound.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (selectionItem.hasSubItem()) {
                        if (selectionItem.isSelected()) {
                            expand(holder.getAbsoluteAdapterPosition());
                        } else {
                            collapse(holder.getAbsoluteAdapterPosition());
                        }
                    }
                }
            });

        } else {
            RadioItem radioItem = (RadioItem) item;
            RadioGroup radioGroup = holder.getView(R.id.radio_group);
            radioGroup.check(radioItem.getSelectedId());
            // The user's choice is written back into the RadioItem, where reset() in the activity
            // reads it.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    radioItem.setSelectedId(checkedId);
                }
            });
        }
    }
}
