/*
 * Declares the typed binding for the add-command item layout: one root LinearLayout exposed as
 * addCommandButton, plus a bindable item. Every static inflate and bind overload ends in
 * inflateInternal or bind with the same layout id, and the shorter ones fill in the default
 * DataBindingComponent. setItem is left to the subclass, which stores the item and uses it when
 * the button is clicked.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;

public abstract class CompanionuiQcEditAddCommandItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCommandButton;

  /**
   * Holds the item that the implementation's click handler reads; getItem returns it and may
   * return null.
   */
  @Bindable
  protected AppendableTextItem mItem;

  public CompanionuiQcEditAddCommandItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout addCommandButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCommandButton = addCommandButton;
  }

  public abstract void setItem(@Nullable AppendableTextItem item);

  @Nullable
  public AppendableTextItem getItem() {
    return mItem;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the root to a parent
   * itself.
   */
  @Deprecated
  @NonNull
  public static CompanionuiQcEditAddCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (CompanionuiQcEditAddCommandItemBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_qc_edit_add_command_item, null, false, _bindingComponent);
  }

  @NonNull
  public static CompanionuiQcEditAddCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a root view already inflated from this layout and casts the result to this type.
   */
  @Deprecated
  public static CompanionuiQcEditAddCommandItemBinding bind(@NonNull View root,
      @Nullable Object _bindingComponent) {
    return (CompanionuiQcEditAddCommandItemBinding)bind(_bindingComponent, root, CompanionUiLayoutIds.companionui_qc_edit_add_command_item);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQcEditAddCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,  @Nullable Object _bindingComponent) {
    return (CompanionuiQcEditAddCommandItemBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_qc_edit_add_command_item, root, attachToRoot, _bindingComponent);
  }

  /**
   * Same as the four-argument form but with the default component; when attachToRoot is true, the
   * inflated view is also added to root.
   */
  @NonNull
  public static CompanionuiQcEditAddCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CompanionuiQcEditAddCommandItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
