/*
 * Concrete binding for the summary fragment layout. It keeps a bit mask of dirty state and sets
 * bits when the view model or its summaryData LiveData changes. executeBindings then reads
 * vm.summaryData.value.summaryList, passes empty and non-empty flags to the setVisibility helpers
 * for a text view and the list, and hands the data value to the list. Changes reach
 * executeBindings through requestRebind. The mask is copied and cleared under the object lock, so
 * a change made during a pass sets bits for the next pass.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;

public class BixbySummaryFragmentBindingImpl extends BixbySummaryFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public BixbySummaryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 sizes the bindings array: index 0 is the root FrameLayout, 1 is the
        // ExpandableListView and 2 is a TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BixbySummaryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, which executeBindings fills with the summaryData LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ExpandableListView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags used to locate the views are cleared once the views are held.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.summaryExpandableList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, which falls inside the 0x7 mask, so the first pass reads the
                // whole vm chain.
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
        // Other ids return false, telling the caller this layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 1 marks the model as changed. Observers of the vm property are notified, then a
            // rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered through updateLiveDataRegistration(0, ...) in
                // executeBindings.
                return onChangeVmSummaryData((androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSummaryData(androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData> VmSummaryData, int fieldId) {
        // Only BR._all sets flag 0, and returning true lets the base class schedule a rebind. Any
        // other field id is ignored.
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
            // Clearing under the lock keeps a setVm call racing with this pass from losing its
            // flag.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.samsung.android.companionapps.bixby.data.debug.BixbySummary> vmSummaryDataSummaryList = null;
        boolean vmSummaryDataSummaryListEmpty = false;
        boolean vmSummaryDataSummaryListSizeInt0 = false;
        com.samsung.android.companionapps.bixby.ui.debug.viewmodel.BixbySummaryViewModel vm = mVm;
        androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData> vmSummaryData = null;
        com.samsung.android.companionapps.bixby.data.debug.BixbySummaryData vmSummaryDataValue = null;
        int vmSummaryDataSummaryListSize = 0;

        // 0x7 covers all three flags, so any change rereads the full chain.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.summaryData
                    vmSummaryData = vm.getSummaryData();
                }
                // Re-points slot 0 at the current LiveData. Passing null when vm or its
                // summaryData is null drops the old observation, so a replaced model's LiveData
                // stops triggering rebinds.
                updateLiveDataRegistration(0, vmSummaryData);


                if (vmSummaryData != null) {
                    // read vm.summaryData.value
                    vmSummaryDataValue = vmSummaryData.getValue();
                }


                if (vmSummaryDataValue != null) {
                    // read vm.summaryData.value.summaryList
                    vmSummaryDataSummaryList = vmSummaryDataValue.getSummaryList();
                }


                // A null anywhere in the chain leaves the size at 0.
                if (vmSummaryDataSummaryList != null) {
                    // read vm.summaryData.value.summaryList.size()
                    vmSummaryDataSummaryListSize = vmSummaryDataSummaryList.size();
                }


                // read vm.summaryData.value.summaryList.size() == 0
                vmSummaryDataSummaryListSizeInt0 = (vmSummaryDataSummaryListSize) == (0);
                // read vm.summaryData.value.summaryList.size() > 0
                vmSummaryDataSummaryListEmpty = (vmSummaryDataSummaryListSize) > (0);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: with a null vm the size is 0, so mboundView2 gets true and the list gets
            // false; with three summaries it is the reverse. vmSummaryDataSummaryListEmpty is true
            // only when the size is above 0.
            com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt.setVisibility(this.mboundView2, vmSummaryDataSummaryListSizeInt0);
            com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt.setVisibility(this.summaryExpandableList, vmSummaryDataSummaryListEmpty);
            // Receives the raw data value, which may be null.
            com.samsung.android.companionapps.bixby.ui.debug.view.BixbySummaryBindingKt.setSummaryData(this.summaryExpandableList, vmSummaryDataValue);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.summaryData
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
