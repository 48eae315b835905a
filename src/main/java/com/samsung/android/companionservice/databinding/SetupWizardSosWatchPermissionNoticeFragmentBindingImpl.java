/*
 * Builds the permission notice binding. The public constructor has the library scan the root into
 * a thirteen-slot array using sViewsWithIds, passes slots 1 to 12 to the base fields and keeps
 * slot 0 as the root. mDirtyFlags, guarded by this, is the only state: invalidateAll sets one bit
 * and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. Variable ids and field changes are both refused.
 */
package com.samsung.android.companionservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionservice.R;

/**
 * Concrete binding of the SOS watch permission notice. The layout has no variables, so nothing is
 * pushed into the views.
 */
public class SetupWizardSosWatchPermissionNoticeFragmentBindingImpl extends SetupWizardSosWatchPermissionNoticeFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; the rows follow in the order of the constructor's casts.
        sViewsWithIds.put(R.id.sos_setup_wizard_back_button, 1);
        // For example, sw_sos_ultra_permission lands in slot 2, which the constructor casts to
        // LinearLayout and passes as swSosUltraPermission; if a slot and its cast disagreed, the
        // cast would throw ClassCastException.
        sViewsWithIds.put(R.id.sw_sos_ultra_permission, 2);
        sViewsWithIds.put(R.id.notification_item, 3);
        sViewsWithIds.put(R.id.location_item, 4);
        sViewsWithIds.put(R.id.location_item_title, 5);
        sViewsWithIds.put(R.id.location_item_description, 6);
        sViewsWithIds.put(R.id.sms_item, 7);
        sViewsWithIds.put(R.id.sms_item_title, 8);
        sViewsWithIds.put(R.id.sms_item_description, 9);
        sViewsWithIds.put(R.id.phone_item, 10);
        sViewsWithIds.put(R.id.phone_item_title, 11);
        sViewsWithIds.put(R.id.phone_item_description, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts as all ones, so bindings count as pending until the constructor's invalidateAll
     * replaces the value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SetupWizardSosWatchPermissionNoticeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root plus the twelve IDs mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SetupWizardSosWatchPermissionNoticeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, matching onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's own tag, then tags the root with this binding so the library can find
        // it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock that hasPendingBindings also takes; requestRebind then
                // schedules executeBindings outside the lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returning false tells the caller that this binding has no variable with that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; running only clears the pending state.
            mDirtyFlags = 0;
        }
    }
}
