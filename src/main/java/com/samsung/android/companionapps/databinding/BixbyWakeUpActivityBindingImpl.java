/*
 * Concrete binding for the wake-up screen, which has no variables and no expressions. The
 * constructor maps the view tree into 4 slots. Slot 0 is the root CoordinatorLayout, which the
 * base class exposes as col. The app bar, switch bar and fragment container are filled by id from
 * the table. One dirty bit drives only the first scheduled pass, and executeBindings just clears
 * it.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;

public class BixbyWakeUpActivityBindingImpl extends BixbyWakeUpActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no expressions, so they are placed by this table. Slot 0,
        // the root, is placed from its binding tag.
        sViewsWithIds.put(R.id.bixby_settings_extended_app_bar, 1);
        sViewsWithIds.put(R.id.bixby_voice_wakeup_options_switch_bar, 2);
        sViewsWithIds.put(R.id.fragment_container, 3);
    }

    public BixbyWakeUpActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BixbyWakeUpActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, so col is the layout's root CoordinatorLayout. This means no
        // separate root field is needed, unlike layouts whose root is not exposed.
        super(bindingComponent, root, 0
            , (com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar) bindings[1]
            , (com.samsung.android.companionapps.bixby.ui.widget.BixbyWakeUpSwitchBar) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        // Clears the root's binding tag after mapBindings used it to place the view.
        this.col.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only flag, so hasPendingBindings stays true until the next executeBindings.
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
        // Accepts any id as set without storing it, because this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to write; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
