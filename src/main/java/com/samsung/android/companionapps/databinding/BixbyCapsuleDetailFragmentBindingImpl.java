/*
 * Binds a capsule detail view model to a screen with a root FrameLayout, a list, a bottom
 * container holding a toggle button, and an included progress view. The view model and each of its
 * three LiveData (isLoading, capsuleDetail, enableState) own a bit in mDirtyFlags. setVm,
 * invalidateAll and the onChange handlers set those bits. executeBindings then takes and clears
 * them, re-reads and observes only the affected LiveData, and writes the results into the views.
 * The included progress binding is invalidated, given the lifecycle owner and executed along with
 * this one, so its state follows the parent's.
 */
package com.samsung.android.companionapps.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.samsung.android.bixby.companion.marketplace.capsule.EnableState;
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;
import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel;
import com.samsung.android.companionapps.bixby.ui.common.view.BixbyCommonBindingKt;

import java.util.List;

public class BixbyCapsuleDetailFragmentBindingImpl extends BixbyCapsuleDetailFragmentBinding  {

    /**
     * Declares one included layout under root view 0, the progress view. Its binding goes into
     * slot 4 of the five-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"bixby_progress_view"},
            new int[] {4},
            new int[] {R.layout.bixby_progress_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Maps the inflated root into five slots before delegating: 0 root frame, 1 list, 2 bottom
     * container, 3 toggle button, 4 included progress binding.
     */
    public BixbyCapsuleDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BixbyCapsuleDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the observable ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[1]
            , (com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        // Clears the layout tags that were used to locate these views, now that the references are
        // held.
        this.capsuleDetailBottomButton.setTag(null);
        this.capsuleDetailList.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included progress binding to this binding as its container.
        setContainedBinding(this.progressView);
        this.toggleCapsuleButton.setTag(null);
        setRootTag(root);
        // Forces a complete first bind by setting the rebind-all bit.
        invalidateAll();
    }

    /**
     * Assigns 0x20 instead of OR-ing it in. Every read mask in executeBindings contains 0x20, so
     * the next pass rebinds all views regardless of the earlier bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        progressView.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any local bit is set or the included progress binding has pending
     * bindings of its own.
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
        return false;
    }

    /**
     * Accepts only BR.vm; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 belongs to every read mask, so a new view model makes the next pass re-read and
     * re-register all three LiveData. With null, every value falls back to its default: the bottom
     * container is hidden and the toggle is disabled at 0.4 alpha, showing the add text.
     */
    @Override
    public void setVm(@Nullable com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsuleDetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    /**
     * Routes an observed change to its handler by the local field id it was registered under: 0
     * isLoading, 1 progressView, 2 capsuleDetail, 3 enableState. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeProgressView((com.samsung.android.companionapps.databinding.BixbyProgressViewBinding) object, fieldId);
            case 2 :
                return onChangeVmCapsuleDetail((LiveData<List<AppendableTextItem>>) object, fieldId);
            case 3 :
                return onChangeVmEnableState((androidx.lifecycle.LiveData<com.samsung.android.bixby.companion.marketplace.capsule.EnableState>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its own dirty bit only for a whole-object change (BR._all) and returns
     * true so a rebind follows. Any other field id returns false.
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
    private boolean onChangeProgressView(com.samsung.android.companionapps.databinding.BixbyProgressViewBinding ProgressView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCapsuleDetail(LiveData<List<AppendableTextItem>> VmCapsuleDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEnableState(androidx.lifecycle.LiveData<com.samsung.android.bixby.companion.marketplace.capsule.EnableState> VmEnableState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passes the owner on to the included progress binding so its LiveData observers follow the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Copies and clears the flags under the lock, so a change that arrives during the pass sets
     * fresh bits for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<AppendableTextItem> vmCapsuleDetailGetValue = null;
        String toggleCapsuleButtonCapsuleEnableButtonTextAndroidStringCompanionuiRemoveToggleCapsuleButtonCapsuleEnableButtonTextAndroidStringCompanionuiAdd = null;
        boolean vmEnableStateShouldEmphasis = false;
        boolean vmEnableStateCanEnableDisable = false;
        float toggleCapsuleButtonAlpha = 0f;
        boolean vmEnableStateGetValueNotNull = false;
        boolean vmEnableStateGetValueNotUndecided = false;
        Drawable toggleCapsuleButtonCapsuleEnableButtonAndroidBackgroundAndroidXAppCompatContentResContextResources = null;
        Boolean vmIsLoadingGetValue = null;
        EnableState vmEnableStateGetValue = null;
        boolean vmEnableStateEnabled = false;
        LiveData<List<AppendableTextItem>> vmCapsuleDetail = null;
        LiveData<Boolean> vmIsLoading = null;
        LiveData<EnableState> vmEnableState = null;
        BixbyCapsuleDetailViewModel vm = mVm;
        int toggleCapsuleButtonCapsuleEnableButtonAndroidColorColorFromResourceToggleCapsuleButtonCapsuleEnableButtonVmEnableStateShouldEmphasis = 0;
        boolean capsuleDetailBottomButtonVisible = false;

        // 0x3d covers isLoading, capsuleDetail, enableState, vm and rebind-all. The progressView
        // bit 0x2 on its own reads nothing here.
        if ((dirtyFlags & 0x3dL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.isLoading
                        vmIsLoading = vm.isLoading();
                    }
                    // Registers under id 0 so later changes reach onChangeVmIsLoading. Passing
                    // null when there is no view model removes the earlier registration.
                    updateLiveDataRegistration(0, vmIsLoading);


                    if (vmIsLoading != null) {
                        // read vm.isLoading.getValue()
                        vmIsLoadingGetValue = vmIsLoading.getValue();
                    }
            }
            // Reads capsuleDetail when its own bit, the view model bit or rebind-all is dirty, and
            // registers it under id 2.
            if ((dirtyFlags & 0x34L) != 0) {


                    if (vm != null) {
                        // read vm.capsuleDetail
                        vmCapsuleDetail = vm.getCapsuleDetail();
                    }
                    updateLiveDataRegistration(2, vmCapsuleDetail);


                    if (vmCapsuleDetail != null) {
                        // read vm.capsuleDetail.getValue()
                        vmCapsuleDetailGetValue = vmCapsuleDetail.getValue();
                    }
            }
            // Reads enableState, registered under id 3, and derives three booleans from it. A null
            // state leaves all three false.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (vm != null) {
                        // read vm.enableState
                        vmEnableState = vm.getEnableState();
                    }
                    updateLiveDataRegistration(3, vmEnableState);


                    if (vmEnableState != null) {
                        // read vm.enableState.getValue()
                        vmEnableStateGetValue = vmEnableState.getValue();
                    }


                    if (vmEnableStateGetValue != null) {
                        // read vm.enableState.getValue().canEnableDisable()
                        vmEnableStateCanEnableDisable = vmEnableStateGetValue.canEnableDisable();
                        // read vm.enableState.getValue().shouldEmphasis()
                        vmEnableStateShouldEmphasis = vmEnableStateGetValue.shouldEmphasis();
                        // read vm.enableState.getValue().isEnabled()
                        vmEnableStateEnabled = vmEnableStateGetValue.isEnabled();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmEnableStateCanEnableDisable) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmEnableStateShouldEmphasis) {
                            dirtyFlags |= 0x2200L;
                    }
                    else {
                            dirtyFlags |= 0x1100L;
                    }
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmEnableStateEnabled) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read vm.enableState.getValue() != null
                    vmEnableStateGetValueNotNull = vmEnableStateGetValue != null;
                // Sets 0x8000 when a state exists, which gates the UNDECIDED check below. The
                // values that follow come from the state: alpha 1.0 when it can be toggled and 0.4
                // otherwise, the colored background with white text when it should be emphasized,
                // and the remove text instead of add when enabled.
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmEnableStateGetValueNotNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read vm.enableState.getValue().canEnableDisable() ? 1.0f : 0.4f
                    toggleCapsuleButtonAlpha = ((vmEnableStateCanEnableDisable) ? (1.0f) : (0.4f));


                    // read vm.enableState.getValue().shouldEmphasis() ? R.drawable.companionui_contained_color_button_background : R.drawable.companionui_contained_button_background
                    toggleCapsuleButtonCapsuleEnableButtonAndroidBackgroundAndroidXAppCompatContentResContextResources = AppCompatResources.getDrawable(toggleCapsuleButton.getContext(), ((vmEnableStateShouldEmphasis) ? (R.drawable.companionui_contained_color_button_background) : (R.drawable.companionui_contained_button_background)));


                    // read vm.enableState.getValue().shouldEmphasis() ? R.color.companionui_basic_color_white : R.color.companionui_basic_text_color
                    toggleCapsuleButtonCapsuleEnableButtonAndroidColorColorFromResourceToggleCapsuleButtonCapsuleEnableButtonVmEnableStateShouldEmphasis = getColorFromResource(toggleCapsuleButton, ((vmEnableStateShouldEmphasis) ? (R.color.companionui_basic_color_white) : (R.color.companionui_basic_text_color)));


                    // read vm.enableState.getValue().isEnabled() ? R.string.companionui_remove : R.string.companionui_add
                    toggleCapsuleButtonCapsuleEnableButtonTextAndroidStringCompanionuiRemoveToggleCapsuleButtonCapsuleEnableButtonTextAndroidStringCompanionuiAdd = toggleCapsuleButton.getResources().getString(((vmEnableStateEnabled) ? (R.string.companionui_remove) : (R.string.companionui_add)));
            }
        }

        // The comparison with UNDECIDED is made only when a state was present.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read vm.enableState.getValue() != EnableState.UNDECIDED
                vmEnableStateGetValueNotUndecided = vmEnableStateGetValue != EnableState.UNDECIDED;
        }
        // Worked cases: a null state gives false without consulting the UNDECIDED result,
        // UNDECIDED gives false, and any other state gives true.
        if ((dirtyFlags & 0x38L) != 0) {
                // bottom button is shown only for a known, decided enable state
                capsuleDetailBottomButtonVisible = ((vmEnableStateGetValueNotNull) ? (vmEnableStateGetValueNotUndecided) : (false));
        }

        // All toggle button properties are written together from one snapshot of the state,
        // whenever the state, view model or rebind-all bit is dirty.
        if ((dirtyFlags & 0x38L) != 0) {

            BixbyCommonBindingKt.setVisibility(this.capsuleDetailBottomButton, capsuleDetailBottomButtonVisible);
            ViewBindingAdapter.setBackground(this.toggleCapsuleButton, toggleCapsuleButtonCapsuleEnableButtonAndroidBackgroundAndroidXAppCompatContentResContextResources);
            this.toggleCapsuleButton.setEnabled(vmEnableStateCanEnableDisable);
            TextViewBindingAdapter.setText(this.toggleCapsuleButton, toggleCapsuleButtonCapsuleEnableButtonTextAndroidStringCompanionuiRemoveToggleCapsuleButtonCapsuleEnableButtonTextAndroidStringCompanionuiAdd);
            this.toggleCapsuleButton.setTextColor(toggleCapsuleButtonCapsuleEnableButtonAndroidColorColorFromResourceToggleCapsuleButtonCapsuleEnableButtonVmEnableStateShouldEmphasis);
        // View.setAlpha exists only from API 11, hence the build check.
        if (getBuildSdkInt() >= 11) {

            this.toggleCapsuleButton.setAlpha(toggleCapsuleButtonAlpha);
        }
        }
        // Hands the current list, which may be null, to the RecyclerView's setItems.
        if ((dirtyFlags & 0x34L) != 0) {

            this.capsuleDetailList.setItems(vmCapsuleDetailGetValue);
        }
        // Passes the boxed loading value, which may be null, straight to ViewBindings2.setVisible
        // for the progress root.
        if ((dirtyFlags & 0x31L) != 0) {

            ViewBindings2.setVisible(this.progressView.getRoot(), vmIsLoadingGetValue);
        }
        // Runs the included progress binding's pending work after this binding's own views are
        // updated.
        executeBindingsOn(progressView);
    }
    // dirty flag: 0x1 vm.isLoading, 0x2 progressView, 0x4 vm.capsuleDetail, 0x8 vm.enableState, 0x10 vm, 0x20 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
