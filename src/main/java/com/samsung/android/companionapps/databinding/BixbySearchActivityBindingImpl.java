/*
 * Implements the search screen binding by mapping the inflated view tree into the base fields and
 * pushing view-model values into the views. It watches three LiveData values of the view model
 * plus the included progress binding. Changes arrive through setVm or onFieldChange, which OR bits
 * into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the object lock and updates only the views whose inputs changed. The included progress binding
 * is invalidated, given the lifecycle owner and executed together with this one, so both stay in
 * step.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel;

import java.util.List;

public class BixbySearchActivityBindingImpl extends BixbySearchActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all: the included progress layout sits inside the view at slot 1
        // and lands in slot 4, while search_app_bar is found by id and lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"bixby_progress_view"},
            new int[] {4},
            new int[] {R.layout.bixby_progress_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_app_bar, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public BixbySearchActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the six-slot array whose indices the private
        // constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BixbySearchActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the observed ids handled in onFieldChange: 0 isLoading, 1
        // item, 2 currentMode and 3 progressView.
        super(bindingComponent, root, 4
            , (android.widget.RelativeLayout) bindings[0]
            , (com.samsung.android.bixby.companionui.widget.marketplace.search.DeviceFilterView) bindings[2]
            , (com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) bindings[4]
            , (com.samsung.android.bixby.companionui.widget.marketplace.SearchExtendedAppBar) bindings[5]
            , (com.samsung.android.bixby.companionui.widget.marketplace.search.SearchRecyclerView) bindings[3]
            );
        // Clears the marker tags that mapBindings used to locate these views.
        this.bixbySearchRoot.setTag(null);
        this.deviceFilter.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes the included binding report to this one, so a rebind it requests is routed through
        // this binding.
        setContainedBinding(this.progressView);
        this.searchView.setTag(null);
        setRootTag(root);
        // Starts with every input dirty, so the first executeBindings pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is part of every mask tested in executeBindings,
                // so this bit alone forces a full recompute.
                mDirtyFlags = 0x20L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs it at the
        // end.
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout declares; any other id leaves state untouched and
        // returns false.
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in every mask in executeBindings, so a new view model re-reads item and
            // currentMode, and also isLoading outside auto-complete mode.
            mDirtyFlags |= 0x10L;
        }
        // Lets anything observing this binding's vm property react, separately from the views' own
        // rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData in the included layout is observed only once that binding also has a lifecycle
        // owner, so the owner is forwarded.
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field ids given to updateLiveDataRegistration; a true result
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmItem((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeVmCurrentMode((androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel.Mode>) object, fieldId);
            case 3 :
                return onChangeProgressView((com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> VmIsLoading, int fieldId) {
        // LiveData changes arrive with BR._all, so only whole-value changes set the 0x1 bit; any
        // other field id is ignored, and the next two handlers work the same way.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmItem(androidx.lifecycle.LiveData VmItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentMode(androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel.Mode> VmCurrentMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressView(com.samsung.android.companionapps.databinding.BixbyProgressViewBinding ProgressView, int fieldId) {
        // Sets 0x8, which no mask in executeBindings tests; the included binding's own updates run
        // through executeBindingsOn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes flagged while the views update start a
        // fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BixbySearchViewModel vm = mVm;
        LiveData vmItem = null;
        List vmItemGetValue = null;
        LiveData<BixbySearchViewModel.Mode> vmCurrentMode = null;
        BixbySearchViewModel.Mode vmCurrentModeGetValue = null;
        LiveData<Boolean> vmIsLoading = null;
        boolean vmCurrentModeIsAutoComplete = false;
        boolean vmCurrentModeIsSearch = false;
        boolean vmIsLoadingGetValue = false;
        boolean progressVisible = false;

        // 0x37 covers isLoading, item, currentMode, vm and invalidateAll; only a pure progressView
        // change (0x8) skips all reads.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.getItem()
                    vmItem = vm.getItem();
                }
                // Re-points the field 1 observer at the current item LiveData; passing null when
                // vm is null drops the old observer.
                updateLiveDataRegistration(1, vmItem);

                if (vmItem != null) {
                    // read vm.getItem().getValue()
                    vmItemGetValue = (List) vmItem.getValue();
                }
            }
            // 0x35 covers isLoading, currentMode, vm and invalidateAll. The mode is re-read even
            // when only isLoading changed, because the mode decides whether loading matters.
            if ((dirtyFlags & 0x35L) != 0) {
                if (vm != null) {
                    // read vm.getCurrentMode()
                    vmCurrentMode = vm.getCurrentMode();
                }
                updateLiveDataRegistration(2, vmCurrentMode);

                if (vmCurrentMode != null) {
                    // read vm.getCurrentMode().getValue()
                    vmCurrentModeGetValue = vmCurrentMode.getValue();
                }

                // read vm.getCurrentMode().getValue() == Mode.AutoComplete
                vmCurrentModeIsAutoComplete = vmCurrentModeGetValue == BixbySearchViewModel.Mode.AutoComplete;
                // loading state is only needed outside of auto-complete mode
                if (vmCurrentModeIsAutoComplete) {
                    // 0x80 and 0x40 exist only in the local copy; they choose whether isLoading is
                    // read below and are never stored back.
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }

                // read vm.getCurrentMode().getValue() == Mode.Search
                vmCurrentModeIsSearch = (dirtyFlags & 0x34L) != 0
                        && vmCurrentModeGetValue == BixbySearchViewModel.Mode.Search;
            }
        }

        // Example: vm set (0x10) with mode Search gives 0x40, so isLoading is read; with mode
        // AutoComplete, 0x80 is set instead and isLoading is neither read nor re-registered.
        if ((dirtyFlags & 0x40L) != 0) {
            if (vm != null) {
                // read vm.isLoading()
                vmIsLoading = vm.isLoading();
            }
            // Observes isLoading as field 0; the safeUnbox that follows maps a missing LiveData or
            // a null value to false.
            updateLiveDataRegistration(0, vmIsLoading);

            // read safeUnbox(vm.isLoading().getValue())
            vmIsLoadingGetValue = ViewDataBinding.safeUnbox(vmIsLoading != null ? vmIsLoading.getValue() : null);
        }
        // progress is shown while loading, except in auto-complete mode
        if ((dirtyFlags & 0x35L) != 0 && !vmCurrentModeIsAutoComplete) {
            // Example: mode Search with isLoading true gives true; mode AutoComplete keeps it
            // false whatever isLoading holds.
            progressVisible = vmIsLoadingGetValue;
        }

        // 0x34 covers mode and vm changes only. vmCurrentModeIsSearch is computed under the same
        // bits, so it is current here, and the device filter is gone in auto-complete mode.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindings2.setGone(this.deviceFilter, vmCurrentModeIsAutoComplete);
            this.searchView.setPendingScrollToTop(vmCurrentModeIsSearch);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            // Runs whenever the mode or loading state changed, so the progress root is hidden as
            // soon as auto-complete mode starts.
            BixbyCommonBindingKt.setVisibility(this.progressView.getRoot(), progressVisible);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // A null vm, item LiveData or item value passes null to setItems.
            this.searchView.setItems(vmItemGetValue);
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // bits were set.
        executeBindingsOn(progressView);
    }
    // dirty flag
    // 0x1 vm.isLoading, 0x2 vm.item, 0x4 vm.currentMode, 0x8 progressView, 0x10 vm, 0x20 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
