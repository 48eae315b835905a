/*
 * Builds the concrete binding for notifications_item_app. The public constructor has mapBindings
 * walk the inflated tree into an 8-slot array, and the private constructor passes slots 1 to 7 to
 * the superclass as typed views. The layout has no variables and no observed fields, so the
 * binding's only state is mDirtyFlags: invalidateAll sets it and schedules a pass,
 * hasPendingBindings reads it, and executeBindings clears it, each while holding the object's
 * lock.
 */
package com.samsung.android.waterplugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Finds the views of notifications_item_app by id; the root is slot 0 and the views with ids follow in field order.
 */
public class NotificationsItemAppBindingImpl extends NotificationsItemAppBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id is tied to one slot of the bindings array, and the private constructor casts
        // each slot to a fixed type. For example, app_switch goes to slot 7 and is passed last as
        // a SwitchCompat, so a slot number and its cast must change together.
        sViewsWithIds.put(R.id.app_item_container, 1);
        sViewsWithIds.put(R.id.app_icon, 2);
        sViewsWithIds.put(R.id.app_label, 3);
        sViewsWithIds.put(R.id.icon_silent, 4);
        sViewsWithIds.put(R.id.sub_text, 5);
        sViewsWithIds.put(R.id.switch_divider, 6);
        sViewsWithIds.put(R.id.app_switch, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L has every bit set, so the binding counts as pending from construction; after that only
     * bit 0x1 is ever set.
     */
    private long mDirtyFlags = -1L;

    public NotificationsItemAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots hold the root at 0 and the seven ids above at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NotificationsItemAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (View) bindings[6], (SwitchCompat) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that marked the root for mapBindings; setRootTag then stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings stays true
        // until executeBindings runs.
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
        // The layout declares no variables, so every id is refused and false tells the caller that
        // nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}
