/*
 * Gives typed access to the keyword item layout, whose single bindable variable is a
 * ContainerItem. The static inflate and bind helpers create or attach the binding. The short
 * overloads pass the default binding component to the deprecated ones, which call into
 * ViewDataBinding with this layout's id.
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
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiQuickCommandKeywordItemBinding extends ViewDataBinding {
  /**
   * Holds the item last passed to setItem. CompanionuiQuickCommandKeywordItemBindingImpl forwards
   * it to its root QuickCommandKeywordView on the next bind.
   */
  @Bindable
  protected ContainerItem mItem;

  public CompanionuiQuickCommandKeywordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ContainerItem item);

  @Nullable
  public ContainerItem getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @NonNull
  public static CompanionuiQuickCommandKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the root view.
   */
  @NonNull
  public static CompanionuiQuickCommandKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static CompanionuiQuickCommandKeywordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandKeywordItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_keyword_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandKeywordItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandKeywordItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_keyword_item, null, false, component);
  }

  @Deprecated
  public static CompanionuiQuickCommandKeywordItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiQuickCommandKeywordItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_quick_command_keyword_item);
  }
}
