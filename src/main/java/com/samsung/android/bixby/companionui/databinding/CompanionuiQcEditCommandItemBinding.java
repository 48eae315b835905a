/*
 * Declares the typed binding for one row in the command edit list. It exposes the row's delete
 * icon, editable text, order icon and root LinearLayout, plus two bindable values: a selection
 * flag and the row item. The subclass implements the setters and turns those values into
 * backgrounds, visibilities and text. Every static inflate and bind overload passes the same
 * layout id, and the shorter ones fill in the default DataBindingComponent.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiQcEditCommandItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView editTextview;

  @NonNull
  public final ImageView orderIcon;

  /**
   * The row's outermost view; the implementation gives it the background and the row-wide click
   * listener.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Chooses between the selected and normal row background in the implementation, where null
   * counts as false.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * The implementation casts the item's data to Command2 for clicks and for binding.
   */
  @Bindable
  protected ContainerItem mItem;

  /**
   * Views arrive already found and cast by the subclass. The implementation passes 0 for
   * _localFieldCount, since it observes no fields.
   */
  public CompanionuiQcEditCommandItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView deleteIcon, TextView editTextview,
      ImageView orderIcon, LinearLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteIcon = deleteIcon;
    this.editTextview = editTextview;
    this.orderIcon = orderIcon;
    this.rootView = rootView;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setItem(@Nullable ContainerItem item);

  @Nullable
  public ContainerItem getItem() {
    return mItem;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach the row itself.
   */
  @Deprecated
  @NonNull
  public static CompanionuiQcEditCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (CompanionuiQcEditCommandItemBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_qc_edit_command_item, null, false, _bindingComponent);
  }

  @NonNull
  public static CompanionuiQcEditCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a row view already inflated from this layout and casts the result to this type.
   */
  @Deprecated
  public static CompanionuiQcEditCommandItemBinding bind(@NonNull View root,
      @Nullable Object _bindingComponent) {
    return (CompanionuiQcEditCommandItemBinding)bind(_bindingComponent, root, CompanionUiLayoutIds.companionui_qc_edit_command_item);
  }

  @Deprecated
  @NonNull
  public static CompanionuiQcEditCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,  @Nullable Object _bindingComponent) {
    return (CompanionuiQcEditCommandItemBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_qc_edit_command_item, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static CompanionuiQcEditCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CompanionuiQcEditCommandItemBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }
}
