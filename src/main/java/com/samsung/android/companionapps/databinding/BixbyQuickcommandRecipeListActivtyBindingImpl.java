/*
 * Binds a QuickCommandRecipeListViewModel to the recipe list screen through a five-bit dirty mask.
 * setViewModel and the three LiveData change handlers set bits and request a rebind.
 * executeBindings then takes and clears the mask under the lock, re-reads and re-registers only
 * the affected LiveData, and updates the progress container, the tip card and the recycler view.
 * The toolbar and description text are located only so the base class can expose them; no value is
 * bound to them. There is no click callback here, so bit 0x10 only forces a full re-read.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbyQuickcommandRecipeListActivtyBindingImpl extends BixbyQuickcommandRecipeListActivtyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The toolbar and description text are found by id, at array slots 4 and 5. With the root
        // at 0, that makes 6 views in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bixby_quick_command_recipe_list_action_bar, 4);
        sViewsWithIds.put(R.id.bixby_recipe_list_description_text, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BixbyQuickcommandRecipeListActivtyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array indices: 0 root, 1 tip card, 2 recycler view, 3 progress container, 4 toolbar, 5
        // description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BixbyQuickcommandRecipeListActivtyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout) bindings[3]
            , (com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandTipCard) bindings[1]
            , (com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandRecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views mapped by tag get setTag(null); the toolbar and text view, found by id,
        // are left untouched.
        this.mboundView0.setTag(null);
        this.progressBarContainer.setTag(null);
        this.quickcommandRecipeTipCard.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Overrides the all-ones field initializer with 0x10. Every mask in executeBindings
        // includes 0x10, so the first pass reads all three LiveData.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between a change and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of 0x19, 0x1a and 0x1c, so a new view model re-reads and re-registers
            // all three LiveData in the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateLiveDataRegistration calls: 0 recipe list, 1 loading, 2
        // over-max-count.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRecipeListLiveData((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoadingDone((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsOverMaxCount((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRecipeListLiveData(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem>> ViewModelRecipeListLiveData, int fieldId) {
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
    private boolean onChangeViewModelIsOverMaxCount(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsOverMaxCount, int fieldId) {
        // Only BR._all marks bit 0x4; any other field id returns false and requests nothing.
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
            dirtyFlags = mDirtyFlags;
            // The mask is read and zeroed in one locked step, so bits set on another thread
            // mid-pass wait for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem>> viewModelRecipeListLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoadingDone = null;
        java.util.List<com.samsung.android.bixby.companionui.widget.base.LayoutItem> viewModelRecipeListLiveDataGetValue = null;
        java.lang.Boolean viewModelIsLoadingDoneGetValue = null;
        com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelIsOverMaxCountGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsOverMaxCount = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 pairs the recipe list bit 0x1 with the view model and invalidate-all bits. A
            // list change alone (0x1) re-reads only the list.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRecipeListLiveData()
                        viewModelRecipeListLiveData = viewModel.getRecipeListLiveData();
                    }
                    // With no view model this passes null, which removes the old observer on field
                    // 0 instead of leaving it on a previous view model's LiveData.
                    updateLiveDataRegistration(0, viewModelRecipeListLiveData);


                    if (viewModelRecipeListLiveData != null) {
                        // read viewModel.getRecipeListLiveData().getValue()
                        viewModelRecipeListLiveDataGetValue = viewModelRecipeListLiveData.getValue();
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
            // 0x1c is 0x10, 0x8 and the over-max-count bit 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isOverMaxCount()
                        viewModelIsOverMaxCount = viewModel.isOverMaxCount();
                    }
                    updateLiveDataRegistration(2, viewModelIsOverMaxCount);


                    if (viewModelIsOverMaxCount != null) {
                        // read viewModel.isOverMaxCount().getValue()
                        viewModelIsOverMaxCountGetValue = viewModelIsOverMaxCount.getValue();
                    }
            }
        }
        // Views are updated in the order progress, tip card, list. Each update has its own mask,
        // so a mask of 0x2 touches only the progress container.
        if ((dirtyFlags & 0x1aL) != 0) {

            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setGone(this.progressBarContainer, viewModelIsLoadingDoneGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The value is null when the view model or LiveData is missing or has no value yet,
            // and setVisible receives that null.
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setVisible(this.quickcommandRecipeTipCard, viewModelIsOverMaxCountGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The list may be null for the same reasons, and setItems receives it as is.
            this.recyclerView.setItems(viewModelRecipeListLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.recipeListLiveData
        flag 1 (0x2L): viewModel.isLoadingDone()
        flag 2 (0x4L): viewModel.isOverMaxCount()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
