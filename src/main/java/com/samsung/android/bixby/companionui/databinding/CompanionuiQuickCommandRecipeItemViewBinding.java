/*
 * Declares the binding contract for the quick command recipe item layout. The static bind and
 * inflate factories name that layout by its id in CompanionUiLayoutIds and let the data binding
 * library build the concrete binding, which is returned under this type. The LayoutItem in mItem
 * is the data the concrete binding reads each time it rebinds. setItem is abstract so that binding
 * decides how a new item marks its views for refresh.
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
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiQuickCommandRecipeItemViewBinding
  extends ViewDataBinding
{
  /**
   * Bindable, so notifyPropertyChanged(BR.item) from the concrete binding reaches observers.
   * getItem returns whatever the last setItem stored, and null before the first call.
   */
  @Bindable
  protected LayoutItem mItem;
  
  public CompanionuiQuickCommandRecipeItemViewBinding(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }
  
  /**
   * Binds a view already inflated from the recipe item layout, using the default
   * DataBindingComponent.
   */
  public static CompanionuiQuickCommandRecipeItemViewBinding bind(@NonNull View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static CompanionuiQuickCommandRecipeItemViewBinding bind(@NonNull View paramView, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRecipeItemViewBinding)ViewDataBinding.bind(paramObject, paramView, CompanionUiLayoutIds.companionui_quick_command_recipe_item_view);
  }
  
  @NonNull
  public static CompanionuiQuickCommandRecipeItemViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static CompanionuiQuickCommandRecipeItemViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The parent supplies layout params for the root, and paramBoolean decides whether the root is
    // added to it.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRecipeItemViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRecipeItemViewBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_recipe_item_view, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRecipeItemViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject)
  {
    // Same as the three-argument form with a null parent and attachment off, but with a
    // caller-chosen component.
    return (CompanionuiQuickCommandRecipeItemViewBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_recipe_item_view, null, false, paramObject);
  }
  
  @Nullable
  public LayoutItem getItem()
  {
    return this.mItem;
  }
  
  /**
   * Implementations must store the item and schedule a rebind. Assigning mItem alone does not
   * refresh any view.
   */
  public abstract void setItem(@Nullable LayoutItem paramLayoutItem);
}
