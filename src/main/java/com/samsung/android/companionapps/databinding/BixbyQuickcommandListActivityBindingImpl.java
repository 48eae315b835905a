/*
 * Concrete binding for the list screen. It has no variables of its own and forwards work to the
 * included no-network binding. The constructor maps six slots, with slot 1 filled by the include,
 * registers that child as contained, then invalidates both. Invalidation, the pending check, the
 * lifecycle owner and executeBindings all pass through to the child. The single local field slot,
 * 0, watches the child and sets bit 0x1 when it reports a change.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbyQuickcommandListActivityBindingImpl extends BixbyQuickcommandListActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in total. The include inside the view at slot 0 puts the no-network layout's
        // binding into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"bixby_no_network_connection"},
            new int[] {1},
            new int[] {R.layout.bixby_no_network_connection});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by id and line up with the constructor casts.
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.quickcommand_list_container, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
    }

    public BixbyQuickcommandListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BixbyQuickcommandListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar) bindings[2]
            , (com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBinding) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (com.samsung.android.companionapps.bixby.ui.quickcommand.widget.QuickCommandTabLayout) bindings[5]
            , (com.samsung.android.companionapps.bixby.ui.quickcommand.widget.QuickCommandCustomViewPager) bindings[4]
            );
        // Registering the child as contained links it to this binding, so its changes reach
        // onFieldChange slot 0.
        setContainedBinding(this.bixbyNoNetworkContainer);
        this.quickcommandContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The child is invalidated too, so its own views refresh on the next pass.
                mDirtyFlags = 0x2L;
        }
        bixbyNoNetworkContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because the child is bound through
        // this binding's executeBindings.
        if (bixbyNoNetworkContainer.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so it can observe LiveData in its own layout.
        bixbyNoNetworkContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBixbyNoNetworkContainer((com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBixbyNoNetworkContainer(com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBinding BixbyNoNetworkContainer, int fieldId) {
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
            // The mask is cleared without being read, since no view here depends on it. The only
            // work is running the child's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bixbyNoNetworkContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
