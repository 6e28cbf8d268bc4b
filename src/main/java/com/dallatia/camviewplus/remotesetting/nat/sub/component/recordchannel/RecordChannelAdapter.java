package com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallatia.camviewplus.R;

import java.util.List;

/**
 * Grid of channel options, each a check box with the channel's name. A tap goes to the item-click
 * listener, which decides what the tap chooses.
 */
public class RecordChannelAdapter extends BaseQuickAdapter<ChannelOption, BaseViewHolder> {

    public RecordChannelAdapter(List<ChannelOption> data) {
        super(R.layout.layout_remote_item_channel_option, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChannelOption item) {
        CheckBox checkBox = holder.getView(R.id.cb_channel);
        checkBox.setText(item.getName());
        checkBox.setChecked(item.isSelected());
    }
}
