/*
 * Gives typed access to the debug settings layout: its toolbar and the frame that hosts its pages.
 * It holds no variable. The inflate and bind overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated ones, which hand the layout id to
 * ViewDataBinding to build the concrete subclass. That subclass finds both views and passes them
 * to the constructor.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import androidx.appcompat.widget.Toolbar;

/**
 * Data-binding class for the debug settings screen: its toolbar and the container its setting pages
 * are shown in.
 */
public abstract class BixbyDebugSettingsActivityBinding extends ViewDataBinding {
  /**
   * Found by id; the subclass puts it in slot 2.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Found by id; the subclass puts it in slot 1.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The subclass passes 0 for _localFieldCount, as nothing is observed.
   */
  public BixbyDebugSettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public static BixbyDebugSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyDebugSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and no parent layout params apply.
    return ViewDataBinding.<BixbyDebugSettingsActivityBinding>inflateInternal(inflater, R.layout.bixby_debug_settings_activity, null, false, component);
  }

  @NonNull
  public static BixbyDebugSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyDebugSettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<BixbyDebugSettingsActivityBinding>inflateInternal(inflater, R.layout.bixby_debug_settings_activity, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static BixbyDebugSettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyDebugSettingsActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from bixby_debug_settings_activity, or the cast fails.
    return (BixbyDebugSettingsActivityBinding)bind(component, view, R.layout.bixby_debug_settings_activity);
  }
}
