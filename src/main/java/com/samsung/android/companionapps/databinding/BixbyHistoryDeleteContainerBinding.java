/*
 * Declares the typed binding for the delete container layout. It exposes the LinearLayout holding
 * the delete controls and a view-model variable that a concrete subclass applies to the views.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's ID. The bind
 * overloads hand an existing view to the library's bind and cast the result to this type.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel;

public abstract class BixbyHistoryDeleteContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteLayout;

  /**
   * Written by the subclass's setVm and read by getVm, so getVm returns null until a model is set.
   */
  @Bindable
  protected BixbyHistoryViewModel mVm;

  public BixbyHistoryDeleteContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout deleteLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteLayout = deleteLayout;
  }

  /**
   * Accepts null, as the annotation allows; the subclass decides how the change reaches the views.
   */
  public abstract void setVm(@Nullable BixbyHistoryViewModel vm);

  @Nullable
  public BixbyHistoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyHistoryDeleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one was installed
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyHistoryDeleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding class registered for this layout
    // ID.
    return (BixbyHistoryDeleteContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_history_delete_container, root, attachToRoot, component);
  }

  @NonNull
  public static BixbyHistoryDeleteContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BixbyHistoryDeleteContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so the root is not attached and gets no
    // layout params from a container.
    return (BixbyHistoryDeleteContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bixby_history_delete_container, null, false, component);
  }

  public static BixbyHistoryDeleteContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyHistoryDeleteContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view that was inflated from this same layout; the cast assumes the returned
    // binding is of this type.
    return (BixbyHistoryDeleteContainerBinding)bind(component, view, R.layout.bixby_history_delete_container);
  }
}
