/*
 * Hands a ContainerItem to a PreferredCapsuleListView that is the layout's root. setItem and
 * setVariable store the item, set bit 0x1 and request a rebind. executeBindings takes and clears
 * the bits under the lock and calls setItem on the view when the item bit or the full-refresh bit
 * 0x2 is set. The constructor calls invalidateAll, so the first pass hands the view null if no
 * item has been set yet.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public class CompanionuiPreferredCapsuleListBindingImpl extends CompanionuiPreferredCapsuleListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.marketplace.preferredcapsule.PreferredCapsuleListView mboundView0;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to the refresh bit
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiPreferredCapsuleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One bound view, index 0, the root list view; there are no includes or id lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CompanionuiPreferredCapsuleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.samsung.android.bixby.companionui.widget.marketplace.preferredcapsule.PreferredCapsuleListView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a ContainerItem fails the cast with
        // ClassCastException.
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits while the lock is held lets a concurrent setItem mark itself dirty
            // again instead of being dropped.
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companionui.widget.base.ContainerItem item = mItem;
        // Mask 0x3 is the item bit or the refresh bit; the item is passed on as it is, null
        // included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setItem(item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
