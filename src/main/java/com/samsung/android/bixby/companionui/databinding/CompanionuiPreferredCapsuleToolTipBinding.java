/*
 * Declares the typed binding for the tool-tip layout, which has no bindable variables. Its static
 * factories inflate or bind that layout through ViewDataBinding and return the typed result. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiPreferredCapsuleToolTipBinding extends ViewDataBinding {
  @NonNull
  public static CompanionuiPreferredCapsuleToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiPreferredCapsuleToolTipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleToolTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<CompanionuiPreferredCapsuleToolTipBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_tool_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiPreferredCapsuleToolTipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root of the returned binding is not attached to any container.
    return ViewDataBinding.<CompanionuiPreferredCapsuleToolTipBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_preferred_capsule_tool_tip, null, false, component);
  }

  public static CompanionuiPreferredCapsuleToolTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiPreferredCapsuleToolTipBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an existing tool-tip view instead of inflating a new one.
    return (CompanionuiPreferredCapsuleToolTipBinding)bind(component, view, CompanionUiLayoutIds.companionui_preferred_capsule_tool_tip);
  }

  public CompanionuiPreferredCapsuleToolTipBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No variables are declared here, so a subclass has no setters to implement and only the view
    // tree is bound.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
