/*
 * Concrete binding for dialog_uninstall_item_clock_gridview. A static table gives each view id a
 * slot, mapBindings fills an eight-entry array from the inflated tree, and the constructor casts
 * each slot into the parent's final fields. No variables or observed fields exist, so setVariable
 * rejects every id and a rebind merely clears mDirtyFlags.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds dialog_uninstall_item_clock_gridview; the root is slot 0 and the views with ids follow in field order.
 */
public class DialogUninstallItemClockGridviewBindingImpl extends DialogUninstallItemClockGridviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps id to slot index. Slot 0 is kept for the root, so the views start at 1; for
        // example, clock_image_area goes to bindings[2] and ends up in clockImageArea.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clock_grid_item_frame, 1);
        sViewsWithIds.put(R.id.clock_image_area, 2);
        sViewsWithIds.put(R.id.clock_grid_item_imageview_border, 3);
        sViewsWithIds.put(R.id.clock_grid_item_imageview, 4);
        sViewsWithIds.put(R.id.clock_grid_item_imageview_overlay, 5);
        sViewsWithIds.put(R.id.gridOverLay, 6);
        sViewsWithIds.put(R.id.clock_grid_item_textview, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so work is pending until the first executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public DialogUninstallItemClockGridviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot in sViewsWithIds. Adding a view means a new entry, a
        // larger count and a matching constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogUninstallItemClockGridviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, then slots 1 to 7 cast in the order the parent constructor
        // expects them.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (FrameLayout) bindings[2],
                (ImageView) bindings[3],
                (CircleImageView) bindings[4],
                (ImageView) bindings[5],
                (View) bindings[6],
                (TextView) bindings[7]);
        // Slot 0 is the root and must be a LinearLayout; its tag is cleared before setRootTag
        // records this binding on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first executeBindings.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The layout binds no expressions: the screen fills its views itself. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
