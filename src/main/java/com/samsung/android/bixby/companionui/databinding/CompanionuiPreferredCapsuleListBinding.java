/*
 * Declares the binding for the preferred-capsule list layout, which carries one bindable
 * ContainerItem and exposes no view fields. The inflate overloads build a new view tree from the
 * layout, either detached or under a given parent. The bind overloads wrap a view already inflated
 * from that layout, and the forms without a component use DataBindingUtil's default. setItem is
 * abstract, so storing the item and refreshing the view is left to a subclass.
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

public abstract class CompanionuiPreferredCapsuleListBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ContainerItem mItem;

  public CompanionuiPreferredCapsuleListBinding(Object _bindingComponent, View _root,
      int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  @NonNull
  public static CompanionuiPreferredCapsuleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns an unattached root for the caller to place.
    return ViewDataBinding
        .<CompanionuiPreferredCapsuleListBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_list, null, false,
            bindingComponent);
  }

  @NonNull
  public static CompanionuiPreferredCapsuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the root is added to the parent; with false the parent only supplies
    // layout parameters.
    return ViewDataBinding
        .<CompanionuiPreferredCapsuleListBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_list, root, attachToRoot,
            bindingComponent);
  }

  public static CompanionuiPreferredCapsuleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiPreferredCapsuleListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id lets the library pick the binding class for the view; the cast narrows its
    // general result to this type.
    return (CompanionuiPreferredCapsuleListBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_preferred_capsule_list);
  }

  @Nullable
  public ContainerItem getItem() {
    // Returns the last stored item, or null if none has been set.
    return mItem;
  }

  public abstract void setItem(@Nullable ContainerItem Item);
}
