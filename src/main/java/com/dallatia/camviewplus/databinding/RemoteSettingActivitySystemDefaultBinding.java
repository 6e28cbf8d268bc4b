/*
 * Declares the restore-defaults screen binding. It exposes the select-all row, the recycler view
 * and the nested title bar binding as public final fields, plus three bindable variables whose
 * setters the implementation supplies. bind attaches it to a view already inflated from the screen
 * layout.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.LoadDefaultViewModel;

/**
 * Typed view references for R.layout.remote_setting_activity_system_default: the title bar, the
 * select-all row and the list of groups to restore.
 */
public abstract class RemoteSettingActivitySystemDefaultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutSelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Child binding for the included title bar; the implementation hands titleVm on to it.
   */
  @NonNull
  public final LayoutRemoteTitleBinding titleLayout;

  @Bindable
  protected RemoteSettingBase mTitleVm;

  /**
   * Listener for the select-all row; the implementation attaches it to layoutSelectAll.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * Supplies selectAllState, which drives the select-all tick.
   */
  @Bindable
  protected LoadDefaultViewModel mState;

  protected RemoteSettingActivitySystemDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutSelectAll, RecyclerView recyclerView, LayoutRemoteTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutSelectAll = layoutSelectAll;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  public abstract void setTitleVm(@Nullable RemoteSettingBase titleVm);

  public abstract void setClick(@Nullable View.OnClickListener click);

  public abstract void setState(@Nullable LoadDefaultViewModel state);

  public static RemoteSettingActivitySystemDefaultBinding bind(@NonNull View view) {
    return (RemoteSettingActivitySystemDefaultBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_activity_system_default);
  }
}
