/*
 * Adapts a list of CheckableItem labels to a Spinner, inflating one layout for the closed view and
 * another for drop-down rows. Callers replace the list with setNewData and the checked row with
 * setCurSelect. Neither method calls notifyDataSetChanged, so a spinner already on screen updates
 * only when the caller notifies or sets the adapter again.
 */
package com.dallatia.camviewplus.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.model.CheckableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a disk spinner: the chosen one in the closed spinner (layout), each one with a
 * mark on the chosen one in the drop-down (dropDownLayout). Both layouts show the label in
 * tv_spinner_text; the drop-down marks iv_check.
 */
public class DiskSpinnerAdapter extends BaseAdapter {
    private final int mLayout;
    private final int mDropDownLayout;
    private List<CheckableItem> mData = new ArrayList<>();
    /**
     * Index of the drop-down row shown as checked. It starts at 0, and an index outside the list
     * checks no row.
     */
    private int mCurSelect;

    public DiskSpinnerAdapter(int layout, int dropDownLayout) {
        mLayout = layout;
        mDropDownLayout = dropDownLayout;
    }

    public void setNewData(List<CheckableItem> data) {
        // Keeps the given list itself; after a null list, getCount throws.
        mData = data;
    }

    public void setCurSelect(int curSelect) {
        mCurSelect = curSelect;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CheckableItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, mLayout);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = bind(position, convertView, parent, mDropDownLayout);
        // Set on every drop-down bind, recycled views included, so a reused row loses the check it
        // had before.
        view.findViewById(R.id.iv_check).setSelected(position == mCurSelect);
        return view;
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // Reuses convertView when the Spinner passes one back; otherwise inflates the given layout
        // without attaching it.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ((TextView) view.findViewById(R.id.tv_spinner_text)).setText(getItem(position).getLabel());
        return view;
    }
}
