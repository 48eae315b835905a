/*
 * Holds typed references to the three views of an app bar screen layout: a bottom FrameLayout, an
 * ExtendedAppBar and a FragmentContainerView. It declares no bindable variables. The inflate
 * overloads go through ViewDataBinding.inflateInternal and the bind overloads through
 * ViewDataBinding.bind, both keyed to R.layout.bixby_app_bar_activity, and the default component
 * is filled in when the caller passes none.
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
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;

public abstract class BixbyAppBarActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final ExtendedAppBar extendedAppBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Forwards the component, root and local field count to ViewDataBinding, then stores the three
   * views in the order given.
   */
  public BixbyAppBarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, ExtendedAppBar extendedAppBar,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.extendedAppBar = extendedAppBar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static BixbyAppBarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyAppBarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyAppBarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root; root may be null only when it is
    // false.
    return ViewDataBinding.<BixbyAppBarActivityBinding>inflateInternal(inflater, R.layout.bixby_app_bar_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbyAppBarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the tree is detached and gets no parent layout params.
    return ViewDataBinding.<BixbyAppBarActivityBinding>inflateInternal(inflater, R.layout.bixby_app_bar_activity, null, false, component);
  }

  public static BixbyAppBarActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyAppBarActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that the library builds from view for this layout id.
    return (BixbyAppBarActivityBinding)bind(component, view, R.layout.bixby_app_bar_activity);
  }
}
