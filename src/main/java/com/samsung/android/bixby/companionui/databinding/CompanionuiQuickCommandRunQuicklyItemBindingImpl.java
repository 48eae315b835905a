/*
 * Implements the run-quickly item binding. Its layout maps to a single QuickCommandRunQuicklyView
 * at index 0, which is also the root. setItem stores the ContainerItem and ORs in bit 1, and
 * invalidateAll resets the mask to bit 2. executeBindings clears the mask under the lock and, when
 * either bit is set, passes the item straight to the view's own setItem.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandRunQuicklyView;

public class CompanionuiQuickCommandRunQuicklyItemBindingImpl
  extends CompanionuiQuickCommandRunQuicklyItemBinding
{
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts at -1 with all bits set, so the first rebind always pushes the item.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final QuickCommandRunQuicklyView mboundView0;
  
  public CompanionuiQuickCommandRunQuicklyItemBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView)
  {
    // mapBindings returns a one-element array holding the root view.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 1, sIncludes, sViewsWithIds));
  }
  
  private CompanionuiQuickCommandRunQuicklyItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0);
    this.mboundView0 = ((QuickCommandRunQuicklyView)paramArrayOfObject[0]);
    this.mboundView0.setTag(null);
    setRootTag(paramView);
    // Sets the mask to 2 and schedules the first rebind, which passes the view the current item,
    // possibly null.
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long l;
    synchronized (this)
    {
      // Read and cleared together under the lock, so a setItem arriving mid-rebind marks the next
      // pass instead of being lost.
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    ContainerItem localContainerItem = this.mItem;
    // Example: setItem gives a mask of 1, invalidateAll gives 2. Both are nonzero under & 3, so
    // either path reaches the view. A null item is passed through unchanged.
    if ((l & 3L) != 0L) {
      this.mboundView0.setItem(localContainerItem);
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
      // Overwrites any pending bit 1, but bit 2 alone still passes the & 3 check.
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
  public void setItem(@Nullable ContainerItem paramContainerItem)
  {
    this.mItem = paramContainerItem;
    synchronized (this)
    {
      // Sets bit 1 under the same lock that executeBindings uses to clear the mask.
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject)
  {
    boolean bool;
    // Accepts only BR.item and returns false otherwise. A value that is not a ContainerItem fails
    // the cast.
    if (BR.item == paramInt)
    {
      setItem((ContainerItem)paramObject);
      bool = true;
    }
    else
    {
      bool = false;
    }
    return bool;
  }
}
