/*
 * Declares the binding type for the search capsule-info row layout. It keeps the bound LayoutItem,
 * leaves setItem to a concrete subclass, and offers static inflate and bind factories. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the longer ones.
 * Those pass the layout id companionui_search_capsule_info_item to ViewDataBinding.inflateInternal
 * or to the base bind.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiSearchCapsuleInfoItemBinding extends ViewDataBinding {
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiSearchCapsuleInfoItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  @NonNull
  public static CompanionuiSearchCapsuleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiSearchCapsuleInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchCapsuleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, leaving the caller to place the returned
    // root view.
    return ViewDataBinding.<CompanionuiSearchCapsuleInfoItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_capsule_info_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchCapsuleInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiSearchCapsuleInfoItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_capsule_info_item, root, attachToRoot, component);
  }

  public static CompanionuiSearchCapsuleInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiSearchCapsuleInfoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast, so a binding of another class throws ClassCastException.
    return (CompanionuiSearchCapsuleInfoItemBinding) bind(component, view, CompanionUiLayoutIds.companionui_search_capsule_info_item);
  }
}
