/*
 * Binds the footer row, where the CapsuleCategory's default capsule supplies the icon URL and
 * title of an included icon-and-title layout. setItem sets a dirty bit and requests a rebind.
 * executeBindings copies and clears the bits under lock, reads item.defaultCapsule with null
 * checks, and passes the two strings down before flushing the nested binding. invalidateAll resets
 * both this binding and the included one.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.bixby.companion.preferredcapsule.Capsule;
import com.samsung.android.bixby.companion.preferredcapsule.CapsuleCategory;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public class CompanionuiPreferredCapsuleListFooterItemBindingImpl extends CompanionuiPreferredCapsuleListFooterItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // There are two slots: the root FrameLayout at slot 0 hosts the include, whose binding lands
    // in slot 1. No views are looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
        new String[] {"companionui_preferred_capsule_icon_and_title"},
        new int[] {1},
        new int[] {CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title});
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout mboundView01;
  @Nullable
  private final CompanionuiPreferredCapsuleIconAndTitleBinding mboundView0;

  public CompanionuiPreferredCapsuleListFooterItemBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CompanionuiPreferredCapsuleListFooterItemBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // mboundView0 holds the included binding from slot 1, while mboundView01 holds the root frame
    // from slot 0.
    this.mboundView0 = (CompanionuiPreferredCapsuleIconAndTitleBinding) bindings[1];
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.FrameLayout) bindings[0];
    this.mboundView01.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 has no input, but executeBindings tests the mask 0x3, so this one bit forces the item
      // group to recompute.
      mDirtyFlags = 0x2L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, because this binding flushes it during
    // executeBindings.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than BR.item is rejected with false, and a non-CapsuleCategory value fails the
    // cast.
    if (BR.item == variableId) {
      setItem((CapsuleCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable CapsuleCategory item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch has only a default case, so no local field change is ever handled.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CapsuleCategory item = mItem;
    String itemDefaultCapsuleName = null;
    String itemDefaultCapsuleIconUrl = null;
    Capsule itemDefaultCapsule = null;

    // A null item or a null default capsule leaves both strings null, and those nulls are still
    // written. For example, an item whose getDefaultCapsule() returns null leads to
    // setIconUrl(null) and setTitle(null).
    if ((dirtyFlags & 0x3L) != 0) {



      if (item != null) {
        // read item.defaultCapsule
        itemDefaultCapsule = item.getDefaultCapsule();
      }


      if (itemDefaultCapsule != null) {
        // read item.defaultCapsule.name
        itemDefaultCapsuleName = itemDefaultCapsule.getName();
        // read item.defaultCapsule.iconUrl
        itemDefaultCapsuleIconUrl = itemDefaultCapsule.getIconUrl();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.mboundView0.setIconUrl(itemDefaultCapsuleIconUrl);
      this.mboundView0.setTitle(itemDefaultCapsuleName);
    }
    // Runs even when none of this binding's bits were set, so changes made directly on the
    // included binding still flush here.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
