/*
 * Declares the typed binding for the category header row. It has static inflate and bind factories
 * keyed on the header layout id, plus public handles to its ExpandWidget and its LinearLayout
 * root. It stores a CapsuleCategory item for a subclass to render, and the subclass decides how
 * that item reaches the views.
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

import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget;

public abstract class CompanionuiPreferredCapsuleListHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public static CompanionuiPreferredCapsuleListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiPreferredCapsuleListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated header is not
    // added to it.
    return ViewDataBinding.<CompanionuiPreferredCapsuleListHeaderItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_list_header_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiPreferredCapsuleListHeaderItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_list_header_item, null, false, component);
  }

  public static CompanionuiPreferredCapsuleListHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiPreferredCapsuleListHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing header view instead of inflating a new one.
    return (CompanionuiPreferredCapsuleListHeaderItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_preferred_capsule_list_header_item);
  }

  @Bindable
  protected CapsuleCategory mItem;

  public CompanionuiPreferredCapsuleListHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExpandWidget expandWidget, LinearLayout headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both views are supplied by the subclass from its mapped bindings array and are final, so
    // they stay fixed for the life of the binding.
    this.expandWidget = expandWidget;
    this.headerView = headerView;
  }

  /**
   * In the implementation this is slot 3, the view found by the expand_widget id. executeBindings
   * does not write to it.
   */
  @NonNull
  public final ExpandWidget expandWidget;

  /**
   * In the implementation this is slot 0, the header's root view.
   */
  @NonNull
  public final LinearLayout headerView;

  public abstract void setItem(@Nullable CapsuleCategory item);

  @Nullable
  public CapsuleCategory getItem() {
    return mItem;
  }
}
