package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;

public abstract class CompanionuiReportCopyrightLayoutBinding extends ViewDataBinding {
  /**
   * Set once from slot 0 of the bindings array; being final, it names the same view for the
   * binding's whole life.
   */
  @NonNull
  public final RecyclerView reportCopyrightRecyclerview;

  public CompanionuiReportCopyrightLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView reportCopyrightRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored after the base constructor has run, so callers read it straight from the binding
    // rather than searching the view tree.
    this.reportCopyrightRecyclerview = reportCopyrightRecyclerview;
  }

  @NonNull
  public static CompanionuiReportCopyrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiReportCopyrightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CompanionuiReportCopyrightLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportCopyrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<CompanionuiReportCopyrightLayoutBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_copyright_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportCopyrightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<CompanionuiReportCopyrightLayoutBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_copyright_layout, null, false, component);
  }

  @Deprecated
  public static CompanionuiReportCopyrightLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (CompanionuiReportCopyrightLayoutBinding)bind(component, view, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_copyright_layout);
  }
}
