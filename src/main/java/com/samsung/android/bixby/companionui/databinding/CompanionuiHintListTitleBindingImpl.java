/*
 * Binds one LayoutItem to a single TextView that is the layout root and shows item.data as its
 * text. setItem and setVariable store the item, set a dirty bit and ask for a rebind.
 * executeBindings later reads and clears the bits under the object lock and sets the text only
 * when the item bit or the full-refresh bit is set. The constructor ends with invalidateAll, so
 * the first pass runs even before an item is set.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiHintListTitleBindingImpl extends CompanionuiHintListTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Bit 0x1 marks a changed item and 0x2 a full refresh; the starting value of -1 is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiHintListTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves one view, index 0, the root TextView; no includes or id lookups are needed, so
        // both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CompanionuiHintListTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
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
        // Any other id returns false; a value that is not a LayoutItem fails the cast with
        // ClassCastException.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LayoutItem Item) {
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
            // Copying then clearing inside the lock means a setItem that races with this pass sets
            // its bit again and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemData = null;
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;

        // Mask 0x3 covers the item bit and the refresh bit; a null item sets null text, and
        // item.data must be a String or null for the cast to pass.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.data
                    itemData = (java.lang.String) item.data;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
