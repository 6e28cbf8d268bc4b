/*
 * Lists the matches of an event search from the shared EventSearchCache and appends further pages
 * to that same cached list. The cache holds the item list, the latest response and the chosen
 * playback info, so they outlive this view. PageCallback, registered with the cache's manager,
 * stores each new response, appends its items, refreshes the adapter and updates the More button.
 * The activity-scoped view model supplies the title and event type and takes every navigation
 * request.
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
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.customwidget.faceintelligence.facevideoviewer.FacePlaybackInfo;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item.EventItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item.EventItemBuilder;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;

import java.util.List;

/**
 * The matches of the last event search, picture, channel and time each, as EventSearchCache holds
 * them. "More" reads the next page of the search while the device has more; a tap on a match
 * shows its detail. Back returns to the search.
 */
public class EventListFragment extends BaseFragment {
    private static final String TAG = "EventListFragment";
    /**
     * A single shared instance, so the items and responses loaded here are still there when the
     * view is rebuilt after the detail screen.
     */
    private final EventSearchCache mCache = EventSearchCache.INSTANCE;
    private EventSearchActViewModel mActViewModel;
    private BaseQuickAdapter<EventItem, BaseViewHolder> mAdapter;
    private View mMoreButton;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ai_event_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the title, event type, loading flag and navigation are shared
        // with the search and detail screens.
        mActViewModel = getActivityViewModel(EventSearchActViewModel.class);
        ((TextView) view.findViewById(R.id.title_text)).setText(mActViewModel.title.getValue());
        // The items of the pages read so far; made from the search's first page when the list
        // is first shown after the search.
        if (mCache.getCacheEventItemList() == null) {
            // Built only when the cache has no list yet. Once pages have been appended, the cached
            // response is only the latest page, so rebuilding from it would drop the earlier ones.
            mCache.setCacheEventItemList(buildItems(mCache.getCachedObjInfoBean()));
        }
        // The adapter wraps the cache's own list, so the addAll in PageCallback shows up after
        // notifyDataSetChanged without a new list being handed over.
        mAdapter = new BaseQuickAdapter<EventItem, BaseViewHolder>(R.layout.item_ai_event, mCache.getCacheEventItemList()) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, EventItem item) {
                ((ImageView) helper.getView(R.id.event_image)).setImageBitmap(item.image.getValue());
                // Image, channel name and start time are read when the row is bound, so later
                // changes to the item show only after the row is rebound.
                helper.setText(R.id.event_channel, item.channelName.getValue())
                        .setText(R.id.event_time, item.getStartTime());
            }
        };
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Stored in the cache before navigating, so the detail screen can take the playback
            // info from there.
            mCache.setCurrentPlaybackInfo(new FacePlaybackInfo(mAdapter.getData().get(position)));
            mActViewModel.navigateEventDetail();
        });
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(mAdapter);
        mMoreButton = view.findViewById(R.id.more_button);
        // Only starts the request; its result comes back through PageCallback.
        mMoreButton.setOnClickListener(v -> mCache.getManager().loadMore());
        showMoreButton();
        // Replaces the callback the manager held, so later pages are delivered to this fragment.
        mCache.getManager().setOnEventResultCallback(new PageCallback());

        view.findViewById(R.id.back_button).setOnClickListener(v -> mActViewModel.navigateEventSearch());
        // Tied to the view's lifecycle, so the callback goes away with the view and is not added
        // twice when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                mActViewModel.navigateEventSearch();
            }
        });
    }

    private void showMoreButton() {
        // Reads the latest stored response, so after each page the button follows that page's
        // hasMore flag.
        mMoreButton.setVisibility(mCache.getCachedObjInfoBean().isHasMore() ? View.VISIBLE : View.GONE);
    }

    private List<EventItem> buildItems(EventQueryResponse response) {
        // Comparing through Integer.valueOf(1).equals avoids unboxing a null type. Type 1 uses the
        // face builder; any other value, null included, uses the object builder.
        if (Integer.valueOf(1).equals(mActViewModel.eventType.getValue())) {
            return EventItemBuilder.generateFaceEventItemList(response, mCache.getDevice());
        }
        return EventItemBuilder.generateObjEventItemList(response, mCache.getDevice());
    }

    /**
     * Adds each further page to the list.
     */
    private class PageCallback implements EventResultCallback {
        @Override
        public void onGroupCallback(CheckListItem checkListItem, List<String> channelLabel) {
        }

        @Override
        public void onEventCallback(EventQueryResponse response) {
            // Stored before showMoreButton, which reads it.
            mCache.setCachedObjInfoBean(response);
            // Appends instead of replacing, so the list holds every page read so far.
            mCache.getCacheEventItemList().addAll(buildItems(response));
            mAdapter.notifyDataSetChanged();
            showMoreButton();
        }

        @Override
        public void showLoading() {
            mActViewModel.sendLoadingEvent(true);
        }

        @Override
        public void dismissLoading() {
            mActViewModel.sendLoadingEvent(false);
        }

        @Override
        public void onFailed(String message) {
            // A failure only shows the message; the list and the More button stay as they were.
            ToastUtils.showShort(message);
        }
    }
}
