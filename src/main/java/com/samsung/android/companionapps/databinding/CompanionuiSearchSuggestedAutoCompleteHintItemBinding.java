/*
 * Declares the binding type for the suggested auto-complete hint item layout, with a single
 * bindable LayoutItem. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with the hint layout id, using the default binding component when none is given, and casts
 * the result. setItem is left to a concrete subclass.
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

public abstract class CompanionuiSearchSuggestedAutoCompleteHintItemBinding extends ViewDataBinding {
  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteHintItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component; the overload below then inflates with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteHintItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cast relies on the hint layout id mapping to a subclass of this type; otherwise it
    // throws ClassCastException.
    return (CompanionuiSearchSuggestedAutoCompleteHintItemBinding)inflateInternal(inflater, R.layout.companionui_search_suggested_auto_complete_hint_item, null, false, component);
  }

  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteHintItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated overload below, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiSearchSuggestedAutoCompleteHintItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (CompanionuiSearchSuggestedAutoCompleteHintItemBinding)inflateInternal(inflater, R.layout.companionui_search_suggested_auto_complete_hint_item, root, attachToRoot, component);
  }

  public static CompanionuiSearchSuggestedAutoCompleteHintItemBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from the hint layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiSearchSuggestedAutoCompleteHintItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiSearchSuggestedAutoCompleteHintItemBinding)bind(component, view, R.layout.companionui_search_suggested_auto_complete_hint_item);
  }

  /**
   * Starts null and is read back unchanged by getItem. Only the subclass's setItem assigns it.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiSearchSuggestedAutoCompleteHintItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  /**
   * The concrete subclass decides how the item is stored and how the views are refreshed.
   */
  public abstract void setItem(@Nullable LayoutItem item);
}
