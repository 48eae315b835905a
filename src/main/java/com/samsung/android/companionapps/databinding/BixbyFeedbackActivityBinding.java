/*
 * Gives typed references to the three views of the feedback screen layout: an extended app bar, a
 * coordinator layout root and a fragment container. The constructor sets them once as public final
 * fields. The factories without a component argument pass the default binding component to the
 * deprecated overloads, which inflate or bind that layout through the data binding library. No
 * bindable variables are declared, so this binding exposes views only.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;

public abstract class BixbyFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final ExtendedAppBar bixbySettingsExtendedAppBar;

  @NonNull
  public final CoordinatorLayout col;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * The fields are set once here from views the subclass has already looked up, and they are never
   * reassigned.
   */
  public BixbyFeedbackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExtendedAppBar bixbySettingsExtendedAppBar, CoordinatorLayout col,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbySettingsExtendedAppBar = bixbySettingsExtendedAppBar;
    this.col = col;
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Calls the four-argument overload with the default component and passes attachToRoot through
   * unchanged.
   */
  @NonNull
  public static BixbyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from this layout, because the component overload below binds it against
   * this layout's id and casts the result.
   */
  public static BixbyFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so each overload always produces a binding for the feedback
    // screen layout.
    return ViewDataBinding.<BixbyFeedbackActivityBinding>inflateInternal(inflater, R.layout.bixby_feedback_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BixbyFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root and no attach, the inflated view gets no layout params from a parent.
    return ViewDataBinding.<BixbyFeedbackActivityBinding>inflateInternal(inflater, R.layout.bixby_feedback_activity, null, false, component);
  }

  @Deprecated
  public static BixbyFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is of this type.
    return (BixbyFeedbackActivityBinding)bind(component, view, R.layout.bixby_feedback_activity);
  }
}
