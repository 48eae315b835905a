/*
 * Implements the recipe item binding. It maps three views out of the inflated layout: the
 * ConstraintLayout root, a TextView and a CommandListView. On each rebind it fills the text with
 * the recipe's quick command passed through a format string, and fills the list with the recipe's
 * commands. mDirtyFlags records what changed: setItem ORs in bit 1, and invalidateAll resets the
 * mask to bit 2. executeBindings reads and clears the mask under the instance lock. Clicks on the
 * root go through a CallbackClickListener into _internalCallbackOnClick, which hands the current
 * item the root's context.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companion.quickcommand.QuickCommandRecipe;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.bixby.companionui.widget.quickcommand.CommandListView;
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner;

import java.util.List;

public class CompanionuiQuickCommandRecipeItemViewBindingImpl
  extends CompanionuiQuickCommandRecipeItemViewBinding
  implements ClickCallback
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts at -1 with every bit set, so the first executeBindings takes every branch. Bit 1 means
   * the item changed; bit 2 means a full invalidation.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final CommandListView mboundView2;
  /**
   * Created once in the constructor, and attached to the root only when a rebind sees bit 2.
   */
  @Nullable
  private final View.OnClickListener mCallback42;
  
  public CompanionuiQuickCommandRecipeItemViewBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // mapBindings collects the layout's 3 bound views into an array indexed 0 to 2, which the
    // private constructor casts in that order.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private CompanionuiQuickCommandRecipeItemViewBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.mboundView0 = ((ConstraintLayout)paramArrayOfObject[0]);
    // Clears the tags data binding used to locate each view, now that the views are held in
    // fields.
    this.mboundView0.setTag(null);
    this.mboundView1 = ((TextView)paramArrayOfObject[1]);
    this.mboundView1.setTag(null);
    this.mboundView2 = ((CommandListView)paramArrayOfObject[2]);
    this.mboundView2.setTag(null);
    setRootTag(paramView);
    // Id 1 comes back as paramInt on click, but the handler ignores it.
    this.mCallback42 = new CallbackClickListener(this, 1);
    // Sets the mask to 2 and schedules the first rebind, which installs the click listener and the
    // corners.
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int paramInt, View paramView)
  {
    // Reads the field once, so a click while no item is set does nothing.
    LayoutItem localItem = this.mItem;
    if (localItem != null) {
      localItem.V0(getRoot().getContext(), "CONTENT");
    }
  }
  
  @Override
  public void executeBindings()
  {
    long l;
    // Takes and clears the flags under the lock. A setItem that arrives during the rebind then
    // sets fresh bits for the next pass instead of being wiped.
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    LayoutItem localLayoutItem = this.mItem;
    Object localObject2 = null;
    Object localObject1 = null;
    // Bit 1 or 2 recomputes the values from the item. A null item or recipe leaves both the quick
    // command and the command list null, and the format string is still built with that null
    // argument. The cast assumes the item's data is a QuickCommandRecipe.
    if ((l & 3L) != 0L)
    {
      QuickCommandRecipe localRecipe;
      if (localLayoutItem != null) {
        localRecipe = (QuickCommandRecipe)localLayoutItem.data;
      } else {
        localRecipe = null;
      }
      String str = (String)localObject2;
      if (localRecipe != null)
      {
        str = localRecipe.getQuickCommand();
        localObject1 = localRecipe.getCommands();
      }
      localObject2 = this.mboundView1.getResources().getString(CompanionUiStringIds.companionui_qc_double_quotation, new Object[] { str });
    }
    // Runs only when bit 2 is set, because the listener and the corners do not depend on the item.
    // Example: after setItem alone the mask is 1. 1 & 2 is 0, so this block is skipped, while 1 &
    // 3 is 1, so the text and list still refresh.
    if ((l & 2L) != 0L)
    {
      this.mboundView0.setOnClickListener(this.mCallback42);
      ViewBindings2.applyCornerWithThemeColor(this.mboundView0, RoundedCorner.Corner.All);
    }
    if ((l & 3L) != 0L)
    {
      // localObject2 now holds the formatted string and localObject1 the command list, possibly
      // null.
      TextViewBindingAdapter.setText(this.mboundView1, (CharSequence)localObject2);
      this.mboundView2.setCommandList((List)localObject1);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      }
      return bool;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Overwrites rather than ORs. A pending bit 1 is replaced, but bit 2 still passes the & 3
      // checks, so the item-derived views refresh anyway.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // No observable fields are bound, so no field change ever triggers a rebind.
    return false;
  }
  
  @Override
  public void setItem(@Nullable LayoutItem paramLayoutItem)
  {
    this.mItem = paramLayoutItem;
    synchronized (this)
    {
      // Sets bit 1 under the same lock that executeBindings uses to clear the mask.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    // Schedules executeBindings rather than running it here, so the views change on the next
    // rebind pass.
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Accepts only BR.item and returns false for any other id. A value that is not a LayoutItem
    // fails the cast.
    if (BR.item == paramInt)
    {
      setItem((LayoutItem)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
