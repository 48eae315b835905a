/*
 * Finds the two views of the no-network layout: the root container, which the parent binding
 * exposes as a field, and the refresh button found by id. There are no variables and no observed
 * fields. The only state is a dirty bit that invalidateAll sets to 0x1 and executeBindings clears.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The root container (slot 0) holds the refresh button (slot 1), found by id.
 */
public class BixbyNoNetworkConnectionBindingImpl extends BixbyNoNetworkConnectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.companionapps.R.id.connection_refresh, 1);
    }

    public BixbyNoNetworkConnectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BixbyNoNetworkConnectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root container is slot 0 and goes up as a field of the parent; the button is slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.samsung.android.companionapps.bixby.ui.widget.BixbyNoItemContainer) bindings[0]
            );
        // The root's binding tag has served mapBindings and is cleared here.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; the constructor's call moves the word from every bit set
                // to just this one.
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
        // No variables are declared; every id reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expression reads the views, so clearing the flags is the whole pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
