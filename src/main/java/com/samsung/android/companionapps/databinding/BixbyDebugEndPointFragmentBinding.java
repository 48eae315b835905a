/*
 * Gives typed access to the debug endpoint layout's recycler view and holds the view-model set on
 * it. The inflate and bind overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout id to ViewDataBinding so it
 * builds the concrete subclass. setVm is left to that subclass; getVm only reads back mVm.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbyDebugSettingsViewModel;

/**
 * Data-binding class for the debug endpoint list: a recycler view of the endpoints, with a
 * BixbyDebugSettingsViewModel variable named vm.
 */
public abstract class BixbyDebugEndPointFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setVm; null until a model is set.
   */
  @Bindable
  protected BixbyDebugSettingsViewModel mVm;

  /**
   * The subclass passes 0 for _localFieldCount, as it observes no field of the model.
   */
  public BixbyDebugEndPointFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations store the model in mVm and request a rebind.
   */
  public abstract void setVm(@Nullable BixbyDebugSettingsViewModel vm);

  @Nullable
  public BixbyDebugSettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyDebugEndPointFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyDebugEndPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so nothing is attached and no parent layout params apply.
    return ViewDataBinding.<BixbyDebugEndPointFragmentBinding>inflateInternal(inflater, R.layout.bixby_debug_end_point_fragment, null, false, component);
  }

  @NonNull
  public static BixbyDebugEndPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyDebugEndPointFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before the binding is
    // returned.
    return ViewDataBinding.<BixbyDebugEndPointFragmentBinding>inflateInternal(inflater, R.layout.bixby_debug_end_point_fragment, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static BixbyDebugEndPointFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyDebugEndPointFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of bixby_debug_end_point_fragment, or the cast fails.
    return (BixbyDebugEndPointFragmentBinding)bind(component, view, R.layout.bixby_debug_end_point_fragment);
  }
}
