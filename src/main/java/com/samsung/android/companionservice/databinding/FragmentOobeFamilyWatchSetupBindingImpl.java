/*
 * Concrete binding for the family watch setup layout that locates its views once, at construction,
 * and tracks rebinding through a single dirty-flag word. The public constructor asks
 * ViewDataBinding.mapBindings to fill a four-slot array, using the static id map. The private
 * constructor casts each slot into the parent's fields, clears the view tags and calls
 * invalidateAll to schedule a first pass. No variables or observable fields are bound, so
 * executeBindings only resets the flags.
 */
package com.samsung.android.companionservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

/**
 * A data binding implementation for family watch setup that extends
 * {@link FragmentOobeFamilyWatchSetupBinding}.
 */
public class FragmentOobeFamilyWatchSetupBindingImpl extends FragmentOobeFamilyWatchSetupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slot 2 is the included content root and
        // slot 3 is the progress circle. Slots 0 and 1, the root and the inner LinearLayout, are
        // filled by mapBindings without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backup_with_ss_content_layout_id, 2);
        sViewsWithIds.put(R.id.large_progress_circle, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * Creates FragmentOobeFamilyWatchSetupBindingImpl with bindings and views.
     *
     * @param bindingComponent Optional binding component.
     * @param root Root view of binding.
     */
    public FragmentOobeFamilyWatchSetupBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds));
    }

    private FragmentOobeFamilyWatchSetupBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Slot 2 can be null, so the nested binding is built only when that view exists; the 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , bindings[2] != null ? BackupWithSsContentLayoutBinding.bind((View) bindings[2]) : null
            , (SeslProgressBar) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // The tags were only used by mapBindings to find views, so they are reset once the
        // references are stored.
        this.mboundView1.setTag(null);
        this.ssBnrRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with bit 0 alone, marking the layout dirty
                // before a rebind is requested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this stays true from construction until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and reports it as set without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, only the flags are cleared, which makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
