/*
 * Declares the binding contract for the run-quickly view layout. The bindable data is a
 * ContainerItem, and the layout has two views exposed as public final fields: a SwitchCompat and
 * its wrapping LinearLayout. The static bind and inflate factories resolve the layout through
 * CompanionUiLayoutIds, and the data binding library builds the concrete binding. That binding
 * receives both views in its constructor and implements the abstract setItem to schedule its
 * rebind.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiQuickCommandRunQuicklyViewBinding
  extends ViewDataBinding
{
  /**
   * Bindable item. getItem returns the last stored value, and null before any setItem call.
   */
  @Bindable
  protected ContainerItem mItem;
  /**
   * The switch from the layout, given by the concrete binding's constructor so callers can read or
   * change its checked state directly.
   */
  @NonNull
  public final SwitchCompat runQuicklySwitch;
  /**
   * The LinearLayout around the switch, passed in alongside it.
   */
  @NonNull
  public final LinearLayout runQuicklyWrapper;
  
  /**
   * The concrete binding passes the two views already mapped from the inflated layout, in
   * switch-then-wrapper order.
   */
  public CompanionuiQuickCommandRunQuicklyViewBinding(Object paramObject, View paramView, int paramInt, SwitchCompat paramSwitchCompat, LinearLayout paramLinearLayout)
  {
    super(paramObject, paramView, paramInt);
    this.runQuicklySwitch = paramSwitchCompat;
    this.runQuicklyWrapper = paramLinearLayout;
  }
  
  /**
   * Binds a view already inflated from the run-quickly view layout, using the default
   * DataBindingComponent.
   */
  public static CompanionuiQuickCommandRunQuicklyViewBinding bind(@NonNull View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static CompanionuiQuickCommandRunQuicklyViewBinding bind(@NonNull View paramView, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRunQuicklyViewBinding)ViewDataBinding.bind(paramObject, paramView, CompanionUiLayoutIds.companionui_quick_command_run_quickly_view);
  }
  
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Inflates with no parent and no attachment, so the root takes no layout params from a
    // container.
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The parent supplies layout params for the root, and paramBoolean decides whether the root is
    // added to it.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRunQuicklyViewBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_run_quickly_view, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRunQuicklyViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject)
  {
    // Same as the three-argument form with a null parent and attachment off, but with a
    // caller-chosen component.
    return (CompanionuiQuickCommandRunQuicklyViewBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_run_quickly_view, null, false, paramObject);
  }
  
  @Nullable
  public ContainerItem getItem()
  {
    return this.mItem;
  }
  
  /**
   * Implementations must store the item and schedule a rebind. The switch and wrapper are not
   * updated by assigning mItem alone.
   */
  public abstract void setItem(@Nullable ContainerItem paramContainerItem);
}
