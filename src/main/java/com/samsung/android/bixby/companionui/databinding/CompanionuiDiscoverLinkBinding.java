/*
 * Declares the link row binding for the discover list: one bindable LayoutItem and no public view
 * fields. Every static bind and inflate method passes the discover link layout id to the base
 * class's bind or inflateInternal and casts the result to this type. The abstract setItem is
 * implemented by a subclass that fills mItem, which getItem reads back.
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

public abstract class CompanionuiDiscoverLinkBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns the value stored last.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiDiscoverLinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static CompanionuiDiscoverLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiDiscoverLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiDiscoverLinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the discover link layout.
    return (CompanionuiDiscoverLinkBinding)bind(component, view, CompanionUiLayoutIds.companionui_discover_link);
  }

  @Deprecated
  @NonNull
  public static CompanionuiDiscoverLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CompanionuiDiscoverLinkBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_discover_link, root, attachToRoot, component);
  }

  @NonNull
  public static CompanionuiDiscoverLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiDiscoverLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the caller must add the root view itself.
    return (CompanionuiDiscoverLinkBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_discover_link, null, false, component);
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }
}
