package com.dallatia.camviewplus.remotesetting.nat.sub.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a spinner that picks a channel or a value: the closed spinner shows the label in
 * the item layout, the open list shows each label in the drop-down layout, the chosen one marked
 * as selected. Both layouts hold a TextView with the id text1.
 */
public class ChannelSpinnerAdapter extends BaseAdapter {
    private List<ChannelSpinnerItem> mData;
    private final int mLayoutId;
    private final int mDropDownLayoutId;

    public ChannelSpinnerAdapter(int layoutId, int dropDownLayoutId) {
        this(new ArrayList<>(), layoutId, dropDownLayoutId);
    }

    public ChannelSpinnerAdapter(List<ChannelSpinnerItem> data, int layoutId, int dropDownLayoutId) {
        mData = data;
        mLayoutId = layoutId;
        mDropDownLayoutId = dropDownLayoutId;
    }

    public void setNewData(List<ChannelSpinnerItem> data) {
        mData = data;
    }

    /**
     * Marks the entry at position as the chosen one and no other.
     */
    public void setCurSelect(int position) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setSelected(i == position);
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ChannelSpinnerItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, mLayoutId);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, mDropDownLayoutId);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layoutId) {
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        TextView text = view.findViewById(android.R.id.text1);
        text.setText(mData.get(position).getLabel());
        view.setSelected(mData.get(position).isSelected());
        return view;
    }
}
