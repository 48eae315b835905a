package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiReportCopyrightLegalNoticeBinding extends ViewDataBinding {
  /**
   * Final and set once in the constructor, so callers reach the checkbox directly without a view
   * lookup.
   */
  @NonNull
  public final CheckBox companionuiReportCopyrightLegalNoticeCheckbox;

  @Bindable
  protected LayoutItem mItem;

  public CompanionuiReportCopyrightLegalNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox companionuiReportCopyrightLegalNoticeCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companionuiReportCopyrightLegalNoticeCheckbox = companionuiReportCopyrightLegalNoticeCheckbox;
  }

  /**
   * Left to the concrete subclass, which decides how a new item marks the views for rebinding.
   */
  public abstract void setItem(@Nullable LayoutItem item);

  @Nullable
  public LayoutItem getItem() {
    return mItem;
  }

  @NonNull
  public static CompanionuiReportCopyrightLegalNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CompanionuiReportCopyrightLegalNoticeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CompanionuiReportCopyrightLegalNoticeBinding bind(@NonNull View view) {
    // Uses the default binding component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportCopyrightLegalNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<CompanionuiReportCopyrightLegalNoticeBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_copyright_legal_notice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiReportCopyrightLegalNoticeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached.
    return ViewDataBinding.<CompanionuiReportCopyrightLegalNoticeBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_copyright_legal_notice, null, false, component);
  }

  @Deprecated
  public static CompanionuiReportCopyrightLegalNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (CompanionuiReportCopyrightLegalNoticeBinding)bind(component, view, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_report_copyright_legal_notice);
  }
}
