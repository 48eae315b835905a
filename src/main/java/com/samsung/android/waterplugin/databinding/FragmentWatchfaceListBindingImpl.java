/*
 * Maps the list layout in one pass. The static table sends the RecyclerView's id to slot 1, and
 * mapBindings puts the root at slot 0. The private constructor hands slot 1 to the parent's field
 * and keeps slot 0 here. There are no variables or observables, so the dirty flag only tracks
 * whether the first scheduled pass has run.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Binds fragment_watchface_list; the root is slot 0 and the list slot 1.
 */
public class FragmentWatchfaceListBindingImpl extends FragmentWatchfaceListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Built once at class load and only read afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myWatchFacesRecyclerView, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentWatchfaceListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the list at 1; the count must exceed the largest index in
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentWatchfaceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view with id myWatchFacesRecyclerView must be a RecyclerView, or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
