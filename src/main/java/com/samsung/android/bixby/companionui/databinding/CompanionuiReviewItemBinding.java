/*
 * Static factories give the review-item layout's binding: the layout id is looked up in
 * CompanionUiLayoutIds and ViewDataBinding inflates or binds the view and builds the concrete
 * binding. The short overloads forward to the deprecated ones with
 * DataBindingUtil.getDefaultComponent(), so both reach the same library call.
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
 * Base binding for the companionui_review_item layout. Only its root is bound.
 */
public abstract class CompanionuiReviewItemBinding extends ViewDataBinding {
  /**
   * The implementation passes 0, having no observed fields.
   */
  protected CompanionuiReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CompanionuiReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CompanionuiReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The id makes ViewDataBinding create this layout's binding class.
    return ViewDataBinding.<CompanionuiReviewItemBinding>inflateInternal(inflater,
        CompanionUiLayoutIds.companionui_review_item, root, attachToRoot, component);
  }

  public static CompanionuiReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiReviewItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Valid only for a view inflated from this layout, or the cast fails.
    return (CompanionuiReviewItemBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_review_item);
  }
}
