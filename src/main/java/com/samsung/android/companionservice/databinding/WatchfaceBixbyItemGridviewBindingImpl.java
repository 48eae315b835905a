/*
 * Binds the watch-face grid item layout to its view fields without any data variables. The public
 * constructor has the data binding library map the inflated tree into ten slots, and the private
 * constructor hands those views to the superclass. A dirty-flag word tracks whether a rebind is
 * still pending: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. All three lock on the binding instance, so the flag stays
 * consistent when it is touched from more than one thread.
 */
package com.samsung.android.companionservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WatchfaceBixbyItemGridviewBindingImpl extends WatchfaceBixbyItemGridviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs; only zero means up to date.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Slot 0 is the tagged root frame and is found by its tag, so only slots 1 through 9 need
        // id entries here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridOverLay, 1);
        sViewsWithIds.put(R.id.clockImageArea, 2);
        sViewsWithIds.put(R.id.clockGridItemImageviewOverlay, 3);
        sViewsWithIds.put(R.id.clockGridItemImageviewBorder, 4);
        sViewsWithIds.put(R.id.clockGridItemImageview, 5);
        sViewsWithIds.put(R.id.loadingProgress, 6);
        sViewsWithIds.put(R.id.clockGridItemTextview, 7);
        sViewsWithIds.put(R.id.clockButtonArea, 8);
        sViewsWithIds.put(R.id.clockActionButtonArea, 9);
    }

    public WatchfaceBixbyItemGridviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root frame plus the nine views listed by id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WatchfaceBixbyItemGridviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order; the 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0,
                (ImageView) bindings[9],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[0],
                (CircleImageView) bindings[5],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (TextView) bindings[7],
                (FrameLayout) bindings[2],
                (RelativeLayout) bindings[1],
                (SeslProgressBar) bindings[6]
        );
        // Clears the tag the mapper used to find this view, then tags the root with this binding.
        this.clockGridItemFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so every id is reported as handled and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write into the views; this only marks the binding clean, so
     * hasPendingBindings returns false until the next invalidateAll.
     */
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
