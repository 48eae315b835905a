/*
 * Declares the binding type for the search button row layout. It holds the bound LayoutItem,
 * leaves setItem to a concrete subclass, and offers static inflate and bind factories. The short
 * overloads add DataBindingUtil's default component and forward to the longer overloads. Those
 * pass the layout id companionui_search_button_item to ViewDataBinding.inflateInternal or to the
 * base bind.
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

public abstract class CompanionuiSearchButtonItemBinding extends ViewDataBinding {
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiSearchButtonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  @NonNull
  public static CompanionuiSearchButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiSearchButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is not in any hierarchy
    // until the caller adds it.
    return ViewDataBinding.<CompanionuiSearchButtonItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_button_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiSearchButtonItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_button_item, root, attachToRoot, component);
  }

  public static CompanionuiSearchButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiSearchButtonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so a binding of another class throws ClassCastException.
    return (CompanionuiSearchButtonItemBinding) bind(component, view, CompanionUiLayoutIds.companionui_search_button_item);
  }
}
