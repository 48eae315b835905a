/*
 * Concrete binding for the recent-search row: mapBindings walks the root and fills three slots,
 * the root plus the two views whose ids sViewsWithIds lists. The constructor hands these views to
 * the base class as its text view, row layout and remove button. No expressions are bound, so a
 * dirty-flag word is the only state: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it and executeBindings clears it, each under the instance lock.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.IdResources;

public class CompanionuiSearchRecentViewBindingImpl extends CompanionuiSearchRecentViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (recentItem); the constructor reads slots 1 and 2 by these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.query, 1);
        sViewsWithIds.put(IdResources.remove_button, 2);
    }

    public CompanionuiSearchRecentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots hold the root and the two listed views, so the values 1 and 2 in sViewsWithIds
        // must stay below this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchRecentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the view types in the layout; a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            );
        this.recentItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones starting value with a single bit.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole pass, which turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    /**
     * Declared last, but like every field initializer it runs before the constructor body, so it
     * holds all ones until invalidateAll writes 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
