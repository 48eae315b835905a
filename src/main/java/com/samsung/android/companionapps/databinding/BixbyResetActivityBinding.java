/*
 * Declares the abstract binding for a settings screen layout made of a relative-layout root, a
 * coordinator layout, a bottom button, a description text inside a frame, an extended app bar and
 * an included progress view. The included layout is held as its own binding object rather than as
 * a view, so code reaches its views through that binding and its root through getRoot(). The one
 * bindable variable, the reset view model, is stored in mVm. Its setter is abstract, and the
 * subclass implements it by recording the change and scheduling a rebind. The static inflate and
 * bind factories resolve the same layout resource and differ only in the parent and binding
 * component they pass.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.settings.viewmodel.BixbyResetViewModel;
import com.samsung.android.companionapps.bixby.ui.widget.BottomButton;

abstract public class BixbyResetActivityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bixbyCapsulePrivacyRoot;

  @NonNull
  public final BottomButton bixbyResetBixbyBtn;

  @NonNull
  public final TextView bixbyResetDescription;

  @NonNull
  public final FrameLayout bixbyResetDescriptionLayout;

  /**
   * Filled from the slot that mapBindings reserves for the include; its own pending bindings run
   * when this binding executes.
   */
  @NonNull
  public final BixbyProgressViewBinding bixbyResetProgress;

  @NonNull
  public final ExtendedAppBar bixbySettingsExtendedAppBar;

  @NonNull
  public final CoordinatorLayout col;

  /**
   * Read by getVm and by the subclass when it binds; null until setVm is called.
   */
  @Bindable
  protected BixbyResetViewModel mVm;

  /**
   * Each view argument is stored as given, so the caller must pass views whose types match the
   * layout.
   */
  public BixbyResetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bixbyCapsulePrivacyRoot, BottomButton bixbyResetBixbyBtn,
      TextView bixbyResetDescription, FrameLayout bixbyResetDescriptionLayout,
      BixbyProgressViewBinding bixbyResetProgress, ExtendedAppBar bixbySettingsExtendedAppBar,
      CoordinatorLayout col) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbyCapsulePrivacyRoot = bixbyCapsulePrivacyRoot;
    this.bixbyResetBixbyBtn = bixbyResetBixbyBtn;
    this.bixbyResetDescription = bixbyResetDescription;
    this.bixbyResetDescriptionLayout = bixbyResetDescriptionLayout;
    this.bixbyResetProgress = bixbyResetProgress;
    this.bixbySettingsExtendedAppBar = bixbySettingsExtendedAppBar;
    this.col = col;
  }

  public abstract void setVm(@Nullable BixbyResetViewModel vm);

  @Nullable
  public BixbyResetViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BixbyResetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view that was inflated from the same layout resource, using the
   * default component.
   */
  public static BixbyResetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BixbyResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<BixbyResetActivityBinding>inflateInternal(inflater, R.layout.bixby_reset_activity, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static BixbyResetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyResetActivityBinding>inflateInternal(inflater, R.layout.bixby_reset_activity, null, false, component);
  }

  @Deprecated
  public static BixbyResetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built, so the cast holds only when the view
    // comes from this layout.
    return (BixbyResetActivityBinding)bind(component, view, R.layout.bixby_reset_activity);
  }
}
