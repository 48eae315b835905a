/*
 * Inflates the electronic-signature layout, or attaches to a view already inflated from it, and
 * returns its binding. Each overload without a component fills in DataBindingUtil's default
 * component and delegates to the deprecated overload. That overload passes this layout's id to
 * ViewDataBinding, which creates the concrete binding.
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
 * Base binding for the companionui_report_electronic_signature layout. Only its root is bound.
 */
public abstract class CompanionuiReportElectronicSignatureBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight up; the concrete subclass supplies it.
   */
  protected CompanionuiReportElectronicSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CompanionuiReportElectronicSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set on DataBindingUtil, or null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanionuiReportElectronicSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds its binding. With attachToRoot false, the
    // view gets root's layout params but is not added to root.
    return ViewDataBinding.<CompanionuiReportElectronicSignatureBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_report_electronic_signature, root, attachToRoot, component);
  }

  public static CompanionuiReportElectronicSignatureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiReportElectronicSignatureBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from this layout.
    return (CompanionuiReportElectronicSignatureBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_report_electronic_signature);
  }
}
