/*
 * Stand-in for androidx.databinding:databinding-runtime (DataBinderMapper): maps a layout to the
 * binding class that binds it. The app's own map is androidx.databinding.DataBinderMapperImpl.
 */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from layoutId, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The layout id for a root tag such as "layout/device_list_item_0", or 0. */
    public abstract int getLayoutId(String tag);
}
