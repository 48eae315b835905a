/*
 * Binds a LayoutItem whose data is a DiscoverHeader to a header row made of a title text, a
 * trailing image and a clickable container. setItem, or setVariable with the item id, stores the
 * item and marks bit 0x1 dirty; invalidateAll marks bit 0x2. executeBindings checks both bits
 * through the 0x3 mask and refreshes all three views. The row is focusable and clickable, and the
 * image visible, only when the header reports hasViewMoreAction. A tap goes through mCallback3 to
 * _internalCallbackOnClick, which hands the current item the context and the string VIEW_MORE.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.discovery.data.DiscoverHeader;

public class CompanionuiDiscoverHeaderBindingImpl extends CompanionuiDiscoverHeaderBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * These views are taken by position from the bindings array: 0 is the root, 1 the title and 2
     * the image.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * One listener is reused across every rebind. The source id 1 given to it is not checked by
     * the click handler.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public CompanionuiDiscoverHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiDiscoverHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        mCallback3 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 means rebind everything. It still passes the 0x3 mask when no item has been
            // set.
            mDirtyFlags = 0x2L;
        }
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
            // Returns false for any other id, telling the caller this binding does not handle that
            // variable.
            if (BR.item == variableId) {
                setItem((com.samsung.android.bixby.companionui.widget.base.LayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.LayoutItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets the flag first, then notifies observers, then schedules the rebind that will
            // read the flag.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setItem call made during this
            // pass marks a new rebind instead of being lost.
            mDirtyFlags = 0;
        }
        // Reading the field once makes the whole pass use a single item.
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        boolean itemHasViewMoreAction = false;
        int itemTitleResId = 0;
        int roViewGone = 0;

        // With a null item or null data the defaults stay: title id 0, no view-more action, and an
        // INVISIBLE image.
        if ((dirtyFlags & 0x3L) != 0) {
                DiscoverHeader itemData = null;
                if (item != null) {
                    // The cast assumes the item's data is a DiscoverHeader; any other type throws
                    // ClassCastException.
                    itemData = (DiscoverHeader) item.data;
                }
                if (itemData != null) {
                    itemTitleResId = itemData.titleResId;
                    itemHasViewMoreAction = itemData.hasViewMoreAction;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemHasViewMoreAction) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // For example, hasViewMoreAction true gives VISIBLE. False gives INVISIBLE, so the
                // image still keeps its space in the row.
                roViewGone = ((itemHasViewMoreAction) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setFocusable(itemHasViewMoreAction);
            // Attaches mCallback3 and sets clickable from the same flag, so rows without a
            // view-more action ignore taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, mCallback3, itemHasViewMoreAction);
            this.mboundView1.setText(itemTitleResId);
            this.mboundView2.setVisibility(roViewGone);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        g_2 item = mItem;
        if (item != null) {
            // Runs only while an item is set. The context comes from the root view, so the call
            // works without a reference to an activity.
            item.V0(getRoot().getContext(), "VIEW_MORE");
        }
    }
    /**
     * Starts as all ones and is overwritten by the call to invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
