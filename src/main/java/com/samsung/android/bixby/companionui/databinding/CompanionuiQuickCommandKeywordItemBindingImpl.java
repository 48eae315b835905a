/*
 * Pushes a bound ContainerItem into the layout's only view, a QuickCommandKeywordView, which does
 * its own rendering. setItem and invalidateAll record a change in mDirtyFlags under the object
 * lock and request a rebind. executeBindings then takes and clears the flags, and calls setItem on
 * the view when either bit is set.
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
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandKeywordView;

public class CompanionuiQuickCommandKeywordItemBindingImpl extends CompanionuiQuickCommandKeywordItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final QuickCommandKeywordView mboundView0;

  /**
   * All bits stay set until the constructor's invalidateAll replaces them with 2, so the binding
   * reports pending work from the start.
   */
  private long mDirtyFlags = -1L;

  public CompanionuiQuickCommandKeywordItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings finds a single view, the root, which the private constructor casts to
    // QuickCommandKeywordView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CompanionuiQuickCommandKeywordItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (QuickCommandKeywordView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 forces a full pass. executeBindings tests it together with bit 0x1 from setItem
        // through the 0x3 mask.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((ContainerItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ContainerItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  /**
   * Zero local fields are passed to the superclass, so nothing is observed and no field change is
   * reported.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContainerItem item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null item is passed through unchanged, leaving the view to decide how to show having no
      // item.
      this.mboundView0.setItem(item);
    }
  }
}
