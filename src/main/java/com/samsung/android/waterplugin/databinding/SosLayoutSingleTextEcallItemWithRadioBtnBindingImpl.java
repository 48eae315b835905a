/*
 * Concrete binding behind the version 4 single-text emergency row. The constructor maps the
 * inflated tree into an array and passes the row widget up to the parent class. It then clears the
 * root's tag and schedules a first rebind. After that, only the dirty-flag word changes:
 * invalidateAll sets it and executeBindings clears it without touching any view.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;

public class SosLayoutSingleTextEcallItemWithRadioBtnBindingImpl extends SosLayoutSingleTextEcallItemWithRadioBtnBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view with id sos_ecall_item goes to slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.sos_ecall_item, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosLayoutSingleTextEcallItemWithRadioBtnBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 must match the highest slot used above plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SosLayoutSingleTextEcallItemWithRadioBtnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the layout: a root that is not a LinearLayout, or a row of another
        // class, fails here with ClassCastException.
        super(bindingComponent, root, 0, (SingleTextItemWithRadioButton) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the fields and tags are in place, so the first rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, so hasPendingBindings stays true from here until
            // executeBindings runs.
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

    /** The layout binds no expressions: the adapter fills the row itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
