/*
 * Feeds the view model's preference list into the RecyclerView. setVm and invalidateAll set a
 * dirty bit and request a rebind. executeBindings then reads vm.getPreferenceList(), registers
 * that LiveData in observable slot 0 and passes its current value to setItems. A later change
 * reported by the LiveData sets another bit, so the next pass reads the new value.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel;

import java.util.List;

public class BixbyCapsulePreferenceFragmentBindingImpl extends BixbyCapsulePreferenceFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id alone; both slots of the two-element bindings array come
        // from tagged views, the FrameLayout root at 0 and the RecyclerView at 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Bit 0x1 marks a list change, 0x2 a new view model and 0x4 a full invalidation; -1 is only
     * the value before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public BixbyCapsulePreferenceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BixbyCapsulePreferenceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vm == variableId) {
            setVm((BixbyCapsulePreferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable BixbyCapsulePreferenceViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in 0x2 so a pending list change is kept; for example, 0x1 becomes 0x3.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreferenceList((LiveData<List<LayoutItem>>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value notification with the _all id marks the list dirty and returns true,
     * which lets the base class schedule a rebind; other field ids are ignored.
     */
    private boolean onChangeVmPreferenceList(LiveData<List<LayoutItem>> VmPreferenceList, int fieldId) {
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
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<LayoutItem>> vmPreferenceList = null;
        List<LayoutItem> vmPreferenceListGetValue = null;
        BixbyCapsulePreferenceViewModel vm = mVm;

        // Mask 0x7 covers all three bits, so any of them re-reads the list; after setVm alone, 0x2
        // & 0x7 = 0x2 and the branch runs.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.preferenceList
                    vmPreferenceList = vm.getPreferenceList();
                }
                // Runs even when vm is null, so a missing model drops any earlier LiveData
                // registration in slot 0.
                updateLiveDataRegistration(0, vmPreferenceList);


                if (vmPreferenceList != null) {
                    // read vm.preferenceList.getValue()
                    vmPreferenceListGetValue = vmPreferenceList.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no model, no list or no value yet.
            this.recyclerView.setItems(vmPreferenceListGetValue);
        }
    }
}
