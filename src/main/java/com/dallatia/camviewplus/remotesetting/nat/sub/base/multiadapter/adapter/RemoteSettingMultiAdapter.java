package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.RecordChannelAdapter;

import java.util.List;

/**
 * The multi-type settings list. Each row type (the item's getItemType) has its own data-bound
 * layout, bound to the item as variable 30; LiveData values are watched only when a lifecycle
 * owner is given. Taps on a row's tv_date, tv_time, tv_text and content_tv go to the child-click
 * listener, and a tap on the text of a check box row to the TextClickListener.
 */
public class RemoteSettingMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private final LifecycleOwner lifecycleOwner;
    private TextClickListener textClickListener;

    public RemoteSettingMultiAdapter(List<MultiItemEntity> data) {
        this(data, null);
    }

    public RemoteSettingMultiAdapter(List<MultiItemEntity> data, LifecycleOwner lifecycleOwner) {
        super(data);
        this.lifecycleOwner = lifecycleOwner;
        addItemType(R.id.remote_setting_button_item, R.layout.layout_remote_item_button);
        addItemType(R.id.remote_setting_channel_item, R.layout.layout_remote_item_channel);
        addItemType(R.id.remote_setting_check_item, R.layout.layout_remote_item_check);
        addItemType(R.id.remote_setting_checkbox_text, R.layout.layout_remote_item_checkbox_text);
        addItemType(R.id.remote_setting_date_time_text_item, R.layout.layout_remote_item_date_time_text);
        addItemType(R.id.remote_setting_divider, R.layout.layout_remote_item_divider);
        addItemType(R.id.remote_setting_double_button_item, R.layout.layout_remote_item_double_button);
        addItemType(R.id.remote_setting_edit_double_item, R.layout.layout_remote_item_edit_double);
        addItemType(R.id.remote_setting_edit_item, R.layout.layout_remote_item_edit);
        addItemType(R.id.remote_setting_edit_time_item, R.layout.layout_remote_item_edit_time);
        addItemType(R.id.remote_setting_edit_tips_item, R.layout.layout_remote_item_edit_tips);
        addItemType(R.id.remote_setting_not_clickable_button_item, R.layout.layout_remote_item_not_clickable_button);
        addItemType(R.id.remote_setting_port_item, R.layout.layout_remote_item_port);
        addItemType(R.id.remote_setting_qr_code_item, R.layout.layout_remote_item_qr_code);
        addItemType(R.id.remote_setting_record_channel, R.layout.layout_remote_item_record_channel);
        addItemType(R.id.remote_setting_seekbar_item, R.layout.layout_remote_item_seekbar);
        addItemType(R.id.remote_setting_skip_item, R.layout.layout_remote_item_skip);
        addItemType(R.id.remote_setting_spinner_item, R.layout.layout_remote_item_spinner);
        addItemType(R.id.remote_setting_switch_item, R.layout.layout_remote_item_switch);
        addItemType(R.id.remote_setting_three_spinner_item, R.layout.layout_remote_item_three_spinner);
        addItemType(R.id.remote_setting_time_text_item, R.layout.layout_remote_item_time_text);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.setLifecycleOwner(lifecycleOwner);
        binding.setVariable(30, item);
        binding.executePendingBindings();
        holder.addOnClickListener(R.id.tv_date)
                .addOnClickListener(R.id.tv_time)
                .addOnClickListener(R.id.tv_text)
                .addOnClickListener(R.id.content_tv);
        if (holder.getItemViewType() == R.id.remote_setting_checkbox_text) {
            holder.getView(R.id.tv_checkbox_text).setOnClickListener(view -> {
                if (textClickListener != null) {
                    textClickListener.onItemChildClickTextClick(view);
                }
            });
        } else if (holder.getItemViewType() == R.id.remote_setting_record_channel) {
            convertChannelGrid(holder.getView(R.id.rv_record_channel), (RecordChannelListItem) item);
        }
    }

    /**
     * Option 0 of the grid is "All": a tap on it sets every option to the opposite of its state,
     * and a tap on another option toggles that one, after which "All" is on only if all are. Each
     * tap hands the list to the item's labelValue again.
     */
    private void convertChannelGrid(RecyclerView recyclerView, RecordChannelListItem item) {
        if (recyclerView.getLayoutManager() == null) {
            int number = ScreenUtils.getScreenWidth() / SizeUtils.dp2px(46.0F);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(number, 1)));
        }
        RecordChannelAdapter channelAdapter = (RecordChannelAdapter) recyclerView.getAdapter();
        if (channelAdapter == null) {
            channelAdapter = new RecordChannelAdapter(item.getLabelValue().getValue());
            recyclerView.setAdapter(channelAdapter);
        } else {
            channelAdapter.setNewData(item.getLabelValue().getValue());
        }
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<ChannelOption> options = item.getLabelValue().getValue();
            if (position == 0) {
                boolean all = options.get(0).isSelected();
                for (ChannelOption option : options) {
                    option.setSelected(!all);
                }
            } else {
                options.get(position).setSelected(!options.get(position).isSelected());
                boolean all = true;
                for (int i = 1; i < options.size(); i++) {
                    all &= options.get(i).isSelected();
                }
                options.get(0).setSelected(all);
            }
            item.getLabelValue().setValue(options);
            adapter.notifyDataSetChanged();
        });
    }

    public void setOnClickTextClickListener(TextClickListener textClickListener) {
        this.textClickListener = textClickListener;
    }

    /**
     * Told of taps on the text of a check box row.
     */
    public interface TextClickListener {
        void onItemChildClickTextClick(View view);
    }
}
