/*
 * Binds two more row kinds on top of the base remote-setting adapter, first binding the row's
 * data-binding layout to the item and lifecycle owner. A multiple-choice row lists its CheckItems
 * in one column, and a tap flips an item unless it is disabled. A check-list row lists them in two
 * columns and keeps the row's selected flag true only while every item is checked; its cb_select
 * box checks or clears them all at once. Nested lists keep their layout manager and adapter across
 * rebinds and only swap in data.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.MultipleChoiceItem;

import java.util.List;

public class RemoteSettingAIMultiAdapter extends RemoteSettingMultiAdapter {
    private final LifecycleOwner lifecycleOwner;

    public RemoteSettingAIMultiAdapter(List<MultiItemEntity> data, LifecycleOwner lifecycleOwner) {
        super(data, lifecycleOwner);

        this.lifecycleOwner = lifecycleOwner;
        addItemType(R.id.remote_setting_multiple_choice_checkbox, R.layout.layout_remote_item_multiple_choice_checkbox_item);
        addItemType(R.id.remote_setting_rv_check_item, R.layout.layout_remote_item_rv_check);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        super.convert(holder, item);
        // Binds the recycled row view to its generated binding so that the item can be set as the
        // layout variable.
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        // 30 is the generated BR id of the layout's item variable
        binding.setVariable(30, item);
        // Runs the bindings now, so the views show the new item on this frame and not a stale one
        // from the last use of the holder.
        binding.executePendingBindings();
        // With an owner set, LiveData used in the layout updates the views on its own.
        if (lifecycleOwner != null)
            binding.setLifecycleOwner(lifecycleOwner);
        int viewType = holder.getItemViewType();
        if (viewType == R.id.remote_setting_multiple_choice_checkbox) {
            RecyclerView recyclerView = holder.getView(R.id.rv_multiple_choice);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                // Single column, so each choice takes a full row.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 1));
            }
            MultipleChoiceItem multipleChoiceItem = (MultipleChoiceItem)item;
            PolicyItemAdapter multipleChoiceItemAdapter = (PolicyItemAdapter) recyclerView.getAdapter();

            if (multipleChoiceItemAdapter == null) {
                multipleChoiceItemAdapter = new PolicyItemAdapter(multipleChoiceItem.getLabelValue().getValue(), lifecycleOwner);
                recyclerView.setAdapter(multipleChoiceItemAdapter);
                multipleChoiceItemAdapter.notifyDataSetChanged();
            } else {
                multipleChoiceItemAdapter.setNewData(multipleChoiceItem.getLabelValue().getValue());
            }

            // The listener is reset on each bind so that it flips items of the entity bound now.
            multipleChoiceItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (multipleChoiceItem.getLabelValue().getValue() == null) return;
                CheckItem checkItem = multipleChoiceItem.getLabelValue().getValue().get(position);
                if (checkItem.getLabelValue().getValue() == null) return;
                // Disabled items ignore taps and keep their state.
                if (checkItem.getDisable().getValue()) return;
                checkItem.getLabelValue().setValue(!checkItem.getLabelValue().getValue());
                adapter.notifyItemChanged(position);
            });

        } else if (viewType == R.id.remote_setting_rv_check_item) {
            RecyclerView recyclerView = holder.getView(R.id.rv_check);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            }
            CheckListItem checkListItem = (CheckListItem)item;
            PolicyItemAdapter policyItemAdapter = (PolicyItemAdapter) recyclerView.getAdapter();
            if (policyItemAdapter == null) {
                policyItemAdapter = new PolicyItemAdapter(checkListItem.getLabelValue().getValue(), lifecycleOwner);
                recyclerView.setAdapter(policyItemAdapter);
                policyItemAdapter.notifyDataSetChanged();
            } else {
                policyItemAdapter.setNewData(checkListItem.getLabelValue().getValue());
            }

            // A tap flips the item's flag, then the row's selected flag is worked out again from
            // every item.
            policyItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                List<CheckItem> items = checkListItem.getLabelValue().getValue();
                if (items == null) return;
                CheckItem checkItem = items.get(position);
                if (checkItem.getLabelValue().getValue() != null)
                    checkItem.getLabelValue().setValue(!checkItem.getLabelValue().getValue());
                // Starts true and is ANDed with each flag, e.g. [true, true] stays true and [true,
                // false] gives false.
                boolean selected = true;
                for (int i = 0; i < items.size(); i++) {
                    CheckItem checkItem1 = items.get(i);
                    selected &= checkItem1.getLabelValue().getValue();
                }
                checkListItem.getSelected().setValue(selected);
            });

            // Set directly on the view on each bind, replacing any earlier listener so the box
            // acts on the current item.
            holder.getView(R.id.cb_select).setOnClickListener(view -> {
                if (checkListItem != null && checkListItem.getSelected() != null) {
                    // A null selected value counts as unselected, so the first tap on it checks
                    // every item.
                    boolean selected = Boolean.TRUE.equals(checkListItem.getSelected().getValue());
                    List<CheckItem> checkItems = checkListItem.getLabelValue().getValue();
                    // With no items the tap does nothing and the selected flag is left as it was.
                    if (checkItems.isEmpty()) return;
                    for (int i = 0; i < checkItems.size(); i++) {
                        CheckItem item1 = checkItems.get(i);
                        // Every item gets the opposite of the old row flag, then the row flag
                        // flips to match, so items and row agree.
                        item1.getLabelValue().setValue(!selected);
                    }
                    checkListItem.getSelected().setValue(!selected);
                }
            });
        }
    }
}
