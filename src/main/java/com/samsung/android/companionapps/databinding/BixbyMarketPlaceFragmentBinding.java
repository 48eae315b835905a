/*
 * Declares the typed binding for the marketplace screen layout. It holds a grid card list,
 * bindings for the included no-network and progress layouts, and a bindable view model that a
 * concrete subclass applies to the views. The inflate overloads pass this layout's ID to
 * ViewDataBinding.inflateInternal with the default or a supplied binding component. The bind
 * overloads wrap a view already inflated from the same layout.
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

import com.samsung.android.bixby.companionui.widget.GridCardRecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyMarketPlaceViewModel;

public abstract class BixbyMarketPlaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final GridCardRecyclerView capsuleRecyclerView;

  /**
   * This is the binding of an included layout, so its child views are reached through this object.
   */
  @NonNull
  public final BixbyNoNetworkConnectionBinding noNetworkLayout;

  @NonNull
  public final BixbyProgressViewBinding progressView;

  /**
   * Holds the last model passed to setVm; it is null before one is set.
   */
  @Bindable
  protected BixbyMarketPlaceViewModel mVm;

  public BixbyMarketPlaceFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridCardRecyclerView capsuleRecyclerView,
      BixbyNoNetworkConnectionBinding noNetworkLayout, BixbyProgressViewBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capsuleRecyclerView = capsuleRecyclerView;
    this.noNetworkLayout = noNetworkLayout;
    this.progressView = progressView;
  }

  /**
   * Accepts null, as the annotation allows; the concrete binding decides how the model reaches the
   * views.
   */
  public abstract void setVm(@Nullable BixbyMarketPlaceViewModel vm);

  @Nullable
  public BixbyMarketPlaceViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyMarketPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new root is added to root. The default component supplies any
    // instance binding adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyMarketPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BixbyMarketPlaceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_market_place_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BixbyMarketPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyMarketPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding class registered for this layout
    // ID.
    return (BixbyMarketPlaceFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_market_place_fragment, null, false, component);
  }

  public static BixbyMarketPlaceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyMarketPlaceFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the marketplace layout.
    return (BixbyMarketPlaceFragmentBinding)bind(component, view, R.layout.bixby_market_place_fragment);
  }
}
