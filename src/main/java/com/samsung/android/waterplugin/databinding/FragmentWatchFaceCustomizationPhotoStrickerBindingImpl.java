/*
 * Concrete binding for the photo sticker layout: it maps the root and eight views with ids into a
 * slot array, passes slots 1 to 8 to the base constructor and keeps slot 0 as the root
 * LinearLayout. It has no variables and watches no fields, so its only state is a one-bit dirty
 * mask that invalidateAll sets and executeBindings clears. The constructor calls invalidateAll, so
 * a first bind is requested at once.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Finds the views of fragment_watch_face_customization_photo_stricker by id; the root is slot 0 and the views with ids follow in field order.
 */
public class FragmentWatchFaceCustomizationPhotoStrickerBindingImpl extends FragmentWatchFaceCustomizationPhotoStrickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps each id to its slot; the indices must agree with the casts in the private
        // constructor, e.g. photo_sicker_image_view at slot 4 is cast to ImageView.
        sViewsWithIds.put(R.id.photo_sicker_frame, 1);
        sViewsWithIds.put(R.id.upper_view_layout, 2);
        sViewsWithIds.put(R.id.photo_sicker_image_frame, 3);
        sViewsWithIds.put(R.id.photo_sicker_image_view, 4);
        sViewsWithIds.put(R.id.photo_sicker_progressbar, 5);
        sViewsWithIds.put(R.id.item_text_view_container, 6);
        sViewsWithIds.put(R.id.emoji_edit_text, 7);
        // Slot 8 is the highest index, so the array needs 9 entries.
        sViewsWithIds.put(R.id.photo_sticker_recycler_view, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentWatchFaceCustomizationPhotoStrickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentWatchFaceCustomizationPhotoStrickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot numbers in sViewsWithIds; a view of a different type at a
        // slot throws ClassCastException here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[4], (ProgressBar) bindings[5], (FrameLayout) bindings[6], (EditText) bindings[7], (RecyclerView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tag cleared, then setRootTag links the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with a single bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the mask is all a bind pass does here.
            mDirtyFlags = 0;
        }
    }
}
