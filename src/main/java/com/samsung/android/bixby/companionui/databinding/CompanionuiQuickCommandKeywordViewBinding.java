/*
 * Describes the binding for the keyword editing view. The constructor stores four views from its
 * layout (a TextView, an EditText and two ImageViews) as public final fields, and a bindable
 * ContainerItem holds the data. setItem is abstract, so a subclass decides how the item reaches
 * the views, while getItem returns the stored field. Static inflate and bind helpers create or
 * attach the binding for this layout, and the short overloads supply the default binding
 * component.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiQuickCommandKeywordViewBinding extends ViewDataBinding {
  /**
   * The views are fixed at construction and never reassigned, so code can work with them directly,
   * for example reading the EditText, without a lookup.
   */
  @NonNull
  public final TextView quickcommandDuplicationTextview;

  @NonNull
  public final EditText quickcommandEditText;

  @NonNull
  public final ImageView quickcommandEditTextBottomLine;

  @NonNull
  public final ImageView quickcommandMicButton;

  /**
   * Null until setItem is called, and getItem returns it as stored.
   */
  @Bindable
  protected ContainerItem mItem;

  public CompanionuiQuickCommandKeywordViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView quickcommandDuplicationTextview, EditText quickcommandEditText,
      ImageView quickcommandEditTextBottomLine, ImageView quickcommandMicButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickcommandDuplicationTextview = quickcommandDuplicationTextview;
    this.quickcommandEditText = quickcommandEditText;
    this.quickcommandEditTextBottomLine = quickcommandEditTextBottomLine;
    this.quickcommandMicButton = quickcommandMicButton;
  }

  public abstract void setItem(@Nullable ContainerItem item);

  @Nullable
  public ContainerItem getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the view is not added to
   * it.
   */
  @NonNull
  public static CompanionuiQuickCommandKeywordViewBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the root view.
   */
  @NonNull
  public static CompanionuiQuickCommandKeywordViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static CompanionuiQuickCommandKeywordViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandKeywordViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandKeywordViewBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_keyword_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandKeywordViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandKeywordViewBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_keyword_view, null, false, component);
  }

  @Deprecated
  public static CompanionuiQuickCommandKeywordViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiQuickCommandKeywordViewBinding)bind(component, view, CompanionUiLayoutIds.companionui_quick_command_keyword_view);
  }
}
