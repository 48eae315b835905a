package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.fenchtose.nocropper.CropperView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.heartplugin.R;

/**
 * The Sw523dp variant of CropimageBinding; it finds the same views as the default layout. Finds the views of cropimage by id; the root is slot 0 and the views with ids follow in field order.
 */
public class CropimageBindingSw523dpImpl extends CropimageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_app_bar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.relative_layout, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.crop_view_container, 6);
        sViewsWithIds.put(R.id.cropper_view_border_background, 7);
        sViewsWithIds.put(R.id.cropper_view, 8);
        sViewsWithIds.put(R.id.cropper_view_border_circle, 9);
        sViewsWithIds.put(R.id.progress_crop_view, 10);
        sViewsWithIds.put(R.id.progress_crop_bar, 11);
        sViewsWithIds.put(R.id.seekbar_text_container, 12);
        sViewsWithIds.put(R.id.effect_name_text_view, 13);
        sViewsWithIds.put(R.id.effect_rate_text_view, 14);
        sViewsWithIds.put(R.id.effect_seek_bar, 15);
        sViewsWithIds.put(R.id.filter_list_view, 16);
        sViewsWithIds.put(R.id.gallery_image_thumbnail_view, 17);
        sViewsWithIds.put(R.id.bottom_container_view_dim, 18);
        sViewsWithIds.put(R.id.cancel_btn, 19);
        sViewsWithIds.put(R.id.save_btn, 20);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CropimageBindingSw523dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private CropimageBindingSw523dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (Toolbar) bindings[3], (RelativeLayout) bindings[4], (FrameLayout) bindings[5], (FrameLayout) bindings[6], (View) bindings[7], (CropperView) bindings[8], (View) bindings[9], (FrameLayout) bindings[10], (ProgressBar) bindings[11], (LinearLayout) bindings[12], (TextView) bindings[13], (TextView) bindings[14], (SeekBar) bindings[15], (RecyclerView) bindings[16], (RecyclerView) bindings[17], (View) bindings[18], (Button) bindings[19], (Button) bindings[20]);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
