/*
 * Shows a LayoutItem in the hint layout and routes clicks on the root back to the item. The item's
 * data, cast to String and passed through CommonUtil2.toSpannableWithoutBraces, becomes the
 * TextView's text. A CallbackClickListener on the root LinearLayout calls
 * _internalCallbackOnClick. setItem sets bit 1 of mDirtyFlags and invalidateAll sets bit 2;
 * executeBindings takes and clears both under the lock before touching any view. The listener is
 * set only on bit 2, so it is installed at construction and after invalidateAll but not on an item
 * change.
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
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.util.CommonUtil2;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiHintBindingImpl extends CompanionuiHintBinding implements ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id. mapBindings fills slot 0 with the root and slot 1 with the
     * TextView.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * A single listener built in the constructor and reused on every rebind. Its id 1 arrives as
     * sourceId and is not checked.
     */
    @Nullable
    private final View.OnClickListener mCallback17;

    @Override // com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Reads the item at click time, so a click after setItem(null) does nothing.
        LayoutItem item = this.mItem;
        if (item != null) {
            // Passes the root view's context and the fixed string "CONTENT" to V0.
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }

    @Override // com.samsung.android.bixby.companionui.databinding.CompanionuiHintBinding
    public void setItem(@Nullable LayoutItem layoutItem) {
        this.mItem = layoutItem;
        // The flag changes under the lock that executeBindings uses for its snapshot, so the bit
        // is not lost between its read and its reset.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller learns that this binding has no such variable.
        if (BR.item != variableId) {
            return false;
        }
        setItem((LayoutItem) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, which drops a pending bit 1. Bit 2 still passes the
            // dirtyFlags & 3 check, so the text is refreshed anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public CompanionuiHintBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CompanionuiHintBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0);
        // Temporary: invalidateAll below replaces it with 2.
        this.mDirtyFlags = -1;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) bindings[1];
        this.mboundView1 = textView;
        textView.setTag(null);
        setRootTag(view);
        // Created before invalidateAll schedules the first rebind, which installs it on the root
        // through bit 2.
        this.mCallback17 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        String text;
        CharSequence charSequence;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setItem made during this pass
            // sets a fresh bit and gets another rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutItem layoutItem = this.mItem;
        // For example, after only setItem, dirtyFlags is 1: textFlags is 1, so the text updates, while dirtyFlags & 2 is 0,
        // so the listener is skipped.
        long textFlags = dirtyFlags & 3;
        if (textFlags != 0) {
            if (layoutItem != null) {
                // The cast throws ClassCastException if data holds anything but a String or null.
                text = (String) layoutItem.data;
            } else {
                text = null;
            }
            charSequence = CommonUtil2.toSpannableWithoutBraces(text);
        } else {
            charSequence = null;
        }
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback17);
        }
        if (textFlags != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.mboundView1, charSequence);
        }
    }
}
