/*
 * Binds the main info screen, which declares no variables. The constructor maps the view tree once
 * into seven slots, passes the typed views and the two included data-binding children to the
 * superclass, and marks everything dirty. A single dirty flag, guarded by the instance lock,
 * records whether a rebind is pending. The invalidate, pending-check, lifecycle and execute
 * methods each also forward to the header and customisation children so those stay in step. The
 * toolbar is bound only by looking up its views.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.heartplugin.R;

/**
 * main_info_layout has no variables: this binding only finds its views and runs the bindings of
 * the two data-binding layouts it includes (the header and the customisation area).
 */
public class MainInfoLayoutBindingImpl extends MainInfoLayoutBinding {

    /**
     * Slot that each include's child binding lands in: 5 for the header and 6 for the
     * customisation area, the same indices the constructor casts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the app bar (slot 1) holds the header include, the whole layout
        // (slot 2) the customisation include. The toolbar is a plain layout, found by its id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
                new String[] {"home_header_layout"},
                new int[] {5},
                new int[] {R.layout.home_header_layout});
        sIncludes.setIncludes(2,
                new String[] {"home_customization_layout"},
                new int[] {6},
                new int[] {R.layout.home_customization_layout});
        // Views found by id rather than by tag: slot 3 becomes the bottom round layout, and slot 4
        // is handed to the toolbar's bind.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_round_layout, 3);
        sViewsWithIds.put(R.id.main_info_toolbar, 4);
    }

    /** Bit 0x1: full refresh. */
    private long mDirtyFlags = -1L;

    public MainInfoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the highest slot used, which is 6. Adding a slot means changing
        // this number together with both tables and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainInfoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are watched, which is why onFieldChange has nothing to
        // handle. A view of another type in any slot fails here with a ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (LinearLayout) bindings[3],
                (HomeCustomizationLayoutBinding) bindings[6], (HomeHeaderLayoutBinding) bindings[5],
                MainInfoToolbarLayoutBinding.bind((View) bindings[4]), (LinearLayout) bindings[2]);
        this.appBar.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.wholeLayout.setTag(null);
        setRootTag(root);
        // Runs last because it reaches headerArea and customizationArea, which the superclass
        // constructor has only just set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        headerArea.invalidateAll();
        customizationArea.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With this layout clean, work can still be pending in either child.
        return headerArea.hasPendingBindings() || customizationArea.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerArea.setLifecycleOwner(lifecycleOwner);
        customizationArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the children run, so an invalidateAll that arrives meanwhile sets it
            // again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerArea);
        executeBindingsOn(customizationArea);
    }
}
