package com.dallatia.camviewplus.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.model.SdCardInfo;

/**
 * The disks of an IP camera: state, type, capacity, free space and recorded time of each, with
 * its format button (tv_format, a child click).
 */
public class RemoteHddAdapter extends BaseQuickAdapter<SdCardInfo, BaseViewHolder> {

    public RemoteHddAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SdCardInfo item) {
        holder.setText(R.id.tv_hdd_state, item.getSdState())
                .setText(R.id.tv_hdd_type, item.getDiskType())
                .setText(R.id.tv_hdd_total, item.getSdInfo())
                .setText(R.id.tv_hdd_free, item.getFree())
                .setText(R.id.tv_hdd_rec_time, item.getRecTime())
                .addOnClickListener(R.id.tv_format);
    }
}
