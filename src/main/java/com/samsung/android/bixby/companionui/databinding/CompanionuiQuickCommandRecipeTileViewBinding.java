/*
 * Declares the binding contract for the quick command recipe tile layout. The static bind and
 * inflate factories resolve the layout through its id in CompanionUiLayoutIds and let the data
 * binding library produce the concrete binding. The library hands that binding's constructor the
 * tile's LinearLayout, which is kept in a public final field. The LayoutItem in mItem is the
 * bindable data, and setItem is abstract, so the concrete binding decides how a new item schedules
 * a rebind.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiQuickCommandRecipeTileViewBinding
  extends ViewDataBinding
{
  /**
   * Bindable item. getItem returns the last value stored by setItem, and null before the first
   * call.
   */
  @Bindable
  protected LayoutItem mItem;
  /**
   * The LinearLayout given to the constructor, exposed so callers reach the tile container without
   * a view lookup.
   */
  @NonNull
  public final LinearLayout quickcommandItemTileLayout;
  
  public CompanionuiQuickCommandRecipeTileViewBinding(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout)
  {
    super(paramObject, paramView, paramInt);
    this.quickcommandItemTileLayout = paramLinearLayout;
  }
  
  /**
   * Binds a view already inflated from the tile layout, using the default DataBindingComponent.
   */
  public static CompanionuiQuickCommandRecipeTileViewBinding bind(@NonNull View paramView)
  {
    return bind(paramView, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static CompanionuiQuickCommandRecipeTileViewBinding bind(@NonNull View paramView, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRecipeTileViewBinding)ViewDataBinding.bind(paramObject, paramView, CompanionUiLayoutIds.companionui_quick_command_recipe_tile_view);
  }
  
  @NonNull
  public static CompanionuiQuickCommandRecipeTileViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater)
  {
    // Inflates with no parent and no attachment, so the root takes no layout params from a
    // container.
    return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static CompanionuiQuickCommandRecipeTileViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean)
  {
    // The parent supplies layout params for the root, and paramBoolean decides whether the root is
    // added to it.
    return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRecipeTileViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, boolean paramBoolean, @Nullable Object paramObject)
  {
    return (CompanionuiQuickCommandRecipeTileViewBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_recipe_tile_view, paramViewGroup, paramBoolean, paramObject);
  }
  
  @Deprecated
  @NonNull
  public static CompanionuiQuickCommandRecipeTileViewBinding inflate(@NonNull LayoutInflater paramLayoutInflater, @Nullable Object paramObject)
  {
    // Same as the three-argument form with a null parent and attachment off, but with a
    // caller-chosen component.
    return (CompanionuiQuickCommandRecipeTileViewBinding)ViewDataBinding.inflateInternal(paramLayoutInflater, CompanionUiLayoutIds.companionui_quick_command_recipe_tile_view, null, false, paramObject);
  }
  
  @Nullable
  public LayoutItem getItem()
  {
    return this.mItem;
  }
  
  /**
   * Implementations must store the item and schedule a rebind. Setting mItem alone leaves the
   * views unchanged.
   */
  public abstract void setItem(@Nullable LayoutItem paramLayoutItem);
}
