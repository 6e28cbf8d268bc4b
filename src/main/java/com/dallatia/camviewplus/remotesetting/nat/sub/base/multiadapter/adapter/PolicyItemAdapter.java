package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;

import java.util.List;

/**
 * Grid of check items, each in the check item row. A tap on a check box goes to the child-click
 * listener, which decides what it changes.
 */
public class PolicyItemAdapter extends BaseQuickAdapter<CheckItem, BaseViewHolder> {
    private final LifecycleOwner lifecycleOwner;

    public PolicyItemAdapter(List<CheckItem> data, LifecycleOwner lifecycleOwner) {
        super(R.layout.layout_remote_item_check, data);
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CheckItem item) {
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setVariable(30, item);
        binding.executePendingBindings();
        holder.addOnClickListener(R.id.cb_check);
    }
}
