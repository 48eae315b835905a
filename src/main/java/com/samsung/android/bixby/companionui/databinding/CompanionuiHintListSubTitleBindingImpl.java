/*
 * Shows a LayoutItem's data, cast to String, as the text of a single TextView that is also the
 * layout root. setItem and setVariable set bit 1 and request a rebind, and invalidateAll sets bit
 * 2. executeBindings takes and clears the flags under the lock, then writes the text if either bit
 * was set. Unlike the hint binding, the string goes straight to the TextView with no spannable
 * conversion, and no click listener is set.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiHintListSubTitleBindingImpl extends CompanionuiHintListSubTitleBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookup: the only mapped view, the TextView root, is slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @NonNull
    private final TextView mboundView0;

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // com.samsung.android.bixby.companionui.databinding.CompanionuiHintListSubTitleBinding
    public void setItem(@Nullable LayoutItem layoutItem) {
        this.mItem = layoutItem;
        // Bit 1 marks the item as changed, and invalidateAll uses bit 2. Either bit reaches the
        // text through the dirtyFlags & 3 check.
        synchronized (this) {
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
        // Any other id returns false.
        if (BR.item != variableId) {
            return false;
        }
        setItem((LayoutItem) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting drops a pending bit 1. This loses nothing, because the next pass reads
            // mItem directly.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public CompanionuiHintListSubTitleBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 1 is the slot count: only the root TextView.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private CompanionuiHintListSubTitleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0);
        // All bits are set briefly. invalidateAll then replaces them with 2, which still passes
        // the dirtyFlags & 3 check on the first pass.
        this.mDirtyFlags = -1;
        TextView textView = (TextView) objArr[0];
        this.mboundView0 = textView;
        // Clears the root's tag before setRootTag stores this binding on the view.
        textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String itemData;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock lets a setItem made during this pass request
            // another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutItem layoutItem = this.mItem;
        long itemDirtyFlags = dirtyFlags & 3;
        if (itemDirtyFlags != 0) {
            if (layoutItem != null) {
                // Throws ClassCastException if data is not a String or null.
                itemData = (String) layoutItem.data;
            } else {
                itemData = null;
            }
        } else {
            // Clean flags: the null is never written, because the next check skips setText.
            itemData = null;
        }
        if (itemDirtyFlags != 0) {
            // A null item or null data clears the text. TextViewBindingAdapter skips the call when
            // the text has not changed.
            TextViewBindingAdapter.setText(this.mboundView0, itemData);
        }
    }
}
