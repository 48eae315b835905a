/*
 * Binds the max-error item layout, whose root is a QuickCommandTipCard. The only binding work is
 * calling setView(0) on that card during a full refresh; the item is stored but never read.
 * invalidateAll sets bit 2 in mDirtyFlags and requests a rebind. executeBindings clears the flags
 * under the object lock before acting on them.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandTipCard;

public class CompanionuiQuickCommandEditCommandMaxErrorItemBindingImpl extends
        CompanionuiQuickCommandEditCommandMaxErrorItemBinding {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Only bit 2 (full refresh) is ever acted on; setItem sets no bit.
     */
    private long mDirtyFlags;
    @NonNull
    private final QuickCommandTipCard mboundView0;

    public CompanionuiQuickCommandEditCommandMaxErrorItemBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view to collect: the tip card root at index 0.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
        );
    }

    private CompanionuiQuickCommandEditCommandMaxErrorItemBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0);
        mboundView0 = (QuickCommandTipCard) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll overwrites this with 2, so the first pass calls setView(0).
        mDirtyFlags = -1;
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs once per invalidateAll; item changes never reach this branch.
        if ((dirtyFlags & 2) != 0) {
            mboundView0.setView(0);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable AppendableTextItem item) {
        // No dirty bit, notification or rebind follows. A new item changes nothing on screen, and
        // hasPendingBindings keeps its previous answer.
        mItem = item;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false. A value that is not an AppendableTextItem throws on the cast.
        if (BR.item == variableId) {
            setItem((AppendableTextItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
