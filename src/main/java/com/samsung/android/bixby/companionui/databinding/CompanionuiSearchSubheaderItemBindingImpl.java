/*
 * Concrete binding for the search subheader row, holding three bound views and a dirty-flag word
 * that setItem, invalidateAll and executeBindings share. setVariable sends the BR.item id to
 * setItem, which stores the item, sets bit 1L, notifies BR.item observers and requests a rebind;
 * invalidateAll sets 2L instead. executeBindings takes and clears the flags under the lock and, if
 * either bit was set, reads the item's SubheadData and writes its title resource and count into
 * the two TextViews. Several setItem or invalidate calls before one pass collapse into a single
 * write, because the flags only accumulate until cleared.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.marketplace.search.data.SubheadData;

/**
 * Binds a LayoutItem whose data is a SubheadData: the title from titleResId and the count from
 * resultsCounter.
 */
public class CompanionuiSearchSubheaderItemBindingImpl extends CompanionuiSearchSubheaderItemBinding {

    /**
     * No includes and no id table: mapBindings finds the three bound views without a map of ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Shows the title resource.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows the count as text.
     */
    @NonNull
    private final TextView mboundView2;

    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings. Bit 1L
     * marks a new item and 2L a full rebind; 3L tests for either.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiSearchSubheaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views carry bindings: the root at index 0, the title at 1 and the count at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchSubheaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so the item's own changes never arrive through onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, so a pending 1L is dropped, but 2L alone still passes the
            // 3L test and the item is still read.
            mDirtyFlags = 2L;
        }
        // Requested after leaving the lock, so the lock is not held while scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the only variable; any other id returns false, and a value that is not a
        // LayoutItem throws ClassCastException.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable LayoutItem Item) {
        // Stored before the flag is set, so a pass that sees the flag also sees this item.
        this.mItem = Item;
        synchronized(this) {
            // ORed so that a pending full rebind (2L) survives.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setItem after this sets
        // them again and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutItem item = mItem;
        // Both stay 0 when the item or its data is null.
        int itemTitleResId = 0;
        int itemResultsCounter = 0;

        // Example: a fresh binding after invalidateAll holds 2L, and 2L & 3L = 2, so the views are
        // written; a pass with the word already 0 writes nothing.
        if ((dirtyFlags & 3L) != 0) {
                SubheadData itemData = null;
                if (item != null) {
                    // The cast requires item.data to be a SubheadData.
                    itemData = (SubheadData) item.data;
                }
                if (itemData != null) {
                    itemTitleResId = itemData.titleResId;
                    itemResultsCounter = itemData.resultsCounter;
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            // The int overload takes a string resource id, not a number to show.
            this.mboundView1.setText(itemTitleResId);
            // Example: resultsCounter 12 is shown as the text "12"; the adapter skips the write
            // when the view already shows the same characters.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, java.lang.String.valueOf(itemResultsCounter));
        }
    }
}
