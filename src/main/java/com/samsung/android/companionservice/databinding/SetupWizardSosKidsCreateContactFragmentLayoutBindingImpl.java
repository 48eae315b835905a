/*
 * Concrete binding for the SOS kids create-contact layout: it maps the layout's views into fixed
 * slots, hands them to the parent class, and records the view model. Dirty flags track pending
 * work under the instance lock. invalidateAll marks a rebind and requests it, and executeBindings
 * clears the flags without writing to any view. No observable fields are registered, so changes on
 * the view model never trigger a rebind here.
 */
package com.samsung.android.companionservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionservice.BR;
import com.samsung.android.companionservice.R;

public class SetupWizardSosKidsCreateContactFragmentLayoutBindingImpl extends SetupWizardSosKidsCreateContactFragmentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array mapBindings returns: slot 0 is the root layout and slots 1
        // to 5 are the views whose ids are listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.editImage, 1);
        sViewsWithIds.put(R.id.kids_create_contact_name, 2);
        sViewsWithIds.put(R.id.kids_create_contact_number, 3);
        sViewsWithIds.put(R.id.sos_cancel, 4);
        sViewsWithIds.put(R.id.sos_done, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SetupWizardSosKidsCreateContactFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root in slot 0 plus the five mapped views, matching the indices
        // used by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SetupWizardSosKidsCreateContactFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once its slot has been filled, and setRootTag then links this
        // binding to root so the binding can later be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit is enough to make hasPendingBindings true until
                // executeBindings runs; requestRebind then schedules that pass.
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
        // Only the viewModel id is accepted, and the call returns false for any other id; a value
        // of the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSCKidsCreateContactViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.samsung.android.companionservice.oobe.sos.soskidsrecipient.soskidscreate.SetupWizardSOSCKidsCreateContactViewModel ViewModel) {
        // Stores the reference only; it sets no dirty bit and requests no rebind, and
        // executeBindings writes nothing from the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields were registered with the base class.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock ends the pending state; nothing else is done,
            // since the layout binds no expressions.
            mDirtyFlags = 0;
        }
        // Skip initializing a leaf binding and field since there are no fields for it.
    }
}
