/*
 * Holds the concrete binding for the description layout. It writes the item's data into the single
 * TextView whenever executeBindings runs. A dirty-flag word records pending work: bit 0x1 means
 * the item changed, and bit 0x2 means a full invalidation. setItem and invalidateAll set bits
 * under the object's lock and ask for a rebind. executeBindings takes and clears the bits under
 * the same lock, then applies them.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;

public class CompanionuiQuickCommandEditDescriptionBindingImpl extends CompanionuiQuickCommandEditDescriptionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.TextView descriptionText;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    public CompanionuiQuickCommandEditDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one view slot; with no includes and no id map, the root TextView
        // lands in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CompanionuiQuickCommandEditDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Zero local fields are observed, which is why onFieldChange can always return false.
        super(bindingComponent, root, 0
            );
        this.descriptionText = (android.widget.TextView) bindings[0];
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed. This still covers a pending 0x1, because
                // executeBindings only tests the combined mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves mItem unchanged.
        if (BR.item == variableId) {
            setItem((com.samsung.android.bixby.companionui.widget.base.LayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.LayoutItem Item) {
        // Written before the 0x1 bit is raised, so the pass started by requestRebind reads the new
        // item.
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
            mDirtyFlags = 0;
        }
        // item.data must be an Integer or null, otherwise the cast throws ClassCastException. A
        // null item or null data reaches setText as 0, because safeUnbox(null) returns 0.
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        java.lang.Integer itemData = null;
        int itemDataSafeUnbox = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.data
                    itemData = (java.lang.Integer) item.data;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.data)
                itemDataSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemData);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.descriptionText.setText(itemDataSafeUnbox);
        }
    }
}
