/*
 * Concrete binding for activity_watchface_bixby_routine that locates eleven child views by id and
 * tracks pending rebinds in one dirty-flag word. A static table gives each id its own slot from 1
 * to 11 in the array built by mapBindings, with slot 0 being the root. The constructor casts each
 * slot to the base class's view type, clears the root's tag and invalidates. executeBindings
 * updates no view and only clears the flags that invalidateAll set.
 */
package com.samsung.android.companionservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.companionservice.R;

public class ActivityWatchfaceBixbyRoutineBindingImpl extends ActivityWatchfaceBixbyRoutineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers must stay unique and below 12, the size passed to mapBindings. The
        // constructor indexes the array by these same numbers; for example, okButton is slot 11
        // and is read as bindings[11].
        sViewsWithIds.put(R.id.col, 1);
        sViewsWithIds.put(R.id.appBarLayout, 2);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.shownClockGridview, 5);
        sViewsWithIds.put(R.id.routinesListEmptyView, 6);
        sViewsWithIds.put(R.id.noItemText, 7);
        sViewsWithIds.put(R.id.noItemTextBody, 8);
        sViewsWithIds.put(R.id.bottomButton, 9);
        sViewsWithIds.put(R.id.cancelButtonDialog, 10);
        sViewsWithIds.put(R.id.okButton, 11);
    }

    public ActivityWatchfaceBixbyRoutineBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 12 is the root in slot 0 plus the eleven ids above.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityWatchfaceBixbyRoutineBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical parameter order, not slot order.
        // For example, appBarLayout comes from slot 2 and bottomButton from slot 9, and the root
        // from slot 0 comes last as watchFaceMainLayout.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[2],
                (LinearLayout) bindings[9],
                (TextView) bindings[10],
                (CoordinatorLayout) bindings[1],
                (CollapsingToolbarLayout) bindings[3],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[11],
                (RelativeLayout) bindings[6],
                (RecyclerView) bindings[5],
                (Toolbar) bindings[4],
                (RelativeLayout) bindings[0]
        );
        // There is no separate field for the root, so it is reached through the inherited
        // watchFaceMainLayout field. Its tag is cleared before setRootTag records this binding.
        this.watchFaceMainLayout.setTag(null);
        setRootTag(root);
        // Leaves the flags nonzero, so hasPendingBindings reports true until the first
        // executeBindings runs.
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
        // Returns true for any variableId and keeps no reference to variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step; no view in this layout is written.
            mDirtyFlags = 0;
        }
    }
}
