/*
 * Binds a view model's hand-over text LiveData to one message TextView on a constraint-layout
 * screen that also exposes a toolbar, an image and a second text view. The constructor maps five
 * views from the inflated tree, marks everything dirty and requests a rebind. Both setViewModel
 * and LiveData change notices set a bit in mDirtyFlags and schedule a rebind. executeBindings
 * copies and clears the flags under the object lock, reads the LiveData from the current view
 * model again, registers it as local field 0 so that later value changes come back through
 * onFieldChange, and pushes the value into the TextView.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.R;

public class BixbyWearHandoverFragmentBindingImpl extends BixbyWearHandoverFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The second argument is each view's slot in the array that mapBindings fills. Slots 0 and
        // 1, the root and the message view, are found through binding tags instead, which are
        // cleared below with setTag(null).
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.bixby_handover_image, 3);
        sViewsWithIds.put(R.id.text_check_your_watch, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BixbyWearHandoverFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BixbyWearHandoverFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: only the hand-over LiveData is watched, as
        // field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.bixbyHandoverMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, so the first executeBindings runs the text update even if no view model
        // is ever set, and then writes null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 alone forces the full pass because executeBindings
            // tests against the 0x7 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value also counts as pending until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so a caller can tell that the variable does not belong to
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as changed. For example, flags of 0 become 0x2, which passes
            // the 0x7 test, so the next pass calls getHandOverText on the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is unchecked; id 0 is only ever registered with the hand-over LiveData
                // in executeBindings.
                return onChangeViewModelGetHandOverText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetHandOverText(androidx.lifecycle.LiveData<java.lang.String> ViewModelGetHandOverText, int fieldId) {
        // Only the whole-object change id counts; any other property id returns false and leaves
        // the flags unchanged.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetHandOverText_Value = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelGetHandOverText = null;
        com.samsung.android.companionapps.bixby.ui.provision.viewmodel.ProvisionViewModel viewModel = mViewModel;

        // Any of the three bits leads to the same work, because the text depends on both the model
        // and its LiveData.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.handOverText
                    viewModelGetHandOverText = viewModel.getHandOverText();
                }
                // This runs even with null, which drops the observer from a previous model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelGetHandOverText);


                if (viewModelGetHandOverText != null) {
                    // read viewModel.handOverText.getValue()
                    viewModelGetHandOverText_Value = viewModelGetHandOverText.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // When the model or its LiveData is null, the value stays null and the text view gets
            // null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bixbyHandoverMessage, viewModelGetHandOverText_Value);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.handOverText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
