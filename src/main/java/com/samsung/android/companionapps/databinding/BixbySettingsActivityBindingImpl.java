/*
 * Implements the settings screen binding, whose only observed input is the included progress
 * layout binding. The constructor maps ten slots from the view tree into the base fields, links
 * the included binding and marks everything dirty. executeBindings then only clears the flags and
 * runs the included binding's pending work. Invalidation, pending checks and the lifecycle owner
 * are all passed on to the included binding, so both update together.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbySettingsActivityBindingImpl extends BixbySettingsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the coordinator layout holding the include, slot 2 the
        // included progress binding, and slots 3 to 9 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"bixby_progress_view"},
            new int[] {2},
            new int[] {R.layout.bixby_progress_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bixby_settings_extended_app_bar, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.left_top_round, 6);
        sViewsWithIds.put(R.id.right_top_round, 7);
        sViewsWithIds.put(R.id.left_bottom_round, 8);
        sViewsWithIds.put(R.id.right_bottom_round, 9);
    }

    public BixbySettingsActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BixbySettingsActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: field 0 is the included progress binding, the only id onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the marker tags mapBindings used to locate the root and the coordinator layout.
        this.bixbyCapsulePrivacyRoot.setTag(null);
        this.col.setTag(null);
        setContainedBinding(this.progressView);
        setRootTag(root);
        // Starts dirty so the first pass also runs the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; with no variables there is nothing else to
                // recompute.
                mDirtyFlags = 0x2L;
        }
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
        // Pending work in the included binding counts, since executeBindings runs it.
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the included layout is observed with the same owner.
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressView((com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressView(com.samsung.android.companionapps.databinding.BixbyProgressViewBinding ProgressView, int fieldId) {
        // Only whole-object changes (BR._all) set 0x1 and lead to a rebind.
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
            // No bit selects work here; clearing them just ends the pending state before the
            // included binding runs.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressView
        flag 1 (0x2L): null
    flag mapping end*/
}
