package com.dallatia.camviewplus.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the app's fragments.
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getLogTag();

    /**
     * The view model that the host activity holds, shared by its fragments.
     */
    protected <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }
}
