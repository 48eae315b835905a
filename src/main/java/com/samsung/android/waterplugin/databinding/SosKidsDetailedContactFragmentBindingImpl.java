/*
 * Builds the concrete binding for the kids contact detail layout. A static map assigns the five
 * named view ids to slots 1 to 5, mapBindings fills a six-slot array from the root, and the
 * private constructor hands those slots to the base class while keeping slot 0 as the root.
 * setViewModel and invalidateAll set bits in a dirty mask and queue a rebind; executeBindings only
 * clears the mask.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.BR;
import com.samsung.android.waterplugin.sos.common.features.soskidscontactdetailed.SosKidsDetailedViewModel;

public class SosKidsDetailedContactFragmentBindingImpl extends SosKidsDetailedContactFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here fix the indices the constructor casts below; changing one without
        // the other pairs views with the wrong types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.sos_kids_detailed_contact_name, 2);
        sViewsWithIds.put(R.id.sos_kids_detailed_contact_number, 3);
        sViewsWithIds.put(R.id.contact_edit_button, 4);
        sViewsWithIds.put(R.id.contact_delete_button, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: viewModel, 0x2: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosKidsDetailedContactFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SosKidsDetailedContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be an ImageView, 2 and 3 TextViews, 4 and 5 Buttons; a view of another type
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (Button) bindings[4],
                (Button) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A non-null value of another type throws ClassCastException here; null is passed on
            // and clears the view model.
            setViewModel((SosKidsDetailedViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SosKidsDetailedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered on this binding hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The mask is zeroed without being read, so neither bit changes any view.
            mDirtyFlags = 0;
        }
    }
}
