/*
 * Abstract binding for the search subheader row: it holds the row's bindable item and static
 * factories that inflate or bind the layout by its CompanionUiLayoutIds id through
 * ViewDataBinding. The short overloads pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones. The setter is left abstract so the implementation can record the change and
 * schedule a rebind, while getItem only reads the shared field.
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

/**
 * Base binding for the companionui_search_subheader_item layout. Its only bindable variable is a
 * LayoutItem, which the implementation reads as a SubheadData.
 */
public abstract class CompanionuiSearchSubheaderItemBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns whatever was last stored.
   */
  @Bindable
  protected LayoutItem mItem;

  protected CompanionuiSearchSubheaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CompanionuiSearchSubheaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanionuiSearchSubheaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiSearchSubheaderItemBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_search_subheader_item, root, attachToRoot, component);
  }

  public static CompanionuiSearchSubheaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiSearchSubheaderItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout.
    return (CompanionuiSearchSubheaderItemBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_search_subheader_item);
  }

  /**
   * The implementation stores the item, flags it dirty, notifies BR.item and requests a rebind.
   */
  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }
}
