/*
 * Keeps the capsule detail toolbar title in step with the view model, reading it through vm.item
 * (a LiveData of Capsule), then the capsule's header, then the header's capsule name. Setting vm,
 * or a change reported by the observed LiveData, sets a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, re-registers the LiveData of the
 * current vm, and pushes the name into the toolbar.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbyCapsuleDetailActivityBindingImpl extends BixbyCapsuleDetailActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the fragment container needs an id lookup; the root and toolbar fill slots 0 and 1,
        // giving 3 slots.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public BixbyCapsuleDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BixbyCapsuleDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Count 1 because vm.item is observed in local slot 0. bindings[0] is the root
        // RelativeLayout.
        super(bindingComponent, root, 1
            , (com.samsung.android.bixby.companionui.widget.marketplace.capsule.TitleColorScaleToolBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.bixbyCapsuleDetailToolBar.setTag(null);
        this.bixbyMainRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 means vm.item changed, 0x2 means vm was replaced and 0x4 means
                // everything. The 0x7 mask in executeBindings covers all three.
                mDirtyFlags = 0x4L;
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
        // Any id other than vm returns false, so callers know the variable was not taken.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel Vm) {
        // The field is written outside the lock; the dirty bit set next makes the following pass
        // read it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one vm.item is registered in by executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeVmItem((androidx.lifecycle.LiveData<com.samsung.android.bixby.companion.marketplace.capsule.Capsule>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmItem(androidx.lifecycle.LiveData<com.samsung.android.bixby.companion.marketplace.capsule.Capsule> VmItem, int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty. Returning true tells the base
        // class to rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together means a change arriving mid-pass sets fresh bits for
            // another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.samsung.android.bixby.companion.marketplace.capsule.Capsule> vmItem = null;
        java.lang.String vmItemGetHeaderGetCapsuleName = null;
        com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel vm = mVm;
        com.samsung.android.bixby.companion.marketplace.capsule.Capsule vmItemGetValue = null;
        com.samsung.android.bixby.companion.marketplace.capsule.Header vmItemGetHeader = null;

        // Every dirty bit leads to the same work. For example, after setVm the flags are 0x2, and
        // 0x2 & 0x7 = 2, so the whole chain is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.item
                    vmItem = vm.getItem();
                }
                // Runs even when vmItem is null, so slot 0 follows the current vm's item rather
                // than an earlier one.
                updateLiveDataRegistration(0, vmItem);


                if (vmItem != null) {
                    // read vm.item.getValue()
                    vmItemGetValue = vmItem.getValue();
                }


                if (vmItemGetValue != null) {
                    // read vm.item.getValue().getHeader()
                    vmItemGetHeader = vmItemGetValue.getHeader();
                }


                if (vmItemGetHeader != null) {
                    // read vm.item.getValue().getHeader().getCapsuleName()
                    vmItemGetHeaderGetCapsuleName = vmItemGetHeader.getCapsuleName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Gets null whenever vm, the item, its value or the header is missing.
            this.bixbyCapsuleDetailToolBar.setTitle(vmItemGetHeaderGetCapsuleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
