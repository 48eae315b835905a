/*
 * Declares the view references and view model slot for the capsule hint screen, plus static entry
 * points that inflate or bind its layout. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the bixby_capsule_detail_hint_fragment layout,
 * using the default binding component when none is given. The concrete subclass supplies setVm and
 * the update logic.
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

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel;

public abstract class BixbyCapsuleDetailHintFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView capsuleHintList;

  @NonNull
  public final BixbyNoNetworkConnectionBinding noNetworkLayout;

  @NonNull
  public final BixbyProgressViewBinding progressView;

  /**
   * Assigned through setVm in the subclass and read back by getVm; null until a view model is set.
   */
  @Bindable
  protected BixbyCapsuleDetailHintViewModel mVm;

  /**
   * Receives the list and the two included bindings already resolved by the subclass;
   * _localFieldCount sizes the table of observed fields.
   */
  public BixbyCapsuleDetailHintFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView capsuleHintList,
      BixbyNoNetworkConnectionBinding noNetworkLayout, BixbyProgressViewBinding progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capsuleHintList = capsuleHintList;
    this.noNetworkLayout = noNetworkLayout;
    this.progressView = progressView;
  }

  public abstract void setVm(@Nullable BixbyCapsuleDetailHintViewModel vm);

  @Nullable
  public BixbyCapsuleDetailHintViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static BixbyCapsuleDetailHintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static BixbyCapsuleDetailHintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BixbyCapsuleDetailHintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BixbyCapsuleDetailHintFragmentBinding>inflateInternal(inflater, R.layout.bixby_capsule_detail_hint_fragment, null, false, component);
  }

  @NonNull
  @Deprecated
  public static BixbyCapsuleDetailHintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BixbyCapsuleDetailHintFragmentBinding>inflateInternal(inflater, R.layout.bixby_capsule_detail_hint_fragment, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout; the result is cast to this binding type.
   */
  public static BixbyCapsuleDetailHintFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BixbyCapsuleDetailHintFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BixbyCapsuleDetailHintFragmentBinding)bind(component, view, R.layout.bixby_capsule_detail_hint_fragment);
  }
}
