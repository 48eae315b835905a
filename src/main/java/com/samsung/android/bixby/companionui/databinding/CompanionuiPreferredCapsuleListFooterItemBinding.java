/*
 * Declares the typed binding for the footer row layout. Its static inflate and bind factories
 * resolve the footer layout id and hand the work to ViewDataBinding. The class also holds the
 * CapsuleCategory item that a subclass turns into view updates. Overloads without a component fall
 * back to DataBindingUtil's default component.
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

import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiPreferredCapsuleListFooterItemBinding extends ViewDataBinding {
  @NonNull
  public static CompanionuiPreferredCapsuleListFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiPreferredCapsuleListFooterItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.<CompanionuiPreferredCapsuleListFooterItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_list_footer_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListFooterItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached to any container.
    return ViewDataBinding.<CompanionuiPreferredCapsuleListFooterItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_list_footer_item, null, false, component);
  }

  public static CompanionuiPreferredCapsuleListFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiPreferredCapsuleListFooterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated footer view instead of inflating a new one.
    return (CompanionuiPreferredCapsuleListFooterItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_preferred_capsule_list_footer_item);
  }

  @Bindable
  protected CapsuleCategory mItem;

  public CompanionuiPreferredCapsuleListFooterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable fields the subclass tracks; the footer subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable CapsuleCategory item);

  @Nullable
  public CapsuleCategory getItem() {
    return mItem;
  }
}
