/*
 * Resolves the views of one permission list row into a binding that evaluates no expressions.
 * mapBindings walks the layout into a five-slot array placed by sViewsWithIds. The private
 * constructor casts slots 1 to 3 and runs slot 4 through WatchfaceSetAsDividerBinding.bind, which
 * gives the included divider a binding of its own. A lock-guarded dirty flag goes from all bits
 * set to 0x1 in invalidateAll and to zero in executeBindings.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Finds the views of watchface_permission_viewer_item by id; the root is slot 0 and the views with ids follow in field order.
 */
public class WatchfacePermissionViewerItemBindingImpl extends WatchfacePermissionViewerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot here must match the index the constructor reads, and the 5 passed to
        // mapBindings is the highest slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_view_whole_row, 1);
        sViewsWithIds.put(R.id.list_view_imageview, 2);
        sViewsWithIds.put(R.id.list_item_text_view, 3);
        sViewsWithIds.put(R.id.set_as_divider, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WatchfacePermissionViewerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WatchfacePermissionViewerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another class at slots 1 to 3 throws ClassCastException. The 0 says no
        // observable fields are watched.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], WatchfaceSetAsDividerBinding.bind((View) bindings[4]));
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
            // Gives the same answer as returning mDirtyFlags != 0 directly.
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
