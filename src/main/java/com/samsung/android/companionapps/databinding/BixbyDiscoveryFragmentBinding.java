/*
 * Gives typed access to the discovery layout's swipe frame and item list, and holds the view-model
 * set on them. The inflate and bind overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones. Those pass the layout id to ViewDataBinding so it
 * builds the concrete subclass. setVm is left to that subclass, which stores the model in mVm and
 * schedules a rebind that reads its LiveData.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.discovery.viewmodel.BixbyDiscoveryViewModel;

/**
 * Data-binding class for the discovery screen: a swipe-to-refresh frame around the list of
 * discovery items, with a BixbyDiscoveryViewModel variable named vm.
 */
public abstract class BixbyDiscoveryFragmentBinding extends ViewDataBinding {
  /**
   * The layout root; the subclass drives its refreshing state from vm.loading.
   */
  @NonNull
  public final SwipeRefreshLayout discoverySwipeDown;

  /**
   * This is the list widget from the companion UI library, not the AndroidX one; the subclass
   * hands it vm.item through setItems.
   */
  @NonNull
  public final RecyclerView discoveryRecyclerView;

  /**
   * Set only through setVm; until then it is null, which binds a null list and no refresh.
   */
  @Bindable
  protected BixbyDiscoveryViewModel mVm;

  /**
   * The subclass passes 2 for _localFieldCount, one per observed LiveData.
   */
  public BixbyDiscoveryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRefreshLayout discoverySwipeDown,
      RecyclerView discoveryRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discoverySwipeDown = discoverySwipeDown;
    this.discoveryRecyclerView = discoveryRecyclerView;
  }

  public abstract void setVm(@Nullable BixbyDiscoveryViewModel vm);

  @Nullable
  public BixbyDiscoveryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and no parent layout params apply.
    return ViewDataBinding.<BixbyDiscoveryFragmentBinding>inflateInternal(inflater, R.layout.bixby_discovery_fragment, null, false, component);
  }

  @NonNull
  public static BixbyDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyDiscoveryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyDiscoveryFragmentBinding>inflateInternal(inflater, R.layout.bixby_discovery_fragment, root, attachToRoot, component);
  }

  public static BixbyDiscoveryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyDiscoveryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of bixby_discovery_fragment, or the cast fails.
    return (BixbyDiscoveryFragmentBinding)bind(component, view, R.layout.bixby_discovery_fragment);
  }
}
