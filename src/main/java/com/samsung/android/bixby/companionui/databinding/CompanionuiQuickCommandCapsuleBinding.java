/*
 * Declares the typed binding for a quick-command capsule entry: a container LinearLayout, a
 * CapsuleIconView and a name TextView, plus a bindable LayoutItem. Only the abstract setItem links
 * the item to those views, so the subclass decides how the icon and name are filled. Every static
 * inflate and bind overload passes the same layout id, and the shorter ones fill in the default
 * DataBindingComponent.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.CapsuleIconView;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiQuickCommandCapsuleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout assistanthomeCapsuleItemContainer;

  @NonNull
  public final CapsuleIconView quickcommandCapsuleItemCapsuleIcon;

  @NonNull
  public final TextView quickcommandCapsuleItemCapsuleName;

  /**
   * Set through the subclass's setItem and read back by getItem; it may be null.
   */
  @Bindable
  protected LayoutItem mItem;

  /**
   * Receives views already found by the subclass and stores them in final fields, so they never
   * change after construction.
   */
  public CompanionuiQuickCommandCapsuleBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout assistanthomeCapsuleItemContainer,
      CapsuleIconView quickcommandCapsuleItemCapsuleIcon,
      TextView quickcommandCapsuleItemCapsuleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assistanthomeCapsuleItemContainer = assistanthomeCapsuleItemContainer;
    this.quickcommandCapsuleItemCapsuleIcon = quickcommandCapsuleItemCapsuleIcon;
    this.quickcommandCapsuleItemCapsuleName = quickcommandCapsuleItemCapsuleName;
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  /**
   * Inflates detached, with no parent and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (CompanionuiQuickCommandCapsuleBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_capsule, null, false, _bindingComponent);
  }

  @NonNull
  public static CompanionuiQuickCommandCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout and casts the result to this type.
   */
  @Deprecated
  public static CompanionuiQuickCommandCapsuleBinding bind(@NonNull View root,
      @Nullable Object _bindingComponent) {
    return (CompanionuiQuickCommandCapsuleBinding)bind(_bindingComponent, root, CompanionUiLayoutIds.companionui_quick_command_capsule);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,  @Nullable Object _bindingComponent) {
    return (CompanionuiQuickCommandCapsuleBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_capsule, root, attachToRoot, _bindingComponent);
  }

  /**
   * Uses the default component; with attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static CompanionuiQuickCommandCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shortcut for bind with the default component.
   */
  public static CompanionuiQuickCommandCapsuleBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
