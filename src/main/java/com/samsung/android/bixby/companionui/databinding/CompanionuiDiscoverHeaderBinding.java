/*
 * Declares the header row binding for the discover list: one bindable LayoutItem and no public
 * view fields, so its views are reachable only through the subclass. Every static bind and inflate
 * method calls the base class's bind or inflateInternal with the discover header layout id and
 * casts the result to this type. setItem is left to the subclass, which must store mItem before
 * getItem can return it.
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

public abstract class CompanionuiDiscoverHeaderBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns whatever value was stored last.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiDiscoverHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static CompanionuiDiscoverHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiDiscoverHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the discover header layout.
    return (CompanionuiDiscoverHeaderBinding)bind(component, view, CompanionUiLayoutIds.companionui_discover_header);
  }

  @Deprecated
  @NonNull
  public static CompanionuiDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CompanionuiDiscoverHeaderBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_discover_header, root, attachToRoot, component);
  }

  @NonNull
  public static CompanionuiDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiDiscoverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller places the root view.
    return (CompanionuiDiscoverHeaderBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_discover_header, null, false, component);
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }
}
