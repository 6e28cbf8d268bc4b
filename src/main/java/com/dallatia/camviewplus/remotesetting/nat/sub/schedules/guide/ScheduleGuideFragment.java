/*
 * Shows a three-page swipeable schedule guide with a row of indicator dots, a "got it" button and
 * an optional title bar. onCreateView looks up the views. onViewCreated then reads the title and
 * bar flag from the arguments, wires the buttons, builds the pages with setGuidePage and finally
 * adds the dots with addIndicatorView. guideDataList, filled by setGuidePage, sets both the number
 * of dots and which dot is highlighted when the page changes. If the checkbox is ticked when the
 * button is pressed, false is stored under the preference key that isNeedShowGuide reads, which
 * otherwise defaults to true; the host gets onGotIt only if it implements GotItCallback.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.customwidget.GuidePageView;
import com.dallatia.camviewplus.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class ScheduleGuideFragment extends BaseFragment {

    /**
     * Argument keys read in onViewCreated; a missing title becomes an empty string and a missing
     * bar flag means the bar is shown.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_SHOW_BAR = "show_toolbar";

    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    private List<GuidePageView.GuideData> guideDataList;
    private TextView btnGotIt;
    private CheckBox askCheckbox;
    /**
     * Set in onAttach only when the host implements GotItCallback and cleared in onDetach, so it
     * can be null when the button is pressed.
     */
    private GotItCallback callback;
    private TextView tvTitle;
    private ImageView ivBack;
    private ConstraintLayout barLayout;


    /**
     * Adds one selector-backed dot per guide page and marks the first as selected. It needs
     * guideDataList from setGuidePage; with the three pages built there, the first dot gets no
     * margin and the second and third each get a 10dp left margin to space them apart.
     */
    private void addIndicatorView() {
        for (int i = 0; i < guideDataList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i < 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(SizeUtils.dp2px(10.0F), 0, 0, 0);
            }
            ImageView view = new ImageView(getContext());
            view.setLayoutParams(layoutParams);
            view.setBackgroundResource(R.drawable.selector_guide_indicator);
            indicatorLayout.addView(view);
        }
        // Selecting child 0 matches the pager, which starts on the first page before any
        // onPageSelected call.
        indicatorLayout.getChildAt(0).setSelected(true);
    }

    /**
     * Routes the bar's back arrow through the activity's own back handling rather than closing the
     * screen directly.
     */
    private void goBack(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * Defaults to true, so the guide keeps showing until the user ticks the checkbox and presses
     * the button.
     */
    public static boolean isNeedShowGuide(Context context) {
        return PreferenceUtils.getBoolean(context.getApplicationContext(), "config_need_show_schedule_guide", true);
    }

    /**
     * Sets only the title; onViewCreated then falls back to showing the bar.
     */
    public static ScheduleGuideFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        ScheduleGuideFragment fragment = new ScheduleGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ScheduleGuideFragment newInstance(String title, boolean showBar) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putBoolean(KEY_SHOW_BAR, showBar);
        ScheduleGuideFragment fragment = new ScheduleGuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the three guide pages and wraps each in a full-size GuidePageView. It installs them
     * in the pager together with a listener that keeps the dots in step with the current page.
     */
    private void setGuidePage() {
        guideDataList = new ArrayList<>();
        guideDataList.add(new GuidePageView.GuideData(R.drawable.schedule_guide_1a, R.string.IDS_SCHEDULE_GUIDE_TIP1, R.drawable.schedule_guide_1b, R.string.IDS_SCHEDULE_GUIDE_TIP1));
        guideDataList.add(new GuidePageView.GuideData(R.drawable.schedule_guide_2a, R.string.IDS_SCHEDULE_GUIDE_TIP2, R.drawable.schedule_guide_2b, R.string.IDS_SCHEDULE_GUIDE_TIP2));
        guideDataList.add(new GuidePageView.GuideData(R.drawable.schedule_guide_3a, R.string.IDS_SCHEDULE_GUIDE_TIP3a, R.drawable.schedule_guide_3b, R.string.IDS_SCHEDULE_GUIDE_TIP3b));
        List<View> viewList = new ArrayList<>();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        for (GuidePageView.GuideData guideData : guideDataList) {
            GuidePageView guidePageView = new GuidePageView(requireContext());
            guidePageView.setLayoutParams(layoutParams);
            guidePageView.setGuideData(guideData);
            viewList.add(guidePageView);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(viewList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks exactly one dot: swiping to position 1 selects child 1 and clears children
                // 0 and 2. This relies on addIndicatorView having added one dot per page.
                for (int i = 0; i < guideDataList.size(); i++) {
                    indicatorLayout.getChildAt(i).setSelected(i == position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public String getLogTag() {
        return "ScheduleGuideFragment";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Any other host still gets the preference written on "got it" but receives no
        // notification.
        if (context instanceof GotItCallback) {
            this.callback = (GotItCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_guide, container, false);
        indicatorLayout = view.findViewById(R.id.ll_indicator_layout);
        viewPager = view.findViewById(R.id.view_pager);
        btnGotIt = view.findViewById(R.id.btn_got_it);
        askCheckbox = view.findViewById(R.id.cb_not_show_again);
        tvTitle = view.findViewById(R.id.tv_title);
        ivBack = view.findViewById(R.id.iv_back);
        barLayout = view.findViewById(R.id.app_bar);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults used when the fragment was created without arguments.
        String title = "";
        boolean showBar = true;
        if (getArguments() != null) {
            title = getArguments().getString(KEY_TITLE, "");
            showBar = getArguments().getBoolean(KEY_SHOW_BAR, true);
        }
        barLayout.setVisibility(showBar ? View.VISIBLE : View.GONE);
        // With the bar hidden, the title and back listener are left unset since neither is
        // visible.
        if (showBar) {
            tvTitle.setText(title);
            ivBack.setOnClickListener(v -> goBack(v));
        }
        btnGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ticked checkbox turns the guide off; an unticked one leaves the stored
                // flag as it was.
                if (askCheckbox.isChecked()) {
                    PreferenceUtils.setBoolean(requireContext(), "config_need_show_schedule_guide", false);
                }
                if (callback != null) {
                    callback.onGotIt();
                }
            }
        });
        // Order matters: addIndicatorView reads guideDataList, which setGuidePage creates.
        setGuidePage();
        addIndicatorView();
    }
}
