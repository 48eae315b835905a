/*
 * Connects the add-command button to its item. The constructor builds one click listener with
 * source id 1, and the first executeBindings after invalidateAll attaches it to the root
 * LinearLayout. On a click the listener calls _internalCallbackOnClick, which reads whatever item
 * is current at that moment, so setItem only records a dirty bit and needs no view update.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;

public class CompanionuiQcEditAddCommandItemBindingImpl extends CompanionuiQcEditAddCommandItemBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new item and bit 0x2 marks a full invalidate. The initial -1 makes every bit
     * dirty until the first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback21;

    public CompanionuiQcEditAddCommandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CompanionuiQcEditAddCommandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
        );
        this.addCommandButton.setTag(null);
        setRootTag(root);
        mCallback21 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidate bit, which is the bit executeBindings checks
                // before attaching the listener.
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
        if (BR.item == variableId) {
            setItem((AppendableTextItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable AppendableTextItem Item) {
        this.mItem = Item;
        synchronized(this) {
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
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A null item makes the click do nothing; otherwise V0 gets the root view's context and
        // the string CONTENT.
        g_2 item = mItem;
        if (item != null) {
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x2 is 0, so the listener
        // already attached stays in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addCommandButton.setOnClickListener(mCallback21);
        }
    }
}
