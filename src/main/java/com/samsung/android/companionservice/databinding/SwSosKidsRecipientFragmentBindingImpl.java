/*
 * Holds the views of the SOS recipient fragment layout and a view model reference, with no
 * expressions to evaluate. The constructor maps the inflated tree into an eight-slot array, hands
 * the views to the superclass, and marks the binding dirty. When the library later runs
 * executeBindings, it only clears the dirty flags.
 */
package com.samsung.android.companionservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.companionservice.BR;
import com.samsung.android.companionservice.R;
import com.samsung.android.companionservice.oobe.sos.common.SWCardFrameLayout;
import com.samsung.android.companionservice.oobe.sos.soskidsrecipient.SWSOSKidsRecipientViewModel;

public class SwSosKidsRecipientFragmentBindingImpl extends SwSosKidsRecipientFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the
     * NestedScrollView root, so the numbering here starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_description, 1);
        sViewsWithIds.put(R.id.emergency_contact_relative_layout, 2);
        sViewsWithIds.put(R.id.card_layout_send_message_to_contact_list, 3);
        sViewsWithIds.put(R.id.sos_send_message_to_contact_list, 4);
        sViewsWithIds.put(R.id.sos_send_message_to_add_button, 5);
        sViewsWithIds.put(R.id.sos_send_message_add_text, 6);
        sViewsWithIds.put(R.id.tv_change_emergency_contact_description, 7);
    }

    /**
     * Starts at -1, with every bit set, so the binding reads as pending from creation until
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public SwSosKidsRecipientFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SwSosKidsRecipientFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the indices put in sViewsWithIds. A view of another type at a slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0, (SWCardFrameLayout) bindings[3], (RelativeLayout) bindings[2], (NestedScrollView) bindings[0], (TextView) bindings[6], (LinearLayout) bindings[5], (RecyclerView) bindings[4], (TextView) bindings[7], (TextView) bindings[1]);
        this.scrollview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this binding sets. hasPendingBindings treats any nonzero
            // value as pending.
            mDirtyFlags = 2L;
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
        // Only the viewModel id is accepted. Any other id changes nothing and returns false, so
        // the caller can tell it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((SWSOSKidsRecipientViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SWSOSKidsRecipientViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole update, because no view is written.
            mDirtyFlags = 0;
        }
    }
}
