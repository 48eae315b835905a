/*
 * Abstract data-binding class for the companionui_tutorial_header layout, exposing one bindable
 * LayoutItem through getItem and an abstract setItem. The static inflate overloads create the view
 * from that layout, and the bind overloads attach a binding to a view that already exists.
 * Overloads that take no component fill in DataBindingUtil's default component and call the
 * deprecated overloads. Those overloads are the only ones that reach ViewDataBinding, passing it
 * the header layout id.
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

public abstract class CompanionuiTutorialHeaderBinding extends ViewDataBinding {
  /**
   * Subclass implementations of setItem assign this field, and getItem returns it unchanged; it is
   * null until an item is set.
   */
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiTutorialHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  @NonNull
  public static CompanionuiTutorialHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiTutorialHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // This path inflates with no parent and attachToRoot false, so the returned root is not yet in
    // any view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiTutorialHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiTutorialHeaderBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_tutorial_header, null, false, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiTutorialHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiTutorialHeaderBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_tutorial_header, root, attachToRoot, component);
  }

  public static CompanionuiTutorialHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiTutorialHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from companionui_tutorial_header, because that layout
    // id selects the binding class to create.
    return (CompanionuiTutorialHeaderBinding)bind(component, view, CompanionUiLayoutIds.companionui_tutorial_header);
  }
}
