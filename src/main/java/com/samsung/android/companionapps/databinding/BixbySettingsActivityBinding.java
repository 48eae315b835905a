/*
 * Declares the binding for the settings screen layout: ten references to views in that layout, one
 * of them the included progress layout's binding. It also provides static factories that inflate
 * or bind the settings activity layout. The layout declares no variables, so callers only read the
 * fields. Each factory ends in ViewDataBinding's inflateInternal or bind, and the concrete
 * subclass for the layout looks up the views and passes them to the constructor.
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

public abstract class BixbySettingsActivityBinding extends ViewDataBinding {
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout col;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    /**
     * Binding of an included layout, not a View; reach its views through getRoot().
     */
    @NonNull
    public final com.samsung.android.companionapps.databinding.BixbyProgressViewBinding progressView;

    /**
     * Filled from binding slot 0, the root of the inflated layout.
     */
    @NonNull
    public final android.widget.RelativeLayout bixbyCapsulePrivacyRoot;

    @NonNull
    public final com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar bixbySettingsExtendedAppBar;

    @NonNull
    public final android.widget.RelativeLayout container;

    /**
     * The four corner image views are looked up by id only; this class adds no behaviour to them.
     */
    @NonNull
    public final android.widget.ImageView leftBottomRound;

    @NonNull
    public final android.widget.ImageView leftTopRound;

    @NonNull
    public final android.widget.ImageView rightBottomRound;

    @NonNull
    public final android.widget.ImageView rightTopRound;

  /**
   * Parameters follow alphabetical order, not field order. The subclass passes views by position,
   * so its casts must follow this order whenever a view is added or renamed.
   */
  public BixbySettingsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.RelativeLayout bixbyCapsulePrivacyRoot,
      com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar bixbySettingsExtendedAppBar,
      androidx.coordinatorlayout.widget.CoordinatorLayout col, android.widget.RelativeLayout container,
      androidx.fragment.app.FragmentContainerView fragmentContainer,
      android.widget.ImageView leftBottomRound, android.widget.ImageView leftTopRound,
      com.samsung.android.companionapps.databinding.BixbyProgressViewBinding progressView,
      android.widget.ImageView rightBottomRound, android.widget.ImageView rightTopRound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbyCapsulePrivacyRoot = bixbyCapsulePrivacyRoot;
    this.bixbySettingsExtendedAppBar = bixbySettingsExtendedAppBar;
    this.col = col;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.leftBottomRound = leftBottomRound;
    this.leftTopRound = leftTopRound;
    this.progressView = progressView;
    this.rightBottomRound = rightBottomRound;
    this.rightTopRound = rightTopRound;
  }

  @NonNull
  public static BixbySettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component-taking overloads are deprecated; the non-deprecated ones only supply the
    // default component.
    return ViewDataBinding.<BixbySettingsActivityBinding>inflateInternal(inflater, R.layout.bixby_settings_activity, null, false, component);
  }

  @NonNull
  public static BixbySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; root still supplies layout params either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbySettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbySettingsActivityBinding>inflateInternal(inflater, R.layout.bixby_settings_activity, root, attachToRoot, component);
  }

  public static BixbySettingsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbySettingsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the layout named in the call.
    return (BixbySettingsActivityBinding)bind(component, view, R.layout.bixby_settings_activity);
  }
}
