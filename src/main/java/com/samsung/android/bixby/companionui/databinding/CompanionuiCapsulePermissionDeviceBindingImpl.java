/*
 * Concrete binding for a device row. The constructor maps the root's three views: the LinearLayout
 * at slot 0, the TextView at slot 1, and the check box at slot 2, found by
 * IdResources.device_check_box. It then marks everything dirty. setItem stores the
 * CompanionDevice, sets dirty bit 1 and requests a rebind. executeBindings reads and clears the
 * flags under the object lock, and when bit 1 or 2 is set it writes the string returned by d.e0,
 * for the item and the root view's context, into the TextView.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.dynamite.d;
import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.IdResources;

public class CompanionuiCapsulePermissionDeviceBindingImpl extends CompanionuiCapsulePermissionDeviceBinding {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots; only the check box is found by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * Bit 1 marks a changed item and bit 2 a full refresh. The initial all-ones value is replaced
     * with 2 by invalidateAll inside the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 2 must agree with the cast of bindings[2] and with the count of 3 given to
        // mapBindings.
        sViewsWithIds.put(IdResources.device_check_box, 2);
    }

    public CompanionuiCapsulePermissionDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings returns a three-element array indexed as the private constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsulePermissionDeviceBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero locally observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0, (AppCompatCheckBox)bindings[2]);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag that was used only to find this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        // Guarantees the first executeBindings writes the text even if setItem is never called.
        this.invalidateAll();
    }

    /**
     * Assigns 2 rather than OR-ing, dropping other pending bits; because 2 & 3 is nonzero, the
     * text is still refreshed.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true only for BR.item. Other ids return false without changes, and a value that is
     * not a CompanionDevice throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((CompanionDevice)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The item is stored before the dirty bit is set, so the rebind pass reads the new value.
     */
    public void setItem(@Nullable CompanionDevice Item) {
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing happen together under the lock, so a setItem that arrives
            // afterwards sets bit 1 again and requests another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CompanionDevice item = this.mItem;
        // Mask 3 covers bits 1 and 2. For example, right after construction the flags are 2, and 2
        // & 3 = 2, so the text is computed even though no item was set.
        long dirtyFlagsOrItem3 = dirtyFlags & 3L;
        String Item3 = null;
        if (dirtyFlagsOrItem3 != 0L) {
            // The context is taken from the root view each time the text is recomputed.
            Context contextItem1 = this.getRoot().getContext();
            Item3 = d.e0(item, contextItem1);
        }

        if (dirtyFlagsOrItem3 != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, Item3);
        }

    }

    /**
     * No observable fields are registered, so there is never a field change to handle.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
