/*
 * Concrete binding for the edit-contact layout. The public constructor has the library scan the
 * root into an eight-slot array, using sViewsWithIds to place each view that has an ID. It hands
 * slots 1 to 7 to the base fields and keeps slot 0 as the root LinearLayout. mDirtyFlags, guarded
 * by this, records pending work: invalidateAll marks it and requests a rebind, and executeBindings
 * clears it without touching any view.
 */
package com.samsung.android.companionservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionservice.BR;
import com.samsung.android.companionservice.R;

public class SetupWizardSosKidsEditContactFragmentBindingImpl extends SetupWizardSosKidsEditContactFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings fills; for example
        // R.id.sos_done goes to slot 5, which the private constructor casts to TextView and passes
        // as sosDone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editImage, 1);
        sViewsWithIds.put(R.id.image_remove_btn, 2);
        sViewsWithIds.put(R.id.number_remove_btn, 3);
        sViewsWithIds.put(R.id.sos_cancel, 4);
        sViewsWithIds.put(R.id.sos_done, 5);
        sViewsWithIds.put(R.id.sos_kids_edit_contact_name, 6);
        sViewsWithIds.put(R.id.sos_kids_edit_contact_number, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as all ones, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows it to a single bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SetupWizardSosKidsEditContactFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SetupWizardSosKidsEditContactFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag tags the root with this binding so the
        // library can find it again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit.SetupWizardSOSKidsEditContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidsedit.SetupWizardSOSKidsEditContactViewModel ViewModel) {
        // Only assigns the field: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written here, so a rebind only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
}
