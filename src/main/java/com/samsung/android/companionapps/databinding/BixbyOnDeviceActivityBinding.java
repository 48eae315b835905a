/*
 * Holds the views of the on-device options screen: an app bar, a wake-up switch bar and a fragment
 * container, all inside a coordinator layout. Each inflate overload ends in inflateInternal with
 * bixby_on_device_activity, and the overloads without a component use the default one. bind wraps
 * a view already inflated from that layout. The constructor only stores the views it is given, and
 * the subclass that finds them in the tree supplies them. Callers use fragmentContainer to host
 * fragments, and the app bar and switch bar to drive the header.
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
import com.samsung.android.companionapps.bixby.ui.widget.BixbyWakeUpSwitchBar;

public abstract class BixbyOnDeviceActivityBinding extends ViewDataBinding {
  @NonNull
  public final BixbyWakeUpSwitchBar bixbyOnDeviceOptionsSwitchBar;

  @NonNull
  public final ExtendedAppBar bixbySettingsExtendedAppBar;

  /**
   * Root of the layout, the view that inflate returns as the binding's root.
   */
  @NonNull
  public final CoordinatorLayout col;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Argument order matters to subclasses, which pass views from their binding array in this exact
   * sequence.
   */
  public BixbyOnDeviceActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BixbyWakeUpSwitchBar bixbyOnDeviceOptionsSwitchBar,
      ExtendedAppBar bixbySettingsExtendedAppBar, CoordinatorLayout col,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bixbyOnDeviceOptionsSwitchBar = bixbyOnDeviceOptionsSwitchBar;
    this.bixbySettingsExtendedAppBar = bixbySettingsExtendedAppBar;
    this.col = col;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static BixbyOnDeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, no attachment and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyOnDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyOnDeviceActivityBinding>inflateInternal(inflater, R.layout.bixby_on_device_activity, null, false, component);
  }

  @NonNull
  public static BixbyOnDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyOnDeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyOnDeviceActivityBinding>inflateInternal(inflater, R.layout.bixby_on_device_activity, root, attachToRoot, component);
  }

  public static BixbyOnDeviceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyOnDeviceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding class the mapper registers for bixby_on_device_activity.
    return (BixbyOnDeviceActivityBinding)bind(component, view, R.layout.bixby_on_device_activity);
  }
}
