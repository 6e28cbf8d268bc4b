/*
 * Lets the user tick the target channels for copying one channel's settings, then hands the picks
 * back to the caller. onCreate filters the offered channels into mChannels, whose indexes match
 * the list view's positions. The select-all check box and the taps on single rows keep each other
 * in step. confirm reads the checked positions against mChannels to build the result.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.component.copy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;

/**
 * Picks the channels that a page's settings of one channel are copied to. In: "CurrentChannel"
 * (the source) and "Channels" (the channels the page can copy to). Confirming returns RESULT_OK
 * with "CurrentChannel" and the picked "Channels"; the caller copies and saves. Back returns
 * nothing.
 */
public class ParameterCopyActivity extends BaseActivity {
    /**
     * Holds target channels only, in the order they were given; list positions index into this
     * list.
     */
    private final ArrayList<String> mChannels = new ArrayList<>();
    private String mCurrentChannel;
    private ListView mChannelList;
    private CheckBox mSelectAll;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_parameter_copy;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        mCurrentChannel = getIntent().getStringExtra("CurrentChannel");
        ArrayList<String> channels = getIntent().getStringArrayListExtra("Channels");
        // A missing Channels extra leaves the list empty, and confirming then returns an empty
        // pick.
        if (channels != null) {
            // The source channel is never a target.
            for (String channel : channels) {
                if (!channel.equals(mCurrentChannel)) {
                    mChannels.add(channel);
                }
            }
        }
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.IDS_COPY_CHANNEL_TO, mCurrentChannel));
        mChannelList = findViewById(R.id.channel_list);
        mChannelList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, mChannels));
        // After each row tap, the select-all box is on only when every row is checked. For
        // example, with 3 channels, checking the third one makes the count 3 and turns the box on.
        mChannelList.setOnItemClickListener((parent, view, position, id) ->
                mSelectAll.setChecked(mChannelList.getCheckedItemCount() == mChannels.size()));
        mSelectAll = findViewById(R.id.cb_select_all);
        // By the time this click listener runs, the check box has already toggled, so isChecked
        // gives the new state, and every row is set to it.
        mSelectAll.setOnClickListener(v -> {
            for (int i = 0; i < mChannels.size(); i++) {
                mChannelList.setItemChecked(i, mSelectAll.isChecked());
            }
        });
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.ok_button).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        ArrayList<String> picked = new ArrayList<>();
        SparseBooleanArray checked = mChannelList.getCheckedItemPositions();
        for (int i = 0; i < mChannels.size(); i++) {
            // SparseBooleanArray.get gives false for any position that was never checked.
            if (checked.get(i)) {
                picked.add(mChannels.get(i));
            }
        }
        Intent data = new Intent();
        data.putExtra("CurrentChannel", mCurrentChannel);
        data.putStringArrayListExtra("Channels", picked);
        // RESULT_OK is returned even when no channel was picked.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
