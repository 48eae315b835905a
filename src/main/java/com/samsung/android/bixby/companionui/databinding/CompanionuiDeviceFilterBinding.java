/*
 * Exposes the device filter layout's two card buttons, their two labels and the containing
 * LinearLayout as public final fields. Every static bind and inflate method ends in the base
 * class's bind or inflateInternal with the device filter layout id, then casts the result to this
 * type. The short overloads fill in the default binding component. No bindable values are
 * declared, so callers change this layout only through the view fields.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiDeviceFilterBinding extends ViewDataBinding {
  @NonNull
  public final CardView allDeviceButton;

  @NonNull
  public final TextView allDeviceText;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final CardView thisDeviceButton;

  @NonNull
  public final TextView thisDeviceText;

  /**
   * Receives the views in the order the subclass pulls them from its bindings array.
   */
  public CompanionuiDeviceFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView allDeviceButton, TextView allDeviceText, LinearLayout content,
      CardView thisDeviceButton, TextView thisDeviceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allDeviceButton = allDeviceButton;
    this.allDeviceText = allDeviceText;
    this.content = content;
    this.thisDeviceButton = thisDeviceButton;
    this.thisDeviceText = thisDeviceText;
  }

  public static CompanionuiDeviceFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiDeviceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged, so whether the view is attached is decided
    // by the caller's arguments.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiDeviceFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from the device filter layout.
    return (CompanionuiDeviceFilterBinding)bind(component, view, CompanionUiLayoutIds.companionui_device_filter);
  }

  @Deprecated
  @NonNull
  public static CompanionuiDeviceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CompanionuiDeviceFilterBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_device_filter, root, attachToRoot, component);
  }

  @NonNull
  public static CompanionuiDeviceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiDeviceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CompanionuiDeviceFilterBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_device_filter, null, false, component);
  }
}
