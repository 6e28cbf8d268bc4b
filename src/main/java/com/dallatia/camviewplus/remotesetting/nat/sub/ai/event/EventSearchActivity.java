/*
 * Hosts the AI event search flow as one container whose fragment is swapped by string keys.
 * onCreate copies the intent's title, event type and device key into the shared activity view
 * model, shows the search fragment, then observes that view model: navigation keys pick which
 * fragment fills frame_layout, and loadingEvent shows or hides the progress dialog. The search
 * fragment calls into that shared view model rather than into the activity.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.ActivityAiEventSearchBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingActivity;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class EventSearchActivity extends BaseRemoteSettingActivity<ActivityAiEventSearchBinding, EventSearchActViewModel> {

    @Override
    protected void bindViewModel() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ai_event_search;
    }

    @Override
    protected Class<EventSearchActViewModel> getModelClass() {
        return EventSearchActViewModel.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        String title = getIntent().getStringExtra("event_title");
        // Missing extras fall back to event type 1 and device key -1; a missing title stays null.
        int eventType = getIntent().getIntExtra("event_type", 1);
        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        // These values must be set before the first fragment is shown, because the search
        // fragment's initData reads title, eventType and devicePrimaryKey from this view model and
        // unboxes eventType into an int.
        mViewModel.title.setValue(title);
        mViewModel.eventType.setValue(eventType);
        mViewModel.devicePrimaryKey = devicePrimaryKey;
        // the default screen
        showEventSearchFragment();

        addObserver();
    }

    private void addObserver() {
        // Each known key replaces the current fragment with a fresh instance; any other key is
        // ignored.
        mViewModel.navigation.observe(this, (key) -> {
            if ("op_event_search".equals(key)) {
                showEventSearchFragment();
            } else if ("op_event_list".equals(key)) {
                showEventListFragment();
            } else if ("op_event_detail".equals(key)) {
                showEventDetailFragment();
            }
        });

        mViewModel.loadingEvent.observe(this, (this::onLoadingChanged));
    }

    private void onLoadingChanged(Boolean isLoading) {
        if (isLoading) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    private void showEventDetailFragment() {
        FragmentUtils.replace(this.getSupportFragmentManager(), new EventDetailFragment(), R.id.frame_layout);
    }

    private void showEventListFragment() {
        FragmentUtils.replace(this.getSupportFragmentManager(), new EventListFragment(), R.id.frame_layout);
    }

    private void showEventSearchFragment() {
        FragmentUtils.replace(this.getSupportFragmentManager(), new EventSearchFragment(), R.id.frame_layout);
    }
}
