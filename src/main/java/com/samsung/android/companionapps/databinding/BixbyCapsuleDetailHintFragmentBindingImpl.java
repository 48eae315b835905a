/*
 * Binds the capsule hint view model to a screen with a hint list and two included layouts, a
 * progress view and a no-network view. The view model, its isLoading and item LiveData, and the
 * two included bindings each own a bit in mDirtyFlags. executeBindings takes those bits, re-reads
 * and observes the affected LiveData, and sets the visibility of both included roots from the
 * loading flag and the view model's network check. Invalidation, the lifecycle owner and execution
 * are forwarded to both included bindings.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

import java.util.List;

public class BixbyCapsuleDetailHintFragmentBindingImpl extends BixbyCapsuleDetailHintFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root view 0 includes the progress layout at slot 2 and the no-network layout at slot 3
        // of the four-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"bixby_progress_view", "bixby_no_network_connection"},
            new int[] {2, 3},
            new int[] {R.layout.bixby_progress_view, R.layout.bixby_no_network_connection});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BixbyCapsuleDetailHintFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BixbyCapsuleDetailHintFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the hint list; the local field count of 4 matches the ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[1]
            , (com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBinding) bindings[3]
            , (com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) bindings[2]
            );
        this.capsuleHintList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.noNetworkLayout);
        setContainedBinding(this.progressView);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x20, which every read mask contains, and invalidates both included bindings so all
     * three rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        progressView.invalidateAll();
        noNetworkLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any local bit is set or either included binding has work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.vm; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 makes the next pass re-read and re-register both LiveData. A null view model leaves
     * the list null, loading false and the network check false.
     */
    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Ids 0 and 1 are the LiveData registered in executeBindings; ids 2 and 3 map to the included
     * no-network and progress bindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmItem((LiveData) object, fieldId);
            case 2 :
                return onChangeNoNetworkLayout((com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBinding) object, fieldId);
            case 3 :
                return onChangeProgressView((com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for a whole-object change (BR._all); other field ids return
     * false.
     */
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItem(LiveData VmItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoNetworkLayout(com.samsung.android.companionapps.databinding.BixbyNoNetworkConnectionBinding NoNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressView(com.samsung.android.companionapps.databinding.BixbyProgressViewBinding ProgressView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Both included bindings get the same owner, so their LiveData observers follow this screen's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copies and clears the flags under the lock, so changes during the pass mark the next one.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIsLoading = null;
        boolean vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue = false;
        com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailHintViewModel vm = mVm;
        List vmItemGetValue = null;
        LiveData vmItem = null;
        boolean vmIsNetworkAvailable = false;
        java.lang.Boolean vmIsLoadingGetValue = null;
        boolean vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue1 = false;

        // 0x33 covers isLoading, item, vm and rebind-all; the included-binding bits 0x4 and 0x8
        // read nothing here.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    // Registers under id 0; null removes the earlier registration.
                    updateLiveDataRegistration(0, vmIsLoading);


                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        vmIsLoadingGetValue = vmIsLoading.getValue();
                    }


                    // read BoxingSafeUnbox(vm.isLoading.getValue())
                    vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLoadingGetValue);
                // 0x40 records that loading is false, which also covers a null value because
                // safeUnbox turns null into false. The network state is read below only in that
                // case.
                if((dirtyFlags & 0x31L) != 0) {
                    if(vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (vm != null) {
                        // read vm.item
                        vmItem = vm.getItem();
                    }
                    // Registers item under id 1; its untyped value is cast to List.
                    updateLiveDataRegistration(1, vmItem);


                    if (vmItem != null) {
                        // read vm.item.getValue()
                        vmItemGetValue = (List) vmItem.getValue();
                    }
            }
        }

        // isNetworkAvailable is a plain call, not an observed LiveData. It is refreshed only when
        // loading, the view model or rebind-all is dirty and loading is false.
        if ((dirtyFlags & 0x40L) != 0) {


                if (vm != null) {
                    // read vm.isNetworkAvailable
                    vmIsNetworkAvailable = vm.isNetworkAvailable();
                }
        }

        // Worked cases: loading gives true; not loading with network gives true; not loading
        // without network gives false, the only case where false reaches setGone.
        if ((dirtyFlags & 0x31L) != 0) {

            // read BoxingSafeUnbox(vm.isLoading.getValue()) ? true : vm.isNetworkAvailable
            vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue1 = ((vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue) ? (true) : (vmIsNetworkAvailable));
        }
        // The no-network and progress roots are updated together from the same loading snapshot.
        // The progress root gets the boxed value, which may be null.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindings2.setGone(this.noNetworkLayout.getRoot(), vmIsLoadingBoxingSafeUnboxVmIsLoadingGetValue1);
            ViewBindings2.setVisible(this.progressView.getRoot(), vmIsLoadingGetValue);
        }
        // Pushes the current list, which may be null, into the hint RecyclerView.
        if ((dirtyFlags & 0x32L) != 0) {

            this.capsuleHintList.setItems(vmItemGetValue);
        }
        // Included bindings run after this binding's own views are updated.
        executeBindingsOn(progressView);
        executeBindingsOn(noNetworkLayout);
    }
    // dirty flag: 0x1 vm.isLoading, 0x2 vm.item, 0x4 noNetworkLayout, 0x8 progressView, 0x10 vm, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
