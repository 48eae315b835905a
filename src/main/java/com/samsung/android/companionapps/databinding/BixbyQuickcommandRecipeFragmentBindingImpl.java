/*
 * Binds a QuickCommandRecipeViewModel to the recipe fragment views through a five-bit dirty mask.
 * setViewModel and the three LiveData change handlers set bits and request a rebind.
 * executeBindings then takes and clears the mask under the lock, re-reads only the LiveData whose
 * bits (or the view model bit) are set, and re-registers observers on them. It pushes their
 * current values to the no-network container, the progress container and the recipe list. The
 * retry click callback is attached only when bit 0x10 is set, and a retry click calls loadData on
 * whichever view model is current at that moment.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;

public class BixbyQuickcommandRecipeFragmentBindingImpl extends BixbyQuickcommandRecipeFragmentBinding implements com.samsung.android.companionapps.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts, and no view is located by id alone, so
        // mapBindings finds all five views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public BixbyQuickcommandRecipeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views, indexed as the private constructor reads them: 0
        // root, 1 recipe list, 2 no-network container, 3 no-network view, 4 progress container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BixbyQuickcommandRecipeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local field ids 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.samsung.android.bixby.companionui.widget.NoNetworkView) bindings[3]
            , (com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout) bindings[2]
            , (com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout) bindings[4]
            , (com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandRecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags used by mapBindings are cleared from each bound view; setRootTag then ties the
        // root to this binding so a later bind call can find it.
        this.mboundView0.setTag(null);
        this.noNetworkLayout.setTag(null);
        this.noNetworkLayoutContainer.setTag(null);
        this.progressBarContainer.setTag(null);
        this.quickcommandListFragmentContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.samsung.android.companionapps.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial mask with 0x10. Every mask tested in executeBindings
        // includes 0x10, so the first pass reads all three LiveData and attaches the click
        // callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops any pending bits and leaves only 0x10, which still selects every branch of
                // executeBindings.
                mDirtyFlags = 0x10L;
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
        // Returns false for any id other than BR.viewModel, so a caller setting variables by id
        // can tell this layout does not declare them.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of 0x19, 0x1a and 0x1c, so a new view model re-reads and
            // re-registers all three LiveData. It is not part of 0x10, so it does not reattach the
            // click callback.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 network, 1 loading, 2
        // recipe list. A true return leads the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsNetworkAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoadingDone((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelRecipeLiveData((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsNetworkAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNetworkAvailable, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other fieldId marks nothing and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingDone(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoadingDone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecipeLiveData(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem>> ViewModelRecipeLiveData, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsNetworkAvailable = null;
        java.lang.Boolean viewModelIsNetworkAvailableGetValue = null;
        com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingDone = null;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem>> viewModelRecipeLiveData = null;
        java.lang.Boolean viewModelIsLoadingDoneGetValue = null;
        java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem> viewModelRecipeLiveDataGetValue = null;

        // 0x1f covers all five bits, so every read is skipped when the mask is 0, for example
        // after an earlier pass already consumed the bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the view model bit 0x8, the invalidate-all bit 0x10 and the network bit 0x1.
            // A mask of 0x1 alone enters only this branch of the three.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isNetworkAvailable()
                        viewModelIsNetworkAvailable = viewModel.isNetworkAvailable();
                    }
                    // With no view model this passes null, which drops the observer on field 0.
                    // With a new LiveData, the observer moves to it.
                    updateLiveDataRegistration(0, viewModelIsNetworkAvailable);


                    // The value stays null when there is no view model, no LiveData, or no value
                    // yet, and setGone receives that null.
                    if (viewModelIsNetworkAvailable != null) {
                        // read viewModel.isNetworkAvailable().getValue()
                        viewModelIsNetworkAvailableGetValue = viewModelIsNetworkAvailable.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoadingDone()
                        viewModelIsLoadingDone = viewModel.isLoadingDone();
                    }
                    updateLiveDataRegistration(1, viewModelIsLoadingDone);


                    if (viewModelIsLoadingDone != null) {
                        // read viewModel.isLoadingDone().getValue()
                        viewModelIsLoadingDoneGetValue = viewModelIsLoadingDone.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRecipeLiveData()
                        viewModelRecipeLiveData = viewModel.getRecipeLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelRecipeLiveData);


                    if (viewModelRecipeLiveData != null) {
                        // read viewModel.getRecipeLiveData().getValue()
                        viewModelRecipeLiveDataGetValue = viewModelRecipeLiveData.getValue();
                    }
            }
        }
        // Only invalidateAll sets 0x10, so the retry listener is attached on the first pass and
        // after each later invalidateAll, and never on a plain view model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.noNetworkLayout.setOnClickRetry(mCallback6);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.noNetworkLayoutContainer, viewModelIsNetworkAvailableGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.progressBarContainer, viewModelIsLoadingDoneGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // setItems receives null when the view model, its LiveData or the LiveData's value is
            // absent.
            this.quickcommandListFragmentContainer.setItems(viewModelRecipeLiveDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // retry loading when the no-network view is clicked
        com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel viewModel = mViewModel;
        // The view model may still be unset or already cleared when a click arrives; in that case
        // the click does nothing.
        if (viewModel != null) {
            viewModel.loadData();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isNetworkAvailable()
        flag 1 (0x2L): viewModel.isLoadingDone()
        flag 2 (0x4L): viewModel.recipeLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
