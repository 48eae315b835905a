/*
 * Binds a LayoutItem whose data is a DiscoverLink to a one-line link row: a container and its
 * title text. Item changes set dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings
 * refreshes the title on either bit but attaches the click listener only on 0x2, because that
 * listener does not depend on the item. A tap on the container reaches _internalCallbackOnClick,
 * which hands the current item the context and the string CONTENT.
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
import com.samsung.android.bixby.companionui.widget.discovery.data.DiscoverLink;

public class CompanionuiDiscoverLinkBindingImpl extends CompanionuiDiscoverLinkBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Built once in the constructor and set on the container during the first full rebind. The
     * same instance serves every later item.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    public CompanionuiDiscoverLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CompanionuiDiscoverLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        mCallback18 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a full rebind; this is the only bit that attaches the click listener.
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
            // Only the item id is handled; any other id returns false.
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
            // The flag is raised before requestRebind so that the scheduled pass sees the new
            // item.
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
            mDirtyFlags = 0;
        }
        // Read once so that the title comes from one consistent item for the whole pass.
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        int itemTitleResId = 0;

        // Example: a null item or null data leaves itemTitleResId at 0, and that value is what
        // gets passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                DiscoverLink itemData = null;
                if (item != null) {
                    // The cast assumes the item's data is a DiscoverLink; any other type throws
                    // ClassCastException.
                    itemData = (DiscoverLink) item.data;
                }
                if (itemData != null) {
                    itemTitleResId = itemData.titleResId;
                }
        }
        // Runs only on a full rebind. Swapping items sets 0x1 alone, so the listener stays
        // attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the resource-id overload of setText, so the text is resolved from resources at
            // bind time.
            this.mboundView1.setText(itemTitleResId);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        g_2 item = mItem;
        if (item != null) {
            // Reads mItem when the tap happens, not when it was bound, so a tap after setItem acts
            // on the newest item. Nothing happens while no item is set.
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }
    /**
     * Starts as all ones and is overwritten by the call to invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
