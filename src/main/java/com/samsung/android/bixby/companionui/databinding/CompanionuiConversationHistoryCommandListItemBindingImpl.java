/*
 * Fills a conversation history command row from a LayoutItem whose data is a HistoryCommand. The
 * utterance goes into asr and the getNlg() text into nlg, and each view whose text is null or
 * empty is hidden. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and writes both views when bit 1
 * (item changed) or bit 2 (full refresh) is set. There are no watched fields and no click
 * handling.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.bixby.companion.conversationhistory.HistoryCommand;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;

public class CompanionuiConversationHistoryCommandListItemBindingImpl extends CompanionuiConversationHistoryCommandListItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public CompanionuiConversationHistoryCommandListItemBindingImpl(
        @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three views into an array: index 0 is the root ConstraintLayout, 1 is asr and 2 is
        // nlg.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private CompanionuiConversationHistoryCommandListItemBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.asr.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.nlg.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, which still passes the (dirtyFlags & 3) check,
            // so a full refresh rewrites both text views.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Sets the item bit so the next bind rewrites both views from the new item.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        long dirtyFlags;
        boolean nlgVisible;
        String nlgText;
        boolean asrVisible;
        String asrText;
        // The bits are read and reset together under the lock, so a setItem that arrives during
        // the bind requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutItem mItem = this.mItem;
        if ((dirtyFlags & 3) != 0) {
            HistoryCommand historyCommand = null;
            if (mItem != null) {
                // Throws ClassCastException if the data is not a HistoryCommand.
                historyCommand = (HistoryCommand) mItem.data;
            }
            nlgText = null;
            asrText = null;
            if (historyCommand != null) {
                nlgText = historyCommand.getNlg();
                asrText = historyCommand.getUtterance();
            }
            // isEmpty is true for null or empty text, and the flags are then negated to mean
            // "shown". For example, utterance "call home" with an empty NLG text shows asr with
            // "call home" and hides nlg.
            nlgVisible = TextUtils.isEmpty(nlgText);
            asrVisible = TextUtils.isEmpty(asrText);
            nlgVisible = !nlgVisible;
            asrVisible = !asrVisible;
        } else {
            // When neither bit is set the views are left untouched; these defaults only give the
            // locals a definite value.
            nlgVisible = false;
            nlgText = null;
            asrVisible = false;
            asrText = null;
        }
        // A null item clears both texts and passes false to setVisible for both views.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.asr, asrText);
            ViewBindings2.setVisible(this.asr, asrVisible);
            TextViewBindingAdapter.setText(this.nlg, nlgText);
            ViewBindings2.setVisible(this.nlg, nlgVisible);
        }
    }
}
