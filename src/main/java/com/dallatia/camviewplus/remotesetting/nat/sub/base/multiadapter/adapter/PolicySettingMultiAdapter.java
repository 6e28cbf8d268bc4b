/*
 * Binds two more row kinds on top of the base remote-setting adapter: a two-column grid of
 * checkable policy options, and a row with two channel grids, one for plain channels and one for
 * IP channels. Each nested RecyclerView keeps its layout manager, decoration and adapter across
 * rebinds, and later binds only swap in new data. Channel grids put an "all" cell first, keep it
 * in step with the other cells, then rebuild the item's selected list from the grid and call
 * postSelectedChannels. Policy options flip the Boolean held in each CheckItem's label value and
 * refresh that one cell.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyChannelItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyEntity;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.GridDividerDecoration;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.RecordChannelAdapter;

import java.util.ArrayList;
import java.util.List;

public class PolicySettingMultiAdapter extends RemoteSettingMultiAdapter {
    /**
     * Passed on to each nested PolicyItemAdapter the first time a policy grid is created.
     */
    private final LifecycleOwner lifecycleOwner;

    public PolicySettingMultiAdapter(List<MultiItemEntity> data, LifecycleOwner lifecycleOwner) {
        super(data, lifecycleOwner);

        this.lifecycleOwner = lifecycleOwner;
        // Each view type is keyed by a view id and mapped to the layout that is inflated for it.
        addItemType(R.id.remote_setting_policy_rv_item, R.layout.layout_remote_item_policy_rv_item);
        addItemType(R.id.remote_setting_policy_channel_item, R.layout.layout_remote_item_policy_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        super.convert(holder, item);
        // Registered for every row kind, so taps on cb_select reach the adapter's item-child click
        // listener, whatever the row type.
        holder.addOnClickListener(R.id.cb_select);
        if (holder.getItemViewType() == R.id.remote_setting_policy_rv_item) {
            RecyclerView recyclerView = holder.getView(R.id.rv_policy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Holders are recycled, so the layout manager is set only on the first bind; later
            // binds reuse it.
            if (layoutManager == null) {
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            }
            PolicyEntity policyEntity = (PolicyEntity)item;
            PolicyItemAdapter policyItemAdapter = (PolicyItemAdapter) recyclerView.getAdapter();
            if (policyItemAdapter == null) {
                // The first bind creates the nested adapter; later binds of a recycled holder only
                // replace its data.
                policyItemAdapter = new PolicyItemAdapter(policyEntity.getLabelValue().getValue(), lifecycleOwner);
                recyclerView.setAdapter(policyItemAdapter);
                policyItemAdapter.notifyDataSetChanged();
            } else {
                policyItemAdapter.setNewData(policyEntity.getLabelValue().getValue());
            }

            // The listener is set again on every bind, so the lambda acts on the entity bound now
            // and not on one from an earlier use of this holder.
            policyItemAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // A null option list or a null flag ignores the tap; otherwise the flag flips and
                // only that cell is redrawn.
                if (policyEntity.getLabelValue().getValue() == null) return;
                CheckItem checkItem = policyEntity.getLabelValue().getValue().get(position);
                if (checkItem.getLabelValue().getValue() == null) return;
                checkItem.getLabelValue().setValue(!checkItem.getLabelValue().getValue());
                adapter.notifyItemChanged(position);
            });
        } else if (holder.getItemViewType() == R.id.remote_setting_policy_channel_item) {
            PolicyChannelItem policyChannelItem = (PolicyChannelItem)item;
            RecyclerView recyclerView = holder.getView(R.id.rv_channel);
            RecyclerView recyclerView2 = holder.getView(R.id.rv_channel_ip);
            TextView labelTv = holder.getView(R.id.label_tv_channel);
            TextView labelTv2 = holder.getView(R.id.label_tv_ipchannel);
            // Headings show only when both lists are non-empty; a row with just one kind of
            // channel shows its grid with no heading.
            if (CollectionUtils.isNotEmpty(policyChannelItem.channels) && CollectionUtils.isNotEmpty(policyChannelItem.ipChannels)) {
                labelTv.setVisibility(View.VISIBLE);
                labelTv2.setVisibility(View.VISIBLE);
            } else {
                labelTv.setVisibility(View.GONE);
                labelTv2.setVisibility(View.GONE);
            }

            if (CollectionUtils.isNotEmpty(policyChannelItem.channels)) {
                recyclerView.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    // The column count is the screen width divided by 46dp, e.g. 1080px at density
                    // 3 gives 1080 / 138 = 7 columns; Math.max keeps it at least 1 on a very
                    // narrow screen.
                    int number = ScreenUtils.getScreenWidth() / SizeUtils.dp2px(46.0F);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, Math.max(number, 1)));
                    // Checking the count stops a second divider from stacking on top of the first.
                    if (recyclerView.getItemDecorationCount() <= 0) {
                        recyclerView.addItemDecoration(new GridDividerDecoration(10, Math.max(number, 1)));
                    }
                }
                // Cell 0 is the "all" cell, so grid cell i stands for channels[i - 1].
                List<ChannelOption> list = new ArrayList<>();
                ChannelOption channelOption = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
                list.add(channelOption);
                // This block runs only for a non-empty list, so "all" starts selected only when
                // every channel is in selectedChannels.
                boolean allChecked = true;
                for (String option : policyChannelItem.channels) {
                    // The label is the text after "CH", e.g. "CH3" splits into "" and "3" and the
                    // cell shows "3".
                    String text = option.split("CH")[1];
                    boolean selected = policyChannelItem.selectedChannels.contains(option);
                    if (!selected) allChecked = false;
                    list.add(new ChannelOption(text, selected));
                }
                channelOption.setSelected(allChecked);
                RecordChannelAdapter channelAdapter = (RecordChannelAdapter) recyclerView.getAdapter();
                if (channelAdapter == null) {
                    channelAdapter = new RecordChannelAdapter(list);
                    recyclerView.setAdapter(channelAdapter);
                    channelAdapter.notifyDataSetChanged();
                } else {
                    channelAdapter.setNewData(list);
                }

                channelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //noinspection unchecked
                    List<ChannelOption> data = (List<ChannelOption>) adapter.getData();
                    if (CollectionUtils.isEmpty(data)) {
                        return;
                    }
                    // Tapping "all" sets every cell, "all" included, to the opposite of its
                    // current state, so all on becomes all off and the reverse.
                    if (position == 0) {
                        boolean all = data.get(position).isSelected();
                        for (ChannelOption option : data) {
                            option.setSelected(!all);
                        }
                    } else {
                        ChannelOption channelOption1 = data.get(position);
                        channelOption1.setSelected(!channelOption1.isSelected());
                        boolean all = true;
                        // After a single cell changes, "all" is worked out again from cells 1 to
                        // n: one unselected cell clears it, as in [on, off] giving off.
                        for (int i = 1; i < data.size(); i++) {
                            if (!data.get(i).isSelected()) {
                                all = false;
                                break;
                            }
                        }
                        data.get(0).setSelected(all);
                    }
                    // The selection is rebuilt from scratch in grid order, so selectedChannels
                    // follows the order of channels, not the order of taps.
                    policyChannelItem.selectedChannels.clear();
                    for (int i = 1; i < data.size(); i++) {
                        ChannelOption channelOption1 = data.get(i);
                        if (channelOption1.isSelected()) {
                            policyChannelItem.selectedChannels.add(policyChannelItem.channels.get(i - 1));
                        }
                    }
                    policyChannelItem.postSelectedChannels();
                    // The whole grid is refreshed because the "all" cell may change along with the
                    // tapped one.
                    adapter.notifyDataSetChanged();
                });
            } else {
                // An empty list only hides the grid; its adapter and data stay as they were.
                recyclerView.setVisibility(View.GONE);
            }

            // The IP grid works the same way as the grid above, but uses ipChannels and
            // selectedIpChannels.
            if (CollectionUtils.isNotEmpty(policyChannelItem.ipChannels)) {
                recyclerView2.setVisibility(View.VISIBLE);
                RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
                if (layoutManager == null) {
                    int number = ScreenUtils.getScreenWidth() / SizeUtils.dp2px(46.0F);
                    recyclerView2.setLayoutManager(new GridLayoutManager(mContext, Math.max(number, 1)));
                    if (recyclerView2.getItemDecorationCount() <= 0) {
                        recyclerView2.addItemDecoration(new GridDividerDecoration(10, Math.max(number, 1)));
                    }
                }
                List<ChannelOption> list = new ArrayList<>();
                ChannelOption channelOption = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
                list.add(channelOption);
                boolean allChecked = true;
                for (String option : policyChannelItem.ipChannels) {
                    // The label is the text after "IP_CH", e.g. "IP_CH2" shows as "2".
                    String text = option.split("IP_CH")[1];
                    boolean selected = policyChannelItem.selectedIpChannels.contains(option);
                    if (!selected) allChecked = false;
                    list.add(new ChannelOption(text, selected));
                }
                channelOption.setSelected(allChecked);
                RecordChannelAdapter channelAdapter = (RecordChannelAdapter) recyclerView2.getAdapter();
                if (channelAdapter == null) {
                    channelAdapter = new RecordChannelAdapter(list);
                    recyclerView2.setAdapter(channelAdapter);
                    channelAdapter.notifyDataSetChanged();
                } else {
                    channelAdapter.setNewData(list);
                }

                channelAdapter.setOnItemClickListener((adapter, view, position) -> {
                    //noinspection unchecked
                    List<ChannelOption> data = (List<ChannelOption>) adapter.getData();
                    if (CollectionUtils.isEmpty(data)) {
                        return;
                    }
                    if (position == 0) {
                        boolean all = data.get(position).isSelected();
                        for (ChannelOption option : data) {
                            option.setSelected(!all);
                        }
                    } else {
                        ChannelOption channelOption1 = data.get(position);
                        channelOption1.setSelected(!channelOption1.isSelected());
                        boolean all = true;
                        for (int i = 1; i < data.size(); i++) {
                            if (!data.get(i).isSelected()) {
                                all = false;
                                break;
                            }
                        }
                        data.get(0).setSelected(all);
                    }
                    // Grid cell i maps back to ipChannels[i - 1], and cell 0 is skipped because it
                    // is the "all" cell.
                    policyChannelItem.selectedIpChannels.clear();
                    for (int i = 1; i < data.size(); i++) {
                        ChannelOption channelOption1 = data.get(i);
                        if (channelOption1.isSelected()) {
                            policyChannelItem.selectedIpChannels.add(policyChannelItem.ipChannels.get(i - 1));
                        }
                    }
                    // The same postSelectedChannels call follows a change to either grid.
                    policyChannelItem.postSelectedChannels();
                    adapter.notifyDataSetChanged();
                });
            } else {
                recyclerView2.setVisibility(View.GONE);
            }
        }
    }
}
