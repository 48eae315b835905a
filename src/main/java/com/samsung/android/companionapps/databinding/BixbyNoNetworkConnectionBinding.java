/*
 * Exposes a no-network screen that holds a refresh button inside a BixbyNoItemContainer, built on
 * the data binding base class. The inflate overloads end in inflateInternal with the
 * bixby_no_network_connection layout. Overloads without a component use DataBindingUtil's default
 * component. bind wraps a view already inflated from that layout. Once a binding exists, callers
 * reach connectionRefresh and container directly, for example to attach a retry click listener.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.widget.BixbyNoItemContainer;

public abstract class BixbyNoNetworkConnectionBinding extends ViewDataBinding {
  @NonNull
  public final Button connectionRefresh;

  @NonNull
  public final BixbyNoItemContainer container;

  /**
   * Both views come from the inflated tree through the subclass, and the fields are final, so a
   * binding always points at the views of a single inflation.
   */
  public BixbyNoNetworkConnectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button connectionRefresh, BixbyNoItemContainer container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionRefresh = connectionRefresh;
    this.container = container;
  }

  @NonNull
  public static BixbyNoNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment and uses the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyNoNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyNoNetworkConnectionBinding>inflateInternal(inflater, R.layout.bixby_no_network_connection, null, false, component);
  }

  @NonNull
  public static BixbyNoNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps root and attachToRoot as given, so the inflater can use the parent's layout params
    // even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyNoNetworkConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyNoNetworkConnectionBinding>inflateInternal(inflater, R.layout.bixby_no_network_connection, root, attachToRoot, component);
  }

  public static BixbyNoNetworkConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyNoNetworkConnectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from bixby_no_network_connection, since the cast depends on the binding
    // class the mapper registers for that layout id.
    return (BixbyNoNetworkConnectionBinding)bind(component, view, R.layout.bixby_no_network_connection);
  }
}
