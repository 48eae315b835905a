/*
 * Declares the binding for the notice layout: it holds the badge ImageView, the title TextView and
 * a bindable LayoutItem, and offers static ways to get an instance. The inflate overloads build a
 * new view tree from the layout, while bind wraps a view already inflated from it. The overloads
 * without a component pass DataBindingUtil's default one. setItem is left to a subclass, and
 * getItem only returns the stored field.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiNoticeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView noticeBadge;
  @NonNull
  public final TextView noticeTitle;
  // variables
  @Bindable
  protected LayoutItem mItem;

  public CompanionuiNoticeBinding(Object _bindingComponent, View _root, int localFieldCount,
      ImageView noticeBadge, TextView noticeTitle) {
    super(_bindingComponent, _root, localFieldCount);
    this.noticeBadge = noticeBadge;
    this.noticeTitle = noticeTitle;
  }

  @NonNull
  public static CompanionuiNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the new root unattached, so the caller adds it
    // to a container itself.
    return ViewDataBinding
        .<CompanionuiNoticeBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_notice, null, false,
            bindingComponent);
  }

  @NonNull
  public static CompanionuiNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new root is added to the given parent; with false the parent only
    // supplies layout parameters.
    return ViewDataBinding
        .<CompanionuiNoticeBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_notice, root, attachToRoot,
            bindingComponent);
  }

  public static CompanionuiNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CompanionuiNoticeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to create for the view; the cast narrows
    // its general result to this type.
    return (CompanionuiNoticeBinding) bind(bindingComponent, view, CompanionUiLayoutIds.companionui_notice);
  }

  @Nullable
  public LayoutItem getItem() {
    // Returns the last stored item, or null if none has been set.
    return mItem;
  }

  public abstract void setItem(@Nullable LayoutItem Item);
}
