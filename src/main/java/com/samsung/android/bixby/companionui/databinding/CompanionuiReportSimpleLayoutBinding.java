/*
 * Static factories give this layout's binding: they look up the layout id in CompanionUiLayoutIds
 * and let ViewDataBinding inflate or bind the view and build the concrete binding. Each short
 * overload passes DataBindingUtil.getDefaultComponent() to the deprecated overload, so both routes
 * end in the same library call.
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

/**
 * Base binding for the companionui_report_simple_layout layout. Only its root is bound.
 */
public abstract class CompanionuiReportSimpleLayoutBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable fields they track; the implementation passes 0.
   */
  protected CompanionuiReportSimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CompanionuiReportSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanionuiReportSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is what ties the inflated view to this binding type.
    return ViewDataBinding.<CompanionuiReportSimpleLayoutBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_report_simple_layout, root, attachToRoot, component);
  }

  public static CompanionuiReportSimpleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiReportSimpleLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout.
    return (CompanionuiReportSimpleLayoutBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_report_simple_layout);
  }
}
