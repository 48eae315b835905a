/*
 * Concrete binding for a preference group row. It shows the group's name in one TextView and its
 * flattened values in a second, hides the second when that string is empty, and gives the row a
 * click listener. setItem stores the LayoutItem, sets dirty bit 1 and requests a rebind.
 * invalidateAll, called from the constructor, sets bit 2, which is the only bit that installs the
 * click listener. executeBindings reads and clears the flags under the lock, treats item.data as a
 * CapsulePreferenceGroup, and writes texts and visibility. The row's listener is a
 * CallbackClickListener built with this object and source id 1, and _internalCallbackOnClick is
 * the ClickCallback method that acts on a click.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreferenceGroup;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiCapsulePreferenceGroupItemBindingImpl extends CompanionuiCapsulePreferenceGroupItemBinding implements ClickCallback {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are mapped without an id table.
     */
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Built once in the constructor and reused, so each install sets the same listener object.
     */
    @Nullable
    private final View.OnClickListener mCallback46;
    /**
     * Bit 1 marks a changed item and bit 2 a full refresh that also installs the listener. Bits 4
     * and 8 are added during executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiCapsulePreferenceGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsulePreferenceGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        // Assigned before invalidateAll requests the first pass, which is the pass that installs
        // this listener.
        this.mCallback46 = new CallbackClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Sets exactly 2; since 2 & 3 is nonzero, a full refresh also rewrites both texts and the
     * visibility.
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
     * True only for BR.item. Other ids return false, and a value that is not a LayoutItem throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((LayoutItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets only bit 1, so an item change refreshes texts and visibility but does not reinstall the
     * click listener.
     */
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsOrItem3;
        long dirtyFlagsOrItemDataNotNullVISVISIBLE5;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a setItem that arrives later
            // sets bit 1 again and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LayoutItem item = this.mItem;
        CapsulePreferenceGroup itemData2 = null;
        String groupName5 = null;
        // Stays VISIBLE for a null item, null data or null values, and in those cases the values
        // line shows null text.
        int itemDataNotNullVISVISIBLE5 = View.VISIBLE;
        dirtyFlagsOrItem3 = dirtyFlags & 3L;
        String itemDataVal4 = null;
        boolean itemDataValEmpty6 = false;
        if (dirtyFlagsOrItem3 != 0L) {
            if (item != null) {
                // item.data must be a CapsulePreferenceGroup or null; any other type throws
                // ClassCastException.
                itemData2 = (CapsulePreferenceGroup)item.data;
            }

            if (itemData2 != null) {
                itemDataVal4 = itemData2.flattenValues();
                groupName5 = itemData2.getGroup();
            }

            // Only a non-null string can count as empty; null values leave the flag false.
            if (itemDataVal4 != null) {
                itemDataValEmpty6 = itemDataVal4.isEmpty();
            }

            // Records the branch as bit 8 for empty or bit 4 for non-empty. For example, dirty 1
            // with empty values becomes 9, and 9 & 3 = 1, so later checks behave the same.
            if (dirtyFlagsOrItem3 != 0L) {
                if (itemDataValEmpty6) {
                    dirtyFlagsOrItem3 = 8L;
                } else {
                    dirtyFlagsOrItem3 = 4L;
                }

                dirtyFlags |= dirtyFlagsOrItem3;
            }

            // the values line is hidden when the group has an empty value list
            if (itemDataValEmpty6) {
                // Visibility is recomputed on every item change, so a reused row shows its values
                // again.
                itemDataNotNullVISVISIBLE5 = View.GONE;
            }
        }

        // Bit 2 comes only from invalidateAll, so the listener is installed on the first pass and
        // on later full invalidations.
        dirtyFlagsOrItemDataNotNullVISVISIBLE5 = dirtyFlags & 2L;
        if (dirtyFlagsOrItemDataNotNullVISVISIBLE5 != 0L) {
            this.mboundView0.setOnClickListener(this.mCallback46);
        }

        // Both texts and the visibility are written together whenever bit 1 or 2 was set.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, groupName5);
            TextViewBindingAdapter.setText(this.mboundView2, itemDataVal4);
            // For example, values "" give GONE, while values "x" keep VISIBLE.
            this.mboundView2.setVisibility(itemDataNotNullVISVISIBLE5);
        }

    }

    /**
     * sourceId is not checked. mItem is read at click time, so the current item receives item.V0
     * with the root context and "CONTENT". With no item, the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        LayoutItem item = this.mItem;
        if (item != null) {
            Context localContextItem1 = this.getRoot().getContext();
            item.V0(localContextItem1, "CONTENT");
        }

    }

    /**
     * No observable fields are registered, so this has nothing to react to.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
