/*
 * Concrete binding for the activity layout. It maps the layout's views into a four-slot array,
 * passes them to the abstract parent and keeps one dirty-flag word. The layout has no variables or
 * observed fields, so a binding pass does nothing but clear that flag, and after construction the
 * object only exposes the views.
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

public class BixbyCapsulePreferenceActivityBindingImpl extends BixbyCapsulePreferenceActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id fill slots 1 to 3 and slot 0 holds the root, which is why mapBindings
        // is asked for 4 slots; the casts in the private constructor follow these numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.col, 1);
        sViewsWithIds.put(R.id.bixby_main_extended_app_bar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single
     * flag 0x1.
     */
    private long mDirtyFlags = -1L;
    public BixbyCapsulePreferenceActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BixbyCapsulePreferenceActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ExtendedAppBar) bindings[2]
            , (RelativeLayout) bindings[0]
            , (CoordinatorLayout) bindings[1]
            , (FragmentContainerView) bindings[3]
            );
        // Clears the tag that located the root during mapping; setRootTag then records this
        // binding on the root view.
        this.bixbyMainRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read
        // under the same monitor.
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
        // Nothing is bound here, so the pass only resets the flags, making hasPendingBindings
        // return false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
