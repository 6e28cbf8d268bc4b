/*
 * Lets the user paint the weekly sound detection schedule one channel at a time, then returns the
 * edited page. onCreate reads the page from the intent and keeps only the channels whose schedule
 * is non-null. It builds the grid once and then shows the first channel. The spinner chooses which
 * channel's schedule is loaded into the grid. Every change the grid reports is written straight
 * into mPage under the current channel, so edits made on several channels survive switching and
 * all go out together on save.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTypeUtils;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The week of sound detection of each channel that has one. In: the extra "data", a bundle with
 * the page ("schedule_data"). Save returns the page with the painted weeks as "data"; back leaves
 * them as they were.
 */
public class SoundDetectionScheduleActivity extends BaseActivity {
    /**
     * Held for the whole screen; grid edits are written into it in place, and this same object is
     * what save hands back.
     */
    private SoundDetectionResponseBean mPage;
    /**
     * Names of the channels that have a schedule, in the iteration order of the page's channel
     * map; spinner positions index this list.
     */
    private final List<String> mChannels = new ArrayList<>();
    private ScrollSchedulesView mScheduleView;
    /**
     * Position in mChannels of the channel on show; the change listener writes to this channel.
     */
    private int mChannel;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_sound_detection_schedule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = (SoundDetectionResponseBean) getIntent().getBundleExtra("data").getSerializable("schedule_data");
        for (String channel : mPage.getChannelInfo().keySet()) {
            if (mPage.getChannelInfo().get(channel).getSchedule() != null) {
                mChannels.add(channel);
            }
        }
        mScheduleView = findViewById(R.id.schedule_view);
        setUpGrid();
        Spinner channels = findViewById(R.id.channel_spinner);
        channels.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, mChannels));
        channels.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                showChannel(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // With no scheduled channel the spinner is empty and this call does nothing, so the grid
        // stays blank.
        showChannel(0);
        findViewById(R.id.back_button).setOnClickListener(v -> finish());
        findViewById(R.id.save_button).setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("data", mPage));
            finish();
        });
    }

    private void showChannel(int position) {
        // Guards against a position past the list, such as 0 when no channel has a schedule.
        if (position < mChannels.size()) {
            mChannel = position;
            mScheduleView.setUpSpanData(ScheduleTypeUtils.listToArray(
                    mPage.getChannelInfo().get(mChannels.get(position)).getSchedule()));
        }
    }

    /**
     * Days across, half hours down, as the other schedule screens have them.
     */
    private void setUpGrid() {
        for (String day : getResources().getStringArray(R.array.Week)) {
            mScheduleView.addColumnTitle(day);
        }
        for (int titles : new int[]{R.array.AMHalfHour_interval, R.array.PMHalfHour_interval}) {
            for (String halfHour : getResources().getStringArray(titles)) {
                mScheduleView.addRowTitle(mScheduleView.newTitle().setTitle(halfHour));
            }
        }
        mScheduleView.setSpanSize(new ScrollSchedulesView.SpanSize() {
            @Override
            public float getSpanWidth(ScrollSchedulesView parent, int columnCount) {
                // Columns share the width equally: seven day titles give each column a seventh of
                // it.
                return parent.getExcelWidth() / columnCount;
            }

            @Override
            public float getSpanHeight(ScrollSchedulesView parent, int row) {
                // With 10 rows, for example, each row is the grid height divided by 1 + 10 × 0.3 =
                // 4.
                return parent.getExcelHeight() / (1 + parent.getSpanRowCount() * 0.3f);
            }
        });
        mScheduleView.setSpanColor(R.color.schedule_intelligent);
        mScheduleView.commit();
        // Registered after commit; each change replaces the current channel's schedule list in
        // mPage with the painted week converted back to a list.
        mScheduleView.setOnScheduleChangeListener(week -> {
            if (mChannel < mChannels.size()) {
                mPage.getChannelInfo().get(mChannels.get(mChannel)).setSchedule(ScheduleTypeUtils.arrayToList(week));
            }
        });
    }
}
