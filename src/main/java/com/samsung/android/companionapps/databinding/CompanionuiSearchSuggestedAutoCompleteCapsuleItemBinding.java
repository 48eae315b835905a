/*
 * Declares the data-binding contract for the suggested auto-complete capsule item layout, holding
 * one bindable LayoutItem variable. The static inflate and bind overloads go through the library
 * helpers, using the default binding component when none is given, and cast the result to this
 * type. The concrete subclass supplies setItem and the view updates it triggers.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.companionapps.R;

public abstract class CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding extends ViewDataBinding {
  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the deprecated overload below does the inflation
    // with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast relies on this layout id mapping to a subclass of this binding. Any other mapping
    // fails here with ClassCastException.
    return (CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding)inflateInternal(inflater, R.layout.companionui_search_suggested_auto_complete_capsule_item, null, false, component);
  }

  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding)inflateInternal(inflater, R.layout.companionui_search_suggested_auto_complete_capsule_item, root, attachToRoot, component);
  }

  /**
   * Returns the binding for a view that was already inflated from this layout.
   */
  public static CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding)bind(component, view, R.layout.companionui_search_suggested_auto_complete_capsule_item);
  }

  /**
   * Written by setItem in the subclass. getItem returns it as is, and it is null before the first
   * set.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  /**
   * The subclass stores the item, marks it dirty and schedules a rebind.
   */
  public abstract void setItem(@Nullable LayoutItem item);
}
