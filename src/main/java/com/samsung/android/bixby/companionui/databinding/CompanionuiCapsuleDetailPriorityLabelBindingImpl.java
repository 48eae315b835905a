/*
 * Fills a single TextView, which is the layout's root, with the String held in a LayoutItem's
 * data. setItem sets bit 0x1 and invalidateAll sets 0x2; either one makes executeBindings reread
 * the item and set the text. No observable fields are tracked, so onFieldChange never reports a
 * change.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiCapsuleDetailPriorityLabelBindingImpl extends CompanionuiCapsuleDetailPriorityLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView0;
    /**
     * Bit 0x1 means an item was set and 0x2 means a full rebind was requested. The field starts as
     * all ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public CompanionuiCapsuleDetailPriorityLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped: index 0 is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsuleDetailPriorityLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable local fields, since this layout watches no observable values.
        super(bindingComponent, root, 0);
        mboundView0 = (TextView) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id returns false and nothing is stored.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the item property, then schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local fields exist, so every call returns false and no
        // rebind starts from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made during this pass mark
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemData = null;
        com.samsung.android.bixby.companionui.widget.base.LayoutItem Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // Item.data must be a String or null, or the cast throws ClassCastException; a
                // null item sets null text.
                if (Item != null) {
                    // read Item.data
                    ItemData = ((java.lang.String) (Item.data));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, ItemData);
        }
    }
}
