/*
 * Fills the five view fields of its abstract parent from a single mapBindings pass over the
 * inflated page. The static table tells mapBindings which array slot each id goes to, and the
 * private constructor casts each slot to its field type. The root FrameLayout is kept here and
 * registered with this binding. With no variables or observable fields, the dirty flag only
 * records whether the first scheduled pass has run.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Finds the views of fragment_watch_face_festival_view_pager_content by id; the root is slot 0 and the views with ids follow in field order.
 */
public class FragmentWatchFaceFestivalViewPagerContentBindingImpl extends FragmentWatchFaceFestivalViewPagerContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Built once when the class loads and only read afterwards, by each instance's mapBindings
        // call.
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id watchFaceImage lands in bindings[1] and becomes the
        // watchFaceImage field.
        sViewsWithIds.put(R.id.watchFaceImage, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.festivalNotice, 3);
        sViewsWithIds.put(R.id.updateTextHeader, 4);
        sViewsWithIds.put(R.id.updatedImage, 5);
    }

    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentWatchFaceFestivalViewPagerContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus indices 1 to 5 from the table; the count must exceed the
        // largest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentWatchFaceFestivalViewPagerContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot's view must have the type cast here, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ProgressBar) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5]);
        this.mboundView0 = (FrameLayout) bindings[0];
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
