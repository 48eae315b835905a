/*
 * Abstract data-binding class for the companionui_tutorial layout, holding one bindable
 * LayoutItem. The static inflate overloads inflate that layout and return a typed binding, and the
 * bind overloads wrap a view that is already inflated. Overloads without a component argument pass
 * DataBindingUtil's default component on to the deprecated overloads, which do the work through
 * ViewDataBinding. A concrete subclass has to supply setItem.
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

public abstract class CompanionuiTutorialBinding extends ViewDataBinding {
  /**
   * Assigned by subclass implementations of setItem; getItem returns it unchanged, so it stays
   * null until an item is set.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  @NonNull
  public static CompanionuiTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // This path inflates with no parent and without attaching, so the caller must add the returned
    // root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiTutorialBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_tutorial, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiTutorialBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_tutorial, root, attachToRoot, component);
  }

  public static CompanionuiTutorialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiTutorialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which binding class to create for the view, and
    // the result is cast to this type.
    return (CompanionuiTutorialBinding)bind(component, view, CompanionUiLayoutIds.companionui_tutorial);
  }
}
