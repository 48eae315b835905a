/*
 * Concrete binding for the capsule privacy screen. It maps the layout's views into the base
 * class's fields and keeps the included progress binding in step with itself. It has no variables
 * of its own, so its dirty bits only mark a full invalidate (0x2) or a change in the progress
 * binding (0x1). Invalidating, pending checks, the lifecycle owner and binding all pass through to
 * progressView.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;

public class BixbyCapsulePrivacyActivityBindingImpl extends BixbyCapsulePrivacyActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: root 0, included progress view 1, app bar 2, fragment container 3. The
        // include is attached under slot 0, the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bixby_progress_view"},
            new int[] {1},
            new int[] {com.samsung.android.companionapps.R.layout.bixby_progress_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.companionapps.R.id.bixby_settings_extended_app_bar, 2);
        sViewsWithIds.put(com.samsung.android.companionapps.R.id.fragment_container, 3);
    }

    public BixbyCapsulePrivacyActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the count of view slots mapped below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BixbyCapsulePrivacyActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) bindings[1]
            );
        this.col.setTag(null);
        setContainedBinding(this.progressView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the progress
        // view.
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, since this layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is progressView; any other id is ignored.
                return onChangeProgressView((com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressView(BixbyProgressViewBinding ProgressView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only the flags are reset here. The included binding does its own work in
            // executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressView);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressView
        flag 1 (0x2L): null
    flag mapping end*/
}
