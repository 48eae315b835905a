/*
 * Keeps the quick-command edit screen's views in step with its view model. The constructor maps
 * the inflated layout into six slots. Each later change sets a bit in a dirty mask and requests a
 * rebind. Three LiveData sources (menu item, loading flag, item list) are watched through local
 * field slots 0 to 2, a new view model sets bit 0x8, and bit 0x10 means a full refresh.
 * executeBindings takes and clears the mask under the lock, re-reads and re-registers only the
 * LiveData whose bits are set, then pushes their values into the menu, progress bar and recycler
 * view.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbyQuickcommandEditActivityBindingImpl extends BixbyQuickcommandEditActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 are found by view id. Slots 0 to 3 come from tagged views, matching the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qc_edit_tool_bar, 4);
        sViewsWithIds.put(R.id.content, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BixbyQuickcommandEditActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the total slot count (indexes 0 to 5), so mapBindings returns an array of that
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BixbyQuickcommandEditActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, one per LiveData slot handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[5]
            , (com.samsung.android.bixby.companionui.widget.quickcommand.edit.Menu) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandEditRecyclerView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags left on the views that this binding holds.
        this.mboundView0.setTag(null);
        this.menu.setTag(null);
        this.qcEditProgressBar.setTag(null);
        this.qcEditRecyclerView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with the full-refresh bit, so the first
        // executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 appears in every mask tested in executeBindings (0x19, 0x1a, 0x1c), so all
                // three views update.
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
        boolean variableSet = true;
        // Only the viewModel variable is known here. Any other id returns false, so the caller can
        // tell the value was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in all three masks, so each LiveData is re-read from the new instance and
            // re-registered, or released when the model is null.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings:
        // 0 is the menu item, 1 is loading, 2 is items.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMenuItem((androidx.lifecycle.LiveData<com.samsung.android.bixby.companionui.widget.base.StateData>) object, fieldId);
            case 1 :
                return onChangeViewModelIsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMenuItem(androidx.lifecycle.LiveData<com.samsung.android.bixby.companionui.widget.base.StateData> ViewModelMenuItem, int fieldId) {
        // A LiveData change arrives as BR._all. Only then is the bit set and true returned, which
        // tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem>> ViewModelItems, int fieldId) {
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
            // Reading and clearing the mask inside the lock means a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel.QuickCommandEditViewModel viewModel = mViewModel;
        java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem> viewModelItemsGetValue = null;
        androidx.lifecycle.LiveData<com.samsung.android.bixby.companionui.widget.base.StateData> viewModelMenuItem = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsLoading = null;
        com.samsung.android.bixby.companionui.widget.base.StateData viewModelMenuItemGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<com.samsung.android.bixby.companionui.widget.base.AppendableTextItem>> viewModelItems = null;

        // 0x1f is the union of all five bits; when none is set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is menu item (0x1), view model (0x8) and full refresh (0x10). Example: a
            // loading change alone gives 0x2, so this branch and the menu update are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.menuItem
                        viewModelMenuItem = viewModel.getMenuItem();
                    }
                    // Called even with null, so a watch on a previous model's LiveData is dropped.
                    updateLiveDataRegistration(0, viewModelMenuItem);


                    if (viewModelMenuItem != null) {
                        // read viewModel.menuItem.getValue()
                        viewModelMenuItemGetValue = viewModelMenuItem.getValue();
                    }
            }
            // 0x1a is the loading bit 0x2 plus the shared 0x18.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(1, viewModelIsLoading);


                    if (viewModelIsLoading != null) {
                        // read viewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = viewModelIsLoading.getValue();
                    }
            }
            // 0x1c is the items bit 0x4 plus the shared 0x18.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.items
                        viewModelItems = viewModel.getItems();
                    }
                    updateLiveDataRegistration(2, viewModelItems);


                    if (viewModelItems != null) {
                        // read viewModel.items.getValue()
                        viewModelItemsGetValue = viewModelItems.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.menu.setItem(viewModelMenuItemGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The value is null when there is no view model, no LiveData or no value yet, and it
            // is passed on as is.
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setVisible(this.qcEditProgressBar, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null list is likewise passed through unchanged.
            this.qcEditRecyclerView.setItems(viewModelItemsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
