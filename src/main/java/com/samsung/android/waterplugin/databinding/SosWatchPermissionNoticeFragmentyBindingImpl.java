/*
 * Builds the data binding for the SOS permission notice layout, which evaluates no expressions.
 * The public constructor has mapBindings walk the view tree into an eleven-slot array, and
 * sViewsWithIds decides which slot each view with an id lands in. The private constructor hands
 * slots 1 to 10 to the superclass as typed views and keeps slot 0 as the root. A lock-guarded
 * dirty flag is set by invalidateAll and cleared by executeBindings.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

public class SosWatchPermissionNoticeFragmentyBindingImpl extends SosWatchPermissionNoticeFragmentyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here must match the bindings[] indexes read in the private constructor, and
        // the 11 passed to mapBindings is the top slot plus one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_item, 1);
        sViewsWithIds.put(R.id.location_item_title, 2);
        sViewsWithIds.put(R.id.location_item_description, 3);
        sViewsWithIds.put(R.id.sms_item, 4);
        sViewsWithIds.put(R.id.sms_item_title, 5);
        sViewsWithIds.put(R.id.sms_item_description, 6);
        sViewsWithIds.put(R.id.phone_item, 7);
        sViewsWithIds.put(R.id.phone_item_title, 8);
        sViewsWithIds.put(R.id.phone_item_description, 9);
        sViewsWithIds.put(R.id.continue_button, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as dirty even before the constructor's
     * invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SosWatchPermissionNoticeFragmentyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SosWatchPermissionNoticeFragmentyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot map above, so a view of another class in the layout throws
        // ClassCastException here. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (LinearLayout) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (Button) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the reads in hasPendingBindings and
        // executeBindings.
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
