/*
 * Concrete binding for the ultra SOS layout. Its static table maps each child id to a slot in the
 * array that mapBindings fills from the inflated tree, with slot 0 the root ScrollView, and the
 * constructor passes those slots to the parent in its parameter order. The layout has no variables
 * or observed fields, so the dirty-flag methods only track whether a rebind is pending and
 * executeBindings updates no views.
 */
package com.samsung.android.companionservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

public class SetupwizardSosFragmentUltraBindingImpl extends SetupwizardSosFragmentUltraBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 here plus slot 0 for the root give the 12 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emergency_sos_image, 1);
        sViewsWithIds.put(R.id.emergency_sos_text, 2);
        sViewsWithIds.put(R.id.emergency_sos_description, 3);
        sViewsWithIds.put(R.id.sos_hard_fall_detection_image, 4);
        sViewsWithIds.put(R.id.sos_hard_fall_detection_text, 5);
        sViewsWithIds.put(R.id.sos_hard_fall_detection_description, 6);
        sViewsWithIds.put(R.id.sos_siren_icon, 7);
        sViewsWithIds.put(R.id.sos_siren_layout, 8);
        sViewsWithIds.put(R.id.sos_siren_text, 9);
        sViewsWithIds.put(R.id.sos_sos_siren_description, 10);
        sViewsWithIds.put(R.id.sos_setupwizard_permission_text, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public SetupwizardSosFragmentUltraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SetupwizardSosFragmentUltraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, and slots are reordered to match the parent, e.g.
        // emergencySosDescription is slot 3 and emergencySosImage slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root view so the library can find it from that
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks bindings pending, which hasPendingBindings reports
                // until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
