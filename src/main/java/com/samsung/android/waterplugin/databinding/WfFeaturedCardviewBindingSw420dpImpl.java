/*
 * Builds the featured card binding the same way as WfFeaturedCardviewBindingImpl. The same nine
 * ids map to the same slots 1 to 9, so the base class fields hold matching views whichever of the
 * two classes is created. mapBindings fills a ten-slot array, the root FrameLayout stays in slot
 * 0, and a dirty flag records whether a binding pass is pending until executeBindings clears it.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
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
import com.samsung.android.waterplugin.watchface.home.categorylist.util.ProgressView;

/**
 * The Sw420dp variant of WfFeaturedCardviewBinding; it finds the same views as the default layout. Finds the views of wf_featured_cardview by id; the root is slot 0 and the views with ids follow in field order.
 */
public class WfFeaturedCardviewBindingSw420dpImpl extends WfFeaturedCardviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Same ids and slot numbers as the default implementation; a change to one table has to be
        // matched in the other, or the base fields would differ between the two.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feature_card_container, 1);
        sViewsWithIds.put(R.id.featured_bg, 2);
        sViewsWithIds.put(R.id.featured_title_txt, 3);
        sViewsWithIds.put(R.id.featured_description_txt, 4);
        sViewsWithIds.put(R.id.action_btn, 5);
        sViewsWithIds.put(R.id.idle_setting_progress, 6);
        sViewsWithIds.put(R.id.download_progress_status, 7);
        sViewsWithIds.put(R.id.action_ongoing_status_layout, 8);
        sViewsWithIds.put(R.id.action_on_going_txt, 9);
    }

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * -1 until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public WfFeaturedCardviewBindingSw420dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WfFeaturedCardviewBindingSw420dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of its base field; for example slot 5 must hold a Button,
        // or a ClassCastException is thrown.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (Button) bindings[5], (ProgressBar) bindings[6], (ProgressView) bindings[7], (LinearLayout) bindings[8], (TextView) bindings[9]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the library's layout marker from the root so that setRootTag can store this
        // binding there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass through requestRebind.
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
            // Any nonzero value, including the initial -1, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound by expression, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
