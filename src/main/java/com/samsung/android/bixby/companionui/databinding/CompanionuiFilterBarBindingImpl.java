/*
 * Concrete filter-bar binding with no variables. It maps the root and the two child views by id,
 * hands the children to the parent constructor, and keeps a dirty-flag word so the ViewDataBinding
 * rebind cycle has something to set and clear. executeBindings writes nothing to the views and
 * only resets the flags.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.IdResources;

public class CompanionuiFilterBarBindingImpl extends CompanionuiFilterBarBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It is read and written only while holding the lock on
     * this.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(IdResources.filter_text, 1);
        sViewsWithIds.put(IdResources.delete_button, 2);
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id, even though no variable is stored, unlike the other bindings,
        // which reject ids other than BR.item.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only the value 1 is used here. requestRebind schedules executeBindings, which sets
            // it back to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public CompanionuiFilterBarBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 3 is the size of the slot array: the root plus the two ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private CompanionuiFilterBarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot order follows sViewsWithIds, so slot 2 is the ImageView and slot 1 is the EditText.
        // Zero local fields are observed.
        super(dataBindingComponent, view, 0, (ImageView) objArr[2], (EditText) objArr[1]);
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        // Clears the root's tag before setRootTag stores this binding on the view.
        relativeLayout.setTag(null);
        setRootTag(view);
        // Replaces the temporary -1 with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
