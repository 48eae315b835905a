/*
 * Declares the binding type for the report contact layout: it holds the bound LayoutItem and
 * offers static factories that inflate the layout or attach to an existing view. Each short
 * inflate or bind overload forwards to its longer form with DataBindingUtil's default component.
 * The longer forms pass the layout id companionui_report_contact to ViewDataBinding, which builds
 * the concrete subclass.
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

import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiReportContactBinding extends ViewDataBinding {
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiReportContactBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The shown implementation stores the item, marks it dirty and requests a rebind.
   */
  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  @NonNull
  public static CompanionuiReportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiReportContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CompanionuiReportContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<CompanionuiReportContactBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_contact, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<CompanionuiReportContactBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_contact, null, false, component);
  }

  @Deprecated
  public static CompanionuiReportContactBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view inflated elsewhere; the cast holds only if that view came from this layout.
    return (CompanionuiReportContactBinding)bind(component, view, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_contact);
  }
}
