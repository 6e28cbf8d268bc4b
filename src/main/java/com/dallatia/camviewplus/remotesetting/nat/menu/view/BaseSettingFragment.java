package com.dallatia.camviewplus.remotesetting.nat.menu.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingView;

/**
 * Base of the menu fragments: they reach their host through SettingFragmentListener.
 */
public abstract class BaseSettingFragment extends Fragment {
    protected SettingFragmentListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mListener = (SettingFragmentListener) context;
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * The host of the menu fragments.
     */
    public interface SettingFragmentListener extends RemoteSettingView {

        void changeTitle(String title);
    }
}
