/*
 * Declares the binding contract for the run-quickly item layout. Its bindable data is a
 * ContainerItem rather than a LayoutItem. The static bind and inflate factories resolve the layout
 * by its id in CompanionUiLayoutIds and let the data binding library create the concrete binding.
 * setItem is abstract, so that binding decides how the item reaches its views.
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
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiQuickCommandRunQuicklyItemBinding
  extends ViewDataBinding
{
  /**
   * Bindable item. getItem returns the last stored value, and null before any setItem call.
   */
  @Bindable
  protected ContainerItem mItem;
  
  public CompanionuiQuickCommandRunQuicklyItemBinding(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }
  
  public static CompanionuiQuickCommandRunQuicklyItemBinding bind(@NonNull View paramView)
  {
    // Binds a view already inflated from the run-quickly item layout, using the default
    // DataBindingComponent.
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static CompanionuiQuickCommandRunQuicklyItemBinding bind(@NonNull View paramView, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRunQuicklyItemBinding)ViewDataBinding.bind(paramObject, paramView, CompanionUiLayoutIds.companionui_quick_command_run_quickly_item);
  }
  
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Inflates with no parent and no attachment, so the root takes no layout params from a
    // container.
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The parent supplies layout params for the root, and paramBoolean decides whether the root is
    // added to it.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRunQuicklyItemBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_run_quickly_item, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyItemBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject)
  {
    // Same as the three-argument form with a null parent and attachment off, but with a
    // caller-chosen component.
    return (CompanionuiQuickCommandRunQuicklyItemBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_run_quickly_item, null, false, paramObject);
  }
  
  @Nullable
  public ContainerItem getItem()
  {
    return this.mItem;
  }
  
  /**
   * Implementations must store the item and schedule a rebind, since assigning the field alone
   * updates nothing.
   */
  public abstract void setItem(@Nullable ContainerItem paramContainerItem);
}
