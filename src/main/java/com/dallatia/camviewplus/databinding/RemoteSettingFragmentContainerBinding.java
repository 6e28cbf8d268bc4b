/*
 * Exposes the container page's frame and its included title bar binding, and holds a
 * RemoteSettingBase value called title. The implementing class forwards that value to the title
 * bar. Callers get an instance through bind on a tree inflated from
 * R.layout.remote_setting_fragment_container.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

/**
 * Typed view references for R.layout.remote_setting_fragment_container: a settings title bar over
 * the container of the page's fragment.
 */
public abstract class RemoteSettingFragmentContainerBinding extends ViewDataBinding {
  /**
   * The frame that holds the page's fragment; this binding puts nothing into it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A nested binding rather than a view, so the title bar runs its own binding passes inside this
   * one's.
   */
  @NonNull
  public final LayoutRemoteTitleBinding titleLayout;

  /**
   * A RemoteSettingBase value, not text; the implementing class hands it to the title bar as that
   * binding's model.
   */
  @Bindable
  protected RemoteSettingBase mTitle;

  protected RemoteSettingFragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, LayoutRemoteTitleBinding titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.titleLayout = titleLayout;
  }

  /**
   * Abstract, so the implementation can mark the title dirty and schedule a pass.
   */
  public abstract void setTitle(@Nullable RemoteSettingBase title);

  @Nullable
  public RemoteSettingBase getTitle() {
    return mTitle;
  }

  public static RemoteSettingFragmentContainerBinding bind(@NonNull View view) {
    return (RemoteSettingFragmentContainerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_fragment_container);
  }
}
