/*
 * Binds a quick-command capsule row. The item is a LayoutItem whose data holds a
 * QuickCommandCapsule, which supplies the name text and the icon URL. A click on the container is
 * routed back through ClickCallback. setItem and invalidateAll set bits in mDirtyFlags and request
 * a rebind. executeBindings later reads and clears those bits under the object lock and updates
 * only the views the set bits cover: bit 1 means the item changed, and bit 2 means a full refresh
 * that also attaches the click listener.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companion.quickcommand.QuickCommandCapsule;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.widget.CapsuleIconView;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiQuickCommandCapsuleBindingImpl extends CompanionuiQuickCommandCapsuleBinding
        implements ClickCallback {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // Callbacks
    @Nullable
    private final View.OnClickListener mClickCallback;

    /**
     * Pending-change bits: 1 for a new item, 2 for a full refresh. They are read and cleared only
     * while holding this object's lock.
     */
    private long mDirtyFlags;

    public CompanionuiQuickCommandCapsuleBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        );
    }

    private CompanionuiQuickCommandCapsuleBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The mapped views are handed over in the superclass parameter order: index 0 is the
        // container, 1 the icon and 2 the name.
        super(
                bindingComponent,
                root,
                0,
                (LinearLayout) bindings[0],
                (CapsuleIconView) bindings[1],
                (TextView) bindings[2]);
        // Clears the binding tags on the three bound views.
        assistanthomeCapsuleItemContainer.setTag(null);
        quickcommandCapsuleItemCapsuleIcon.setTag(null);
        quickcommandCapsuleItemCapsuleName.setTag(null);
        setRootTag(root);
        // Listeners
        mClickCallback = new CallbackClickListener(this, 1);
        // invalidateAll replaces this at once with exactly bit 2. The first executeBindings
        // therefore attaches the click listener and writes the icon and name, which are null if no
        // item has been set yet.
        mDirtyFlags = -1;
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mItem once into a local so the null check and the call see the same reference. A
        // click before any item is set does nothing; otherwise V0 receives the root view's context
        // and the fixed string CONTENT.
        g_2 item = mItem;
        if (item != null) {
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step. A setItem that runs during binding
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LayoutItem item = mItem;
        String capsuleName = null;
        String capsuleIcon = null;

        // Either bit forces the text and icon to be recomputed. For example, flags 1 after setItem
        // give 1 & 3 = 1, and flags 2 after invalidateAll give 2 & 3 = 2.
        long dirtyFlagsOr3 = (dirtyFlags & 3);
        if (dirtyFlagsOr3 != 0) {
            QuickCommandCapsule capsule = null;
            if (item != null) {
                // Unchecked cast: data other than a QuickCommandCapsule (or null) throws
                // ClassCastException here.
                capsule = (QuickCommandCapsule) item.data;
            }

            // With no item or no capsule, the name and icon stay null, and those nulls are pushed
            // to the views below.
            if (capsule != null) {
                capsuleName = capsule.getName();
                capsuleIcon = capsule.getIconUrl();
            }
        }

        // The listener is attached only on a full refresh. A later setItem alone gives flags 1 and
        // 1 & 2 = 0, so the existing listener stays in place.
        if ((dirtyFlags & 2) != 0) {
            assistanthomeCapsuleItemContainer.setOnClickListener(mClickCallback);
        }

        if (dirtyFlagsOr3 != 0) {
            quickcommandCapsuleItemCapsuleIcon.setImageUrl(capsuleIcon);
            TextViewBindingAdapter.setText(quickcommandCapsuleItemCapsuleName, capsuleName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped. Bit 2 still covers the text
            // and icon refresh, because executeBindings tests dirtyFlags & 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * No observable fields are tracked (the local field count is 0), so there is nothing to react
     * to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable LayoutItem item) {
        mItem = item;
        // Adds bit 1 without clearing bit 2: pending flags 2 become 3, and the next pass still
        // binds the listener.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Observers of BR.item are told first; requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is known, and any other id returns false. A value that is not a
        // LayoutItem throws on the cast.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
