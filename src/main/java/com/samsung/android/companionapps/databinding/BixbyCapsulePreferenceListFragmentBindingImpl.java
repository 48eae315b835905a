/*
 * Binds a preference-list fragment's layout, a root FrameLayout plus a RecyclerView fed from the
 * view model's preferenceGroupList LiveData. Changes are tracked as dirty bits under
 * synchronized(this): 0x1 for a new list value, 0x2 for a new view model, 0x4 for a full
 * invalidate. executeBindings consumes the bits, re-reads the LiveData, re-registers the observer
 * on it and pushes the current value to the list.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.companionapps.BR;

import java.util.List;

/**
 * The root frame (slot 0) holds the preference list (slot 1), found by id. The list shows the vm's
 * preferenceGroupList, observed as BixbyCapsulePreferenceFragmentBindingImpl observes its list.
 */
public class BixbyCapsulePreferenceListFragmentBindingImpl extends BixbyCapsulePreferenceListFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the recycler_view id to bindings slot 1, which the constructor passes to the base
        // class as the list view.
        sViewsWithIds.put(com.samsung.android.companionapps.R.id.recycler_view, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BixbyCapsulePreferenceListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots to collect: the root at slot 0 and the list at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BixbyCapsulePreferenceListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed fields. Slot 0 is the LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.samsung.android.bixby.companionui.widget.base.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because executeBindings does its work whenever any of the
                // three low bits is set.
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
        // Only vm is accepted. Any other id returns false, telling the caller the variable does
        // not belong to this layout.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // slot 0 is vm.preferenceGroupList; a new value marks it dirty (0x1)
        if (localFieldId == 0 && fieldId == BR._all) {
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
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<List<LayoutItem>> vmPreferenceGroupList = null;
        List<LayoutItem> vmPreferenceGroupListGetValue = null;
        com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vm != null) {
                    // read vm.preferenceGroupList
                    vmPreferenceGroupList = vm.getPreferenceGroupList();
                }
                // This runs even when the list is null, so an observer left from an earlier view
                // model is dropped.
                updateLiveDataRegistration(0, vmPreferenceGroupList);

                if (vmPreferenceGroupList != null) {
                    // read vm.preferenceGroupList.getValue()
                    vmPreferenceGroupListGetValue = vmPreferenceGroupList.getValue();
                }
            // With no view model, or no list value yet, the list is given null.
            this.recyclerView.setItems(vmPreferenceGroupListGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
