/*
 * Declares the binding for one capsule row in the preferred-capsule list. It exposes the row's
 * LinearLayout and RadioButton and carries two bindable values: the Capsule shown and a footer
 * flag. Static inflate overloads create the row from its layout, detached or under a parent, and
 * bind overloads wrap a row that is already inflated. The forms without a component use
 * DataBindingUtil's default, both setters are abstract, and the getters only return the stored
 * fields.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companion.preferredcapsule.Capsule;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiPreferredCapsuleListCapsuleItemBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout preferredCapsuleCapsuleView;
  @NonNull
  public final RadioButton preferredCapsuleRadioBtn;
  // variables
  @Bindable
  protected Boolean mIsFooterItem;
  @Bindable
  protected Capsule mItem;

  /**
   * The two views arrive already resolved from the inflated row and are kept in final fields, so
   * they stay the same for the life of the binding.
   */
  public CompanionuiPreferredCapsuleListCapsuleItemBinding(Object _bindingComponent, View _root,
      int localFieldCount, LinearLayout preferredCapsuleCapsuleView,
      RadioButton preferredCapsuleRadioBtn) {
    super(_bindingComponent, _root, localFieldCount);
    this.preferredCapsuleCapsuleView = preferredCapsuleCapsuleView;
    this.preferredCapsuleRadioBtn = preferredCapsuleRadioBtn;
  }

  @NonNull
  public static CompanionuiPreferredCapsuleListCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the row is returned unattached.
    return ViewDataBinding
        .<CompanionuiPreferredCapsuleListCapsuleItemBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_preferred_capsule_list_capsule_item, null, false, bindingComponent);
  }

  @NonNull
  public static CompanionuiPreferredCapsuleListCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleListCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // With attachToRoot false the parent only supplies layout parameters and the row is left
    // unattached; with true it is added to the parent.
    return ViewDataBinding
        .<CompanionuiPreferredCapsuleListCapsuleItemBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_preferred_capsule_list_capsule_item, root, attachToRoot, bindingComponent);
  }

  public static CompanionuiPreferredCapsuleListCapsuleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiPreferredCapsuleListCapsuleItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to create; the cast narrows its general
    // result to this type.
    return (CompanionuiPreferredCapsuleListCapsuleItemBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_preferred_capsule_list_capsule_item);
  }

  @Nullable
  public Boolean getIsFooterItem() {
    // May return null, so callers must check before unboxing.
    return mIsFooterItem;
  }

  public abstract void setIsFooterItem(@Nullable Boolean IsFooterItem);

  @Nullable
  public Capsule getItem() {
    return mItem;
  }

  public abstract void setItem(@Nullable Capsule Item);
}
