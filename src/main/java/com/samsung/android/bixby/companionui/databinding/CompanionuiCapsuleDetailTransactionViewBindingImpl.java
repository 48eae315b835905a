/*
 * Fills a transaction row from a LayoutItem whose data is a TransactionActivity. setItem stores
 * the item, sets bit 1 of mDirtyFlags and requests a rebind. invalidateAll sets bit 2 and also
 * requests a rebind. executeBindings later snapshots and clears those bits, reads the item once,
 * converts the create date from seconds, and writes the texts and visibility. When bit 2 is set,
 * it also attaches the root's click listener, which calls V0 on the current item. Changes to
 * mDirtyFlags happen under the object's lock; mItem is assigned outside that lock.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.text.TextUtils;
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
import com.samsung.android.bixby.companion.marketplace.capsule.TransactionActivity;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.util.CommonUtil2;
import com.samsung.android.bixby.companionui.util.DateTimeUtil;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;

public class CompanionuiCapsuleDetailTransactionViewBindingImpl extends CompanionuiCapsuleDetailTransactionViewBinding implements ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Pending-work bits: 1 means the item changed and 2 means a full rebind, so mask 3 matches
     * either one. The field starts at -1 with every bit set, until the constructor's invalidateAll
     * replaces it with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    public CompanionuiCapsuleDetailTransactionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns 4 views indexed by binding position. No
        // included layouts or id-only views are declared, so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsuleDetailTransactionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the create-date view, 1 the primary view and 3 the secondary view, matching
        // the superclass parameter order. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // Clears the tags that mapBindings read to find each view.
        this.assiHomeDetailTransactionCreateDate.setTag(null);
        this.assiHomeDetailTransactionPrimary.setTag(null);
        this.assiHomeDetailTransactionSecondary.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // A single listener, built with this binding and source id 1, serves the whole lifetime of
        // the binding. It is attached in executeBindings.
        this.mCallback5 = new CallbackClickListener(this, 1);
        // Schedules the first binding pass, so the views get their null state and click listener
        // even before any setItem call.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bit 1 is dropped. Bit 2 alone still passes the
            // mask-3 checks, so the item values are rebound as well.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setItem or invalidateAll until executeBindings resets the flags
            // to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is handled here. Returning false reports that the variable was not set on
        // this binding.
        if (BR.item != variableId) {
            return false;
        }
        setItem((LayoutItem) variable);
        return true;
    }

    @Override // com.samsung.android.bixby.companionui.databinding.CompanionuiCapsuleDetailTransactionViewBinding
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // ORed under the same lock that executeBindings uses to read and clear the flags.
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners registered for BR.item, then requests a rebind that will run
        // executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered, so this reports that nothing changed.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String secondary;
        String createDateText;
        synchronized (this) {
            // Snapshots and clears the bits under the lock. A setItem that arrives during this
            // pass sets bits again and requests its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutItem layoutItem = this.mItem;
        String primary = null;
        boolean primaryVisible = false;
        long createDate = 0;
        // Item values are computed when bit 1 or bit 2 is set. Otherwise the locals stay null or
        // false and nothing is written below.
        if ((dirtyFlags & 3) != 0) {
            // A null item gives a null activity. Because data is cast, data of any other type
            // throws ClassCastException.
            TransactionActivity transactionActivity = layoutItem != null ? (TransactionActivity) layoutItem.data : null;
            if (transactionActivity != null) {
                // The raw create date is multiplied by 1000 before formatDate. For example, 90
                // becomes 90000, and an item without an activity passes 0.
                createDate = transactionActivity.getCreateDate();
                secondary = transactionActivity.getSecondary();
                primary = transactionActivity.getPrimary();
            } else {
                secondary = null;
            }
            // TextUtils.isEmpty treats null and zero-length text alike, so either case gives
            // false.
            boolean notEmpty = !TextUtils.isEmpty(primary);
            // The create date is in seconds
            createDateText = CommonUtil2.formatDate(getRoot().getContext(), createDate * 1000, DateTimeUtil.Type.ACTIVITY);
            primaryVisible = notEmpty;
        } else {
            secondary = null;
            createDateText = null;
        }
        // Writes the values computed above to the three TextViews. For a null item the texts are
        // null and setVisible receives false.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.assiHomeDetailTransactionCreateDate, createDateText);
            TextViewBindingAdapter.setText(this.assiHomeDetailTransactionPrimary, primary);
            ViewBindings2.setVisible(this.assiHomeDetailTransactionPrimary, primaryVisible);
            TextViewBindingAdapter.setText(this.assiHomeDetailTransactionSecondary, secondary);
            ViewBindings2.setVisible(this.assiHomeDetailTransactionSecondary, primaryVisible);
        }
        // The listener is attached only on a full invalidation. It is final and reads mItem when
        // clicked rather than when bound.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback5);
        }
    }

    @Override // com.samsung.android.bixby.companionui.generated.callback.ClickCallback
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads the item at click time, so a click after setItem acts on the newest item; with no
        // item, the click does nothing. sourceId is not checked because this binding has one
        // listener. V0 receives the root view's context and the string CONTENT.
        g_2 item = this.mItem;
        if (item != null) {
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }
}
