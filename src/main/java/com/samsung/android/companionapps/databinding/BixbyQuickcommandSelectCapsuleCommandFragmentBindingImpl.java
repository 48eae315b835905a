/*
 * Binds the fragment layout to a QuickCommandCommandViewModel, keeping the filter bar, description
 * text, loading layout, no-network view and command list in step with four LiveData values.
 * Setting a variable or a LiveData change marks bits in mDirtyFlags. requestRebind later runs
 * executeBindings, which re-reads and re-registers only the LiveData whose bits are dirty and then
 * updates the matching views. The no-network view's retry click is routed through a callback
 * listener to _internalCallbackOnClick, which runs the current loading action. Flag reads and
 * writes in methods are synchronized on the binding.
 */
package com.samsung.android.companionapps.databinding;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbyQuickcommandSelectCapsuleCommandFragmentBindingImpl extends com.samsung.android.companionapps.databinding.BixbyQuickcommandSelectCapsuleCommandFragmentBinding implements com.samsung.android.companionapps.generated.callback.OnClickListener.Listener {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no ID map, every slot is filled from views tagged in the layout for binding.
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout loadingLayout;
    @androidx.annotation.NonNull
    private final android.widget.TextView descriptionText;
    @androidx.annotation.NonNull
    private final com.samsung.android.bixby.companionui.widget.NoNetworkView noNetworkView;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener retryClickListener;

    public BixbyQuickcommandSelectCapsuleCommandFragmentBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The six slots are: 0 the responsive container root, 1 the filter bar, 2 the description
        // text, 3 the command list, 4 the loading layout and 5 the no-network view, as the casts
        // below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BixbyQuickcommandSelectCapsuleCommandFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Four observable local fields, ids 0 to 3, matching the cases in onFieldChange and the
        // updateLiveDataRegistration calls in executeBindings.
        super(bindingComponent, root, 4
            , (com.samsung.android.bixby.companionui.widget.FilterBarLayout) bindings[1]
            , (com.samsung.android.bixby.companionui.widget.base.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Each bound view's tag is cleared once the view has been captured, and setRootTag then
        // records this binding on the root.
        this.filterBar.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.loadingLayout = (android.widget.RelativeLayout) bindings[4];
        this.loadingLayout.setTag(null);
        this.noNetworkView = (com.samsung.android.bixby.companionui.widget.NoNetworkView) bindings[5];
        this.noNetworkView.setTag(null);
        this.quickCommandCapsuleCommandRecyclerView.setTag(null);
        this.responsiveContainer.setTag(null);
        setRootTag(root);
        // listeners
        this.retryClickListener = new com.samsung.android.companionapps.generated.callback.OnClickListener(this, 1);
        // The retry listener, created just above with source id 1, must exist before this first
        // rebind request, because the pass it triggers attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is part of every mask in executeBindings (0x61, 0x62, 0x64, 0x68 and
                // the listener check). This single bit therefore makes the next pass re-read all
                // four LiveData and reattach the retry listener. It also replaces the all-ones
                // starting value of the field.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids fall through to false, so callers can tell the variable was not taken.
        if (BR.loadingAction == variableId) {
            setLoadingAction((java.lang.Runnable) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingAction(@androidx.annotation.Nullable java.lang.Runnable LoadingAction) {
        this.mLoadingAction = LoadingAction;
        synchronized(this) {
            // Bit 0x10 is outside every mask in executeBindings, so the rebind updates no view.
            // The new Runnable is only read when the retry button is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.loadingAction);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four LiveData masks, so the next pass re-reads every LiveData
            // from the new view model and moves each observation over to it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration; for example, a change in
        // isNetworkEnable arrives as 3 and sets bit 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoadingDone((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCommandLiveData((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem>>) object, fieldId);
            case 3 :
                return onChangeViewModelIsNetworkEnable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingDone(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoadingDone, int fieldId) {
        // BR._all marks a whole-value change, which is how LiveData updates arrive, and any other
        // field id is ignored. Returning true makes the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceType(androidx.lifecycle.LiveData<java.lang.String> ViewModelDeviceType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommandLiveData(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem>> ViewModelCommandLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNetworkEnable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNetworkEnable, int fieldId) {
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
        synchronized(this) {
            // Taking and clearing the flags in one synchronized step means a change made during
            // this pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.companionapps.bixby.ui.quickcommand.selectcapsule.viewmodel.QuickCommandCommandViewModel viewModel = mViewModel;
        java.lang.String viewModelDeviceTypeGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingDone = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelDeviceType = null;
        boolean viewModelIsNetworkEnableGetValue = false;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem>> viewModelCommandLiveData = null;
        java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem> viewModelCommandLiveDataGetValue = null;
        java.lang.String descriptionTextResourcesGetStringDescr = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNetworkEnable = null;
        java.lang.Boolean viewModelIsLoadingDoneGetValue = null;
        java.lang.Boolean viewModelIsNetworkEnableGetValue1 = null;
        boolean networkDisabled = false;

        // 0x6f covers every bit that feeds a value read below, that is all bits except 0x10. A
        // pass caused only by a new loading action therefore skips all reads.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoadingDone
                        viewModelIsLoadingDone = viewModel.isLoadingDone();
                    }
                    // Called even when the view model is null, so a null view model drops any
                    // observation left from an earlier one.
                    updateLiveDataRegistration(0, viewModelIsLoadingDone);


                    if (viewModelIsLoadingDone != null) {
                        // read viewModel.isLoadingDone.getValue()
                        viewModelIsLoadingDoneGetValue = viewModelIsLoadingDone.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviceType
                        viewModelDeviceType = viewModel.getDeviceType();
                    }
                    updateLiveDataRegistration(1, viewModelDeviceType);


                    // The device type value stays null when there is no view model or no LiveData,
                    // and is still passed to getString as the format argument.
                    if (viewModelDeviceType != null) {
                        // read viewModel.deviceType.getValue()
                        viewModelDeviceTypeGetValue = viewModelDeviceType.getValue();
                    }

                    // description text formatted with the device type
                    descriptionTextResourcesGetStringDescr = this.descriptionText.getResources().getString(R.string.bixby_qc_select_a_command_on_your_ps, viewModelDeviceTypeGetValue);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commandLiveData
                        viewModelCommandLiveData = viewModel.getCommandLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelCommandLiveData);


                    if (viewModelCommandLiveData != null) {
                        // read viewModel.commandLiveData.getValue()
                        viewModelCommandLiveDataGetValue = viewModelCommandLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNetworkEnable
                        viewModelIsNetworkEnable = viewModel.isNetworkEnable();
                    }
                    updateLiveDataRegistration(3, viewModelIsNetworkEnable);


                    // The boxed value is kept for the no-network view. safeUnbox then turns a null
                    // into false, so a missing view model or value counts as network disabled.
                    if (viewModelIsNetworkEnable != null) {
                        // read viewModel.isNetworkEnable.getValue()
                        viewModelIsNetworkEnableGetValue1 = viewModelIsNetworkEnable.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNetworkEnable.getValue())
                    viewModelIsNetworkEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsNetworkEnableGetValue1);
                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isNetworkEnable.getValue())
                    networkDisabled = !viewModelIsNetworkEnableGetValue;
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Runs only when 0x40 is set, which only invalidateAll does, so the listener is
            // attached on the first pass and again after any later invalidateAll.
            this.noNetworkView.setOnClickRetry(this.retryClickListener);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Example: isNetworkEnable holding false disables the filter bar, gives the
            // description text networkDisabled true, and gives the no-network view the boxed
            // false, so the two views receive opposite flags.
            this.filterBar.setEnabled(viewModelIsNetworkEnableGetValue);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.descriptionText, networkDisabled);
            // The boxed value is passed as is rather than the unboxed one, so a null here reaches
            // setGone as null.
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.noNetworkView, viewModelIsNetworkEnableGetValue1);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextResourcesGetStringDescr);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Gets the boxed loading-done value directly, so a null reaches setGone unchanged.
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.loadingLayout, viewModelIsLoadingDoneGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Receives the list exactly as the LiveData holds it, or null when there is no view
            // model or value.
            this.quickCommandCapsuleCommandRecyclerView.setItems(viewModelCommandLiveDataGetValue);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // loadingAction != null
        boolean loadingActionJavaLangObjectNull = false;
        // loadingAction
        java.lang.Runnable loadingAction = mLoadingAction;



        // The field was copied to a local above, so the null check and the run see the same
        // Runnable even if setLoadingAction runs between them. sourceId is not checked because
        // only listener 1 exists.
        loadingActionJavaLangObjectNull = (loadingAction) != (null);
        if (loadingActionJavaLangObjectNull) {



            loadingAction.run();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLoadingDone
        flag 1 (0x2L): viewModel.deviceType
        flag 2 (0x4L): viewModel.commandLiveData
        flag 3 (0x8L): viewModel.isNetworkEnable
        flag 4 (0x10L): loadingAction
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
