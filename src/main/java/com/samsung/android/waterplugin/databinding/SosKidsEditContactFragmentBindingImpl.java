/*
 * Builds the concrete binding for the kids edit-contact layout: a static map places the five named
 * views in slots 1 to 5, mapBindings returns a six-slot array, and the private constructor casts
 * each slot for the base class and keeps slot 0. One dirty bit is the only state, raised by
 * invalidateAll and cleared by executeBindings.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

public class SosKidsEditContactFragmentBindingImpl extends SosKidsEditContactFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number here must match the index cast in the constructor below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editImage, 1);
        sViewsWithIds.put(R.id.sos_kids_edit_contact_name, 2);
        sViewsWithIds.put(R.id.sos_kids_edit_contact_number, 3);
        sViewsWithIds.put(R.id.sos_cancel, 4);
        sViewsWithIds.put(R.id.sos_done, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** 0x1: a full refresh. */
    private long mDirtyFlags = -1L;

    public SosKidsEditContactFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SosKidsEditContactFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be an ImageView, 2 and 3 EditTexts, 4 and 5 TextViews, or a
        // ClassCastException follows.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // With no variables in this layout, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        // Zeroing the flag is all a pass does, so hasPendingBindings turns false after each one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
