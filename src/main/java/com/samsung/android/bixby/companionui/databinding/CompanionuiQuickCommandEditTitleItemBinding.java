/*
 * Gives typed access to the edit-title item layout, whose single bindable variable is a
 * LayoutItem. A subclass writes the protected field through setItem, and callers read it back
 * through getItem. The static helpers either inflate the layout or wrap a view that already
 * exists. The short overloads pass the default binding component on to the deprecated forms, which
 * call into ViewDataBinding with this layout's id.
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

public abstract class CompanionuiQuickCommandEditTitleItemBinding extends ViewDataBinding {
  /**
   * Holds the LayoutItem last passed to setItem. It is null until then, and getItem returns it as
   * stored.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiQuickCommandEditTitleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * CompanionuiQuickCommandEditTitleItemBindingImpl implements this by storing the item, setting
   * dirty bit 0x1 and requesting a rebind.
   */
  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static CompanionuiQuickCommandEditTitleItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place the root view.
   */
  @NonNull
  public static CompanionuiQuickCommandEditTitleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static CompanionuiQuickCommandEditTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandEditTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandEditTitleItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_edit_title_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandEditTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandEditTitleItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_edit_title_item, null, false, component);
  }

  @Deprecated
  public static CompanionuiQuickCommandEditTitleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiQuickCommandEditTitleItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_quick_command_edit_title_item);
  }
}
