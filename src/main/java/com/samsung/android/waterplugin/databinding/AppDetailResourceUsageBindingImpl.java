/*
 * Concrete binding for app_detail_resource_usage. The public constructor maps the inflated tree
 * into a three-slot array, with the root at 0, the storage text at 1 and the switch at 2. It
 * passes the two child views up to the base class and marks everything dirty. The layout has no
 * variables or observed fields, so a rebind only clears the dirty flags and the views are never
 * written here.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

public class AppDetailResourceUsageBindingImpl extends AppDetailResourceUsageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These numbers are slot indexes, not ids: they must match the bindings[1] and bindings[2]
        // casts in the private constructor, and they must stay below the array size of 3 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.app_detail_storage, 1);
        sViewsWithIds.put(R.id.allow_background_activity_switch, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1L: a full refresh. */
    private long mDirtyFlags = -1L;

    public AppDetailResourceUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AppDetailResourceUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (TextView) bindings[1],
                (Switch) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapping has found it, before setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings return false; for example, 0x1 before this
            // block gives 0 after it.
            mDirtyFlags = 0;
        }
    }
}
