/*
 * Gives typed access to the run-command item layout, whose single bindable variable is a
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

public abstract class CompanionuiQuickCommandEditRunCommandItemBinding extends ViewDataBinding {
  /**
   * Holds the LayoutItem last passed to setItem. It is null until then, and getItem returns it
   * exactly as stored.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiQuickCommandEditRunCommandItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the subclass decides how storing the item marks the binding dirty and schedules a
   * rebind.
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
  public static CompanionuiQuickCommandEditRunCommandItemBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view itself.
   */
  @NonNull
  public static CompanionuiQuickCommandEditRunCommandItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static CompanionuiQuickCommandEditRunCommandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandEditRunCommandItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandEditRunCommandItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_edit_run_command_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandEditRunCommandItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandEditRunCommandItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_edit_run_command_item, null, false, component);
  }

  @Deprecated
  public static CompanionuiQuickCommandEditRunCommandItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiQuickCommandEditRunCommandItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_quick_command_edit_run_command_item);
  }
}
