/*
 * Passes a ContainerItem to the MarketUtteranceListView. setItem stores the item and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings calls setHints with the current item whenever
 * either bit was set. No other view is written. The root LinearLayout is held only so its tag can
 * be cleared at construction.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.marketplace.MarketUtteranceListView;

public class CompanionuiHintListItemBindingImpl extends CompanionuiHintListItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookup: mapBindings puts the root in slot 0 and the list view in slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.samsung.android.bixby.companionui.databinding.CompanionuiHintListItemBinding
    public void setItem(@Nullable ContainerItem containerItem) {
        this.mItem = containerItem;
        synchronized (this) {
            // Bit 1 marks an item change. It shares the dirtyFlags & 3 test with the invalidateAll
            // bit.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than BR.item are rejected with false.
        if (BR.item != variableId) {
            return false;
        }
        setItem((ContainerItem) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bit 1. Bit 2 alone still makes the next pass call setHints
            // with mItem.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public CompanionuiHintListItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 2 is the slot count: the root plus the list view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CompanionuiHintListItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is cast to MarketUtteranceListView and becomes the public field.
        super(dataBindingComponent, view, 0, (MarketUtteranceListView) bindings[1]);
        this.mDirtyFlags = -1;
        // Both mapped views have their tags cleared before setRootTag stores this binding on the
        // root.
        this.companionuiHintListView.setTag(null);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        setRootTag(view);
        // Replaces -1 with 2, so the first pass calls setHints, with null if no item has been set.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and reset under the lock, so a concurrent setItem gets a fresh bit and
            // another pass.
            this.mDirtyFlags = 0;
        }
        ContainerItem containerItem = this.mItem;
        // A null item is still passed on. For example, setItem(null) gives dirtyFlags = 1,
        // dirtyFlags & 3 = 1, and setHints(null) runs.
        if ((dirtyFlags & 3) != 0) {
            this.companionuiHintListView.setHints(containerItem);
        }
    }
}
