/*
 * Declares the views of the capsule privacy screen as final fields, and the static ways to get a
 * binding for it: inflate with or without a parent, and bind to an existing view. Each overload
 * that takes no component passes DataBindingUtil's default component. Every path goes through the
 * bixby_capsule_privacy_activity layout, so the binding returned matches that layout.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;

/**
 * Data binding for the capsule-privacy screen. It declares no bindable variable and only exposes
 * views and the included progress binding.
 */
public abstract class BixbyCapsulePrivacyActivityBinding extends ViewDataBinding {
  /**
   * Each field is final and set once in the constructor from the views that the concrete binding
   * maps.
   */
  @NonNull
  public final com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar bixbySettingsExtendedAppBar;

  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout col;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragmentContainer;

  /**
   * The included progress layout comes with a binding of its own rather than a plain view.
   */
  @NonNull
  public final BixbyProgressViewBinding progressView;

  public BixbyCapsulePrivacyActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar bixbySettingsExtendedAppBar,
      androidx.coordinatorlayout.widget.CoordinatorLayout col,
      androidx.fragment.app.FragmentContainerView fragmentContainer,
      BixbyProgressViewBinding progressView) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbySettingsExtendedAppBar = bixbySettingsExtendedAppBar;
    this.col = col;
    this.fragmentContainer = fragmentContainer;
    this.progressView = progressView;
  }

  @NonNull
  public static BixbyCapsulePrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root. With false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyCapsulePrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding for this layout id.
    return (BixbyCapsulePrivacyActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_capsule_privacy_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BixbyCapsulePrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyCapsulePrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (BixbyCapsulePrivacyActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_capsule_privacy_activity, null, false, component);
  }

  public static BixbyCapsulePrivacyActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyCapsulePrivacyActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from bixby_capsule_privacy_activity for the cast to hold.
    return (BixbyCapsulePrivacyActivityBinding)bind(component, view, R.layout.bixby_capsule_privacy_activity);
  }
}
