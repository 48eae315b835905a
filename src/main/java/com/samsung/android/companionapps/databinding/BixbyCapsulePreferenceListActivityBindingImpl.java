/*
 * Concrete binding for the list activity layout. It collects the root and three id-mapped views
 * into a four-element array and passes them to the parent constructor. There are no variables or
 * observed fields, so each binding pass only resets the dirty flag, and the object's work ends
 * with exposing the views.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;

public class BixbyCapsulePreferenceListActivityBindingImpl extends BixbyCapsulePreferenceListActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers 1 to 3 for the id-mapped views sit beside the root at slot 0, matching the
        // array size of 4 given to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.col, 1);
        sViewsWithIds.put(R.id.bixby_main_extended_app_bar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    /**
     * All bits are set at first; invalidateAll in the constructor replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;
    public BixbyCapsulePreferenceListActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BixbyCapsulePreferenceListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExtendedAppBar) bindings[2]
            , (RelativeLayout) bindings[0]
            , (CoordinatorLayout) bindings[1]
            , (FragmentContainerView) bindings[3]
            );
        // After mapping, the root's tag is cleared and setRootTag stores this binding on the root
        // instead.
        this.bixbyMainRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so only the flags are cleared here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
