/*
 * Shows the event named by EventSearchCache's current playback info, with the title taken from the
 * activity-scoped EventSearchActViewModel. All values are read once with getValue in
 * onViewCreated, so later changes to them do not update this view. The back button and system back
 * both call navigateEventList.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item.EventItem;

/**
 * One matched event, the one EventSearchCache's playback info names: its picture, its channel
 * and the span of its recording. Back returns to the list.
 */
public class EventDetailFragment extends BaseFragment {
    private static final String TAG = "EventDetailFragment";

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_event_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventSearchActViewModel actViewModel = getActivityViewModel(EventSearchActViewModel.class);
        // The playback info must already hold an event before this fragment is shown.
        EventItem event = EventSearchCache.INSTANCE.getCurrentPlaybackInfo().getEvent();
        ((TextView) view.findViewById(R.id.title_text)).setText(actViewModel.title.getValue());
        ((ImageView) view.findViewById(R.id.event_image)).setImageBitmap(event.image.getValue());
        ((TextView) view.findViewById(R.id.event_channel)).setText(event.channelName.getValue());
        ((TextView) view.findViewById(R.id.event_time)).setText(event.getStartTime() + " - " + event.getEndTime());

        view.findViewById(R.id.back_button).setOnClickListener(v -> actViewModel.navigateEventList());
        // Enabled from the start and bound to the view lifecycle, so it stops catching back once
        // this view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                actViewModel.navigateEventList();
            }
        });
    }
}
