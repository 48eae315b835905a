/*
 * Creates the style item binding from an inflated view. The id table places seven views into slots
 * 1 to 7 for mapBindings, the private constructor casts those slots into the parent's fields, and
 * slot 0 stays the root. Apart from those views, the only state is a dirty flag that construction
 * and invalidateAll set and executeBindings clears, always under the lock on this binding.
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
 * Finds the views of layout_companion_style_item by id; the root is slot 0 and the views with ids follow in field order.
 */
public class LayoutCompanionStyleItemBindingImpl extends LayoutCompanionStyleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so numbering starts at 1; each number must match the cast index in
        // the constructor.
        sViewsWithIds.put(R.id.complication_container, 1);
        sViewsWithIds.put(R.id.upper_view_layout, 2);
        sViewsWithIds.put(R.id.image_frame, 3);
        sViewsWithIds.put(R.id.layers_container, 4);
        sViewsWithIds.put(R.id.selected, 5);
        sViewsWithIds.put(R.id.common_circle_progressbar, 6);
        // text_view takes slot 7, the highest, so the array needs 8 entries.
        sViewsWithIds.put(R.id.text_view, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit, so the binding is pending from creation.
     */
    private long mDirtyFlags = -1L;

    public LayoutCompanionStyleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root and seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LayoutCompanionStyleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A layout that puts another widget type at one of these ids fails the cast with
        // ClassCastException.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ProgressBar) bindings[6], (TextView) bindings[7]);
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
        // The pass runs later; the set flag keeps hasPendingBindings true until then.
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
        // The layout has no variables, so each id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound; resetting the flag ends the pass.
            mDirtyFlags = 0;
        }
    }
}
