/*
 * Binds the preferred-capsule fragment layout to a BixbyPreferredCapsuleViewModel. The layout is a
 * FrameLayout root holding a RecyclerView, a BixbyNoItemContainer with a nested guide-and-button
 * binding, and a nested progress-view binding. setVm and the two observed LiveData values (the
 * item list and the view mode) each set a bit in mDirtyFlags and request a rebind. executeBindings
 * then takes a snapshot of the bits and refreshes only the views whose inputs changed. Lifecycle
 * owner, invalidation and pending-binding checks are passed down to both nested bindings, so they
 * rebind in the same pass as this one.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt;

public class BixbyPreferredCapsuleFragmentBindingImpl extends BixbyPreferredCapsuleFragmentBinding  {

    /**
     * Describes which nested layouts are included and which binding slot each one occupies;
     * mapBindings reads it to fill the nested-binding entries.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots this layout maps.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Under the root view (slot 0), the progress layout is included and its binding goes into
        // slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"bixby_progress_view"},
            new int[] {4},
            new int[] {R.layout.bixby_progress_view});
        // Under the no-item container (slot 1), the guide-and-button layout is included and its
        // binding goes into slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"bixby_guide_and_button_layout"},
            new int[] {3},
            new int[] {R.layout.bixby_guide_and_button_layout});
        // No view is looked up purely by id, so every slot comes from binding tags and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The no-item container; its visibility is driven by the view mode in executeBindings.
     */
    @NonNull
    private final com.samsung.android.companionapps.bixby.ui.widget.BixbyNoItemContainer mboundView1;
    /**
     * The nested guide-and-button binding; its button listener, button text and guide text come
     * from the current view mode.
     */
    @Nullable
    private final com.samsung.android.companionapps.databinding.BixbyGuideAndButtonLayoutBinding mboundView11;

    public BixbyPreferredCapsuleFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the root FrameLayout, 1 the no-item container, 2 the
        // RecyclerView, 3 the guide binding and 4 the progress binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BixbyPreferredCapsuleFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local observable fields are reserved, and their ids match the cases in
        // onFieldChange: 0 is the item LiveData, 1 is progressView and 2 is the view-mode
        // LiveData.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[2]
            , (com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) bindings[4]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views keep
        // no stale marker.
        this.bixbyPreferredCapsuleRecyclerview.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.companionapps.bixby.ui.widget.BixbyNoItemContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.samsung.android.companionapps.databinding.BixbyGuideAndButtonLayoutBinding) bindings[3];
        // Registers both nested bindings as children of this binding.
        setContainedBinding(this.mboundView11);
        setContainedBinding(this.progressView);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before setVm
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone is enough, because every mask tested in
                // executeBindings contains 0x10.
                mDirtyFlags = 0x10L;
        }
        mboundView11.invalidateAll();
        progressView.invalidateAll();
        // Asks the framework to schedule executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either nested binding still has unapplied
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (progressView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.vm is accepted. Any other id returns false so the caller knows the variable does
        // not belong to this layout. A non-view-model object passed under BR.vm fails the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel Vm) {
        // A null view model is allowed; executeBindings then reads null items and a null mode.
        this.mVm = Vm;
        synchronized(this) {
            // Example: 0x8 & 0x19 and 0x8 & 0x1c are both nonzero, so a new view model refreshes
            // the list and every mode-dependent view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both nested bindings, so their LiveData observers follow the
        // same lifecycle as this binding's observers.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local field id that was given to updateLiveDataRegistration. Returning
        // true tells the framework that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmPreferredCapsuleItems((androidx.lifecycle.LiveData<java.util.List<ContainerItem>>) object, fieldId);
            case 1 :
                return onChangeProgressView((com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) object, fieldId);
            case 2 :
                return onChangeVmViewMode((androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewMode>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPreferredCapsuleItems(androidx.lifecycle.LiveData<java.util.List<ContainerItem>> VmPreferredCapsuleItems, int fieldId) {
        // Only a whole-object change (BR._all) marks the list dirty. Any other field id is ignored
        // and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressView(com.samsung.android.companionapps.databinding.BixbyProgressViewBinding ProgressView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmViewMode(androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewMode> VmViewMode, int fieldId) {
        // A view-mode change sets 0x4. Since 0x4 & 0x19 is zero, the RecyclerView items are not
        // reset; only the mode-dependent views are refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this pass
        // sets a fresh bit and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmViewModeIsItem = false;
        android.view.View.OnClickListener vmViewModeGetOnRetryClickListener = null;
        java.lang.String vmViewModeGetRetryTextGetRoot = null;
        androidx.lifecycle.LiveData<com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewMode> vmViewMode = null;
        boolean vmViewModeLOADING = false;
        java.util.List<ContainerItem> vmPreferredCapsuleItemsGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<ContainerItem>> vmPreferredCapsuleItems = null;
        com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewMode vmViewModeGetValue = null;
        boolean vmViewModeITEMS = false;
        java.lang.String vmViewModeGetGuideTextGetRoot = null;
        // Reads mVm once, so the whole pass works from one view model even if setVm runs
        // meanwhile.
        com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewModel vm = mVm;

        // 0x1d combines invalidate-all, vm, view mode and item list; if none of these is set,
        // every value below keeps its null or false default.
        if ((dirtyFlags & 0x1dL) != 0) {



                // 0x19 is invalidate-all, vm or the item list.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read vm.preferredCapsuleItems
                        vmPreferredCapsuleItems = null;
                        if (vm != null) {
                            // read vm.preferredCapsuleItems
                            vmPreferredCapsuleItems = vm.getPreferredCapsuleItems();
                        }
                        // Moves observation to the current LiveData under id 0. A null LiveData
                        // stops observing the previous one.
                        updateLiveDataRegistration(0, vmPreferredCapsuleItems);


                        if (vmPreferredCapsuleItems != null) {
                            // read vm.preferredCapsuleItems.getValue()
                            vmPreferredCapsuleItemsGetValue = vmPreferredCapsuleItems.getValue();
                        }
                }
                // 0x1c is invalidate-all, vm or the view mode.
                if ((dirtyFlags & 0x1cL) != 0) {
                        // read vm.viewMode
                        vmViewMode = null;
                        if (vm != null) {
                            // read vm.viewMode
                            vmViewMode = vm.getViewMode();
                        }
                        // Observes the view-mode LiveData under id 2, the id that onFieldChange
                        // maps to onChangeVmViewMode.
                        updateLiveDataRegistration(2, vmViewMode);


                        if (vmViewMode != null) {
                            // read vm.viewMode.getValue()
                            vmViewModeGetValue = vmViewMode.getValue();
                        }


                        // When the mode is null, the listener and both texts stay null and are
                        // passed to the guide layout as null. The texts are resolved with the root
                        // view's Context.
                        if (vmViewModeGetValue != null) {
                            // read vm.viewMode.getValue().getOnRetryClickListener()
                            vmViewModeGetOnRetryClickListener = vmViewModeGetValue.getOnRetryClickListener();
                            // read vm.viewMode.getValue().getRetryText(getRoot().getContext())
                            vmViewModeGetRetryTextGetRoot = vmViewModeGetValue.getRetryText(getRoot().getContext());
                            // read vm.viewMode.getValue().getGuideText(getRoot().getContext())
                            vmViewModeGetGuideTextGetRoot = vmViewModeGetValue.getGuideText(getRoot().getContext());
                        }


                        // read vm.viewMode.getValue() == vm.viewMode.LOADING
                        vmViewModeLOADING = (vmViewModeGetValue) == (com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewMode.LOADING);
                        // read vm.viewMode.getValue() == vm.viewMode.ITEMS
                        vmViewModeITEMS = (vmViewModeGetValue) == (com.samsung.android.companionapps.bixby.ui.marketplace.viewmodel.BixbyPreferredCapsuleViewMode.ITEMS);
                        if((dirtyFlags & 0x1cL) != 0) {
                                if(vmViewModeITEMS) {
                                        dirtyFlags |= 0x40L;
                                }
                                else {
                                        dirtyFlags |= 0x20L;
                                }
                        }

                }
        }

        // Worked case: mode LOADING gives ITEMS false and LOADING true, so vmViewModeIsItem is
        // true. A null mode gives false for both, so it is false.
        if ((dirtyFlags & 0x1cL) != 0) {
                // the no-item container is hidden while items are shown or loading is in progress
                vmViewModeIsItem = ((vmViewModeITEMS) ? (true) : (vmViewModeLOADING));
        }

        // The list is pushed only when its own inputs changed; it may be null when vm or its
        // LiveData value is null.
        if ((dirtyFlags & 0x19L) != 0) {

            this.bixbyPreferredCapsuleRecyclerview.setItems(vmPreferredCapsuleItemsGetValue);
        }
        // Every mode-dependent view is updated together from the same mode value, so the list,
        // container, guide and progress never disagree within a pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            BixbyCommonBindingKt.setVisibility(this.bixbyPreferredCapsuleRecyclerview, vmViewModeITEMS);
            ViewBindings2.setGone(this.mboundView1, vmViewModeIsItem);
            this.mboundView11.setButtonClickListener(vmViewModeGetOnRetryClickListener);
            this.mboundView11.setButtonText(vmViewModeGetRetryTextGetRoot);
            this.mboundView11.setGuideText(vmViewModeGetGuideTextGetRoot);
            BixbyCommonBindingKt.setVisibility(this.progressView.getRoot(), vmViewModeLOADING);
        }
        // The nested bindings run after the setters above, so values just given to the guide
        // layout take effect in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(progressView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.preferredCapsuleItems
        flag 1 (0x2L): progressView
        flag 2 (0x4L): vm.viewMode
        flag 3 (0x8L): vm
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): vm.viewMode.getValue() == ITEMS ? true : vm.viewMode.getValue() == LOADING
        flag 6 (0x40L): vm.viewMode.getValue() == ITEMS ? true : vm.viewMode.getValue() == LOADING
    flag mapping end*/
}
