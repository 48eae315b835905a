/*
 * Builds the grid cell binding from an inflated view. The static id table tells mapBindings which
 * of ten slots each view goes into. The private constructor casts slots 1 to 9 into the parent's
 * fields and keeps slot 0 as the root. A single dirty flag, guarded by the lock on this binding,
 * is set at creation and by invalidateAll and cleared by executeBindings, which binds nothing
 * else.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Finds the views of item_wfm_select_gridview by id; the root is slot 0 and the views with ids follow in field order.
 */
public class ItemWfmSelectGridviewBindingImpl extends ItemWfmSelectGridviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the root; each number must match the index
        // cast in the constructor.
        sViewsWithIds.put(R.id.clock_grid_item_frame, 1);
        sViewsWithIds.put(R.id.clock_image_area, 2);
        sViewsWithIds.put(R.id.clock_grid_item_imageview_border, 3);
        sViewsWithIds.put(R.id.clock_grid_item_imageview, 4);
        sViewsWithIds.put(R.id.clock_grid_item_imageview_overlay, 5);
        sViewsWithIds.put(R.id.sync_download_img, 6);
        sViewsWithIds.put(R.id.loading_progress, 7);
        sViewsWithIds.put(R.id.clock_grid_item_textview, 8);
        // grid_over_lay takes the last slot, 9, so the array needs 10 entries.
        sViewsWithIds.put(R.id.grid_over_lay, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L leaves every bit set, so a fresh binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemWfmSelectGridviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ItemWfmSelectGridviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Any cast fails with ClassCastException if the layout puts a different widget type at
        // that id.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ProgressBar) bindings[7], (TextView) bindings[8], (View) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view finds it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the rebind; hasPendingBindings stays true until it runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so each id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply; clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
