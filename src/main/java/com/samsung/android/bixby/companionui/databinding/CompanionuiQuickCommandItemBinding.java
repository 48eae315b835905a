/*
 * Describes the binding for a quick command list row. Seven views from the row layout are exposed
 * as public final fields, set once in the constructor. Three bindable variables hold whether
 * shortcuts are supported, the row's StateDataItem and a LiveData carrying the current SelectMode.
 * The setters are abstract, so a subclass decides how each value triggers a rebind, while the
 * getters return the stored fields. Static inflate and bind helpers create or attach the binding
 * for the row layout, and the short forms supply the default binding component.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.StateDataItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.CommandListView;
import com.samsung.android.bixby.companionui.widget.quickcommand.SelectMode;

public abstract class CompanionuiQuickCommandItemBinding extends ViewDataBinding {
  /**
   * Each view is handed in by the constructor and never reassigned, so callers can use these
   * fields directly instead of searching the view tree.
   */
  @NonNull
  public final AppCompatCheckBox quickcommandItemCheckBox;

  @NonNull
  public final CommandListView quickcommandItemCommandContainer;

  @NonNull
  public final ImageView quickcommandItemPinIcon;

  @NonNull
  public final TextView quickcommandItemQuickCommand;

  @NonNull
  public final ConstraintLayout quickcommandItemRootView;

  @NonNull
  public final FrameLayout quickcommandItemSelectorWrapper;

  @NonNull
  public final LinearLayout quickcommandItemTextContentWrapper;

  /**
   * A boxed Boolean, so it is null before any value is set, which is distinct from false.
   */
  @Bindable
  protected Boolean mIsShortcutSupported;

  @Bindable
  protected StateDataItem mItem;

  /**
   * The binding keeps the LiveData object itself. The current mode is read through getValue, and
   * the reference may be null.
   */
  @Bindable
  protected LiveData<SelectMode> mSelectMode;

  public CompanionuiQuickCommandItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox quickcommandItemCheckBox,
      CommandListView quickcommandItemCommandContainer, ImageView quickcommandItemPinIcon,
      TextView quickcommandItemQuickCommand, ConstraintLayout quickcommandItemRootView,
      FrameLayout quickcommandItemSelectorWrapper,
      LinearLayout quickcommandItemTextContentWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickcommandItemCheckBox = quickcommandItemCheckBox;
    this.quickcommandItemCommandContainer = quickcommandItemCommandContainer;
    this.quickcommandItemPinIcon = quickcommandItemPinIcon;
    this.quickcommandItemQuickCommand = quickcommandItemQuickCommand;
    this.quickcommandItemRootView = quickcommandItemRootView;
    this.quickcommandItemSelectorWrapper = quickcommandItemSelectorWrapper;
    this.quickcommandItemTextContentWrapper = quickcommandItemTextContentWrapper;
  }

  public abstract void setIsShortcutSupported(@Nullable Boolean isShortcutSupported);

  @Nullable
  public Boolean getIsShortcutSupported() {
    return mIsShortcutSupported;
  }

  /**
   * The StateDataItem is kept as given, and getItem returns null until a value is bound.
   */
  public abstract void setItem(@Nullable StateDataItem item);

  @Nullable
  public StateDataItem getItem() {
    return mItem;
  }

  public abstract void setSelectMode(@Nullable LiveData<SelectMode> selectMode);

  @Nullable
  public LiveData<SelectMode> getSelectMode() {
    return mSelectMode;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the row is not added to
   * it.
   */
  @NonNull
  public static CompanionuiQuickCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the row's root view itself.
   */
  @NonNull
  public static CompanionuiQuickCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from the row layout instead of creating a new one.
   */
  public static CompanionuiQuickCommandItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CompanionuiQuickCommandItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_quick_command_item, null, false, component);
  }

  @Deprecated
  public static CompanionuiQuickCommandItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CompanionuiQuickCommandItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_quick_command_item);
  }
}
