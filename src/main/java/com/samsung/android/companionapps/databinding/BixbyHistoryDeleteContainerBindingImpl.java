/*
 * Shows the delete container only while the history view model's selected count is above zero.
 * Calling setVm, a change in the observed count LiveData, or invalidateAll each sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, re-reads
 * the count, moves the observer to the current LiveData and passes the result to the container.
 * mDirtyFlags is read and written only under the instance lock.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;

public class BixbyHistoryDeleteContainerBindingImpl extends BixbyHistoryDeleteContainerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no views looked up by ID, so only the
        // root is mapped.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BixbyHistoryDeleteContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects a single view, so bindings[0] is the root LinearLayout, which also
        // serves as deleteLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BixbyHistoryDeleteContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed local fields; here that is only the
        // selected-count LiveData.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the tag that mapBindings used to locate the view.
        this.deleteLayout.setTag(null);
        setRootTag(root);
        // Forces a first evaluation, so the container's visibility is set even before setVm is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit in the flag map, and it is enough to pass the 0x7 test
                // in executeBindings.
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
        // Only BR.vm is accepted; for any other ID nothing changes and the method returns false.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks the model itself as changed, and notifyPropertyChanged then informs
            // listeners of the bindable vm property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selected-count LiveData registered in executeBindings.
                return onChangeVmSelectedCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectedCount(androidx.lifecycle.LiveData<java.lang.Integer> VmSelectedCount, int fieldId) {
        // Only a whole-object change (BR._all) marks the count dirty. Returning true lets the base
        // class schedule a rebind.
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
            // Bits are copied and zeroed together under the lock, so a change that arrives while
            // bindings run sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> vmSelectedCount = null;
        com.samsung.android.companionapps.bixby.ui.history.viewmodel.BixbyHistoryViewModel vm = mVm;
        int androidxDatabindingViewDataBindingSafeUnboxVmSelectedCount = 0;
        boolean vmSelectedCountGt0 = false;
        java.lang.Integer vmSelectedCountGetValue = null;

        // Any of the three bits means the count must be read again, because each of them can
        // change which LiveData or value is read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.selectedCount
                    vmSelectedCount = vm.getSelectedCount();
                }
                // Registering on every pass moves the observer to the current model's LiveData, or
                // drops it when the model or LiveData is null.
                updateLiveDataRegistration(0, vmSelectedCount);


                if (vmSelectedCount != null) {
                    // read vm.selectedCount.getValue()
                    vmSelectedCountGetValue = vmSelectedCount.getValue();
                }

                // safeUnbox maps a null Integer to 0, so a missing model, a missing LiveData or an
                // unset value all count as zero selected.
                androidxDatabindingViewDataBindingSafeUnboxVmSelectedCount = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectedCountGetValue);


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectedCount.getValue()) > 0
                vmSelectedCountGt0 = (androidxDatabindingViewDataBindingSafeUnboxVmSelectedCount) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt.setVisibility(this.deleteLayout, vmSelectedCountGt0);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.selectedCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
