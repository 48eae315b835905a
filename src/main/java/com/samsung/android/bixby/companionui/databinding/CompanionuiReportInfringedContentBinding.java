/*
 * Inflates the infringed-content layout, or attaches to a view already inflated from it, and
 * returns its binding. Each overload without a component uses DataBindingUtil's default component.
 * The two inflate overloads without a parent pass a null root and attachToRoot false, so the view
 * stays detached and no parent layout params apply. Each path hands this layout's id to
 * ViewDataBinding, which builds the concrete binding.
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

/**
 * Binding for the companionui_report_infringed_content layout. Its views carry no ids, so it
 * exposes none; it holds one LayoutItem and a subclass decides how setItem updates the views.
 */
public abstract class CompanionuiReportInfringedContentBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected LayoutItem mItem;

  /**
   * localFieldCount goes straight to ViewDataBinding; the concrete subclass decides how many
   * fields it observes.
   */
  public CompanionuiReportInfringedContentBinding(Object _bindingComponent, View _root,
      int localFieldCount) {
    super(_bindingComponent, _root, localFieldCount);
  }

  @NonNull
  public static CompanionuiReportInfringedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportInfringedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root, layout params from a parent are not applied, and the view is returned
    // unattached.
    return ViewDataBinding
        .<CompanionuiReportInfringedContentBinding>inflateInternal(inflater,
            CompanionUiLayoutIds.companionui_report_infringed_content, null, false, bindingComponent);
  }

  @NonNull
  public static CompanionuiReportInfringedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportInfringedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding
        .<CompanionuiReportInfringedContentBinding>inflateInternal(inflater,
            CompanionUiLayoutIds.companionui_report_infringed_content, root, attachToRoot, bindingComponent);
  }

  public static CompanionuiReportInfringedContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiReportInfringedContentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout.
    return (CompanionuiReportInfringedContentBinding) bind(bindingComponent, view,
        CompanionUiLayoutIds.companionui_report_infringed_content);
  }

  @Nullable
  public LayoutItem getItem() {
    // Returns the stored item as is, with no copy and no null default.
    return mItem;
  }

  /**
   * Abstract, so the concrete binding decides what storing a new item triggers. Callers should go
   * through it rather than write mItem.
   */
  public abstract void setItem(@Nullable LayoutItem Item);
}
