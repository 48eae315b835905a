/*
 * Shows the capsule detail hint section from a ContainerItem whose data is a Hint. Setting an item
 * marks it dirty and requests a rebind. executeBindings then takes the flags under the lock and
 * uses Hint.getHasMoreHints to show or hide the "view all" button and to enable the row. The whole
 * item goes to the utterance list. A row click goes through mCallback1 to
 * _internalCallbackOnClick, which forwards to the item. With no item or no Hint, the button is
 * hidden and the row is not focusable.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companion.marketplace.capsule.Hint;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public class CompanionuiCapsuleDetailHintBindingImpl extends CompanionuiCapsuleDetailHintBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.marketplace.MarketUtteranceListView mboundView3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public CompanionuiCapsuleDetailHintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout, hint row, the view-all image at index 2 that goes to the
        // superclass constructor, and the utterance list at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CompanionuiCapsuleDetailHintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.companionuiCapsuleDetailSuggestedHintViewAllButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.samsung.android.bixby.companionui.widget.marketplace.MarketUtteranceListView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickCallback and source id 1 before invalidateAll, so
        // the first pass already has the listener to attach.
        mCallback1 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test, so the next pass rewrites all four bindings.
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
            // Only BR.item is accepted; a value that is not a ContainerItem throws
            // ClassCastException on this cast.
            setItem((com.samsung.android.bixby.companionui.widget.base.ContainerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.ContainerItem Item) {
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
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a racing setItem re-flags and re-requests
        // instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContainerItem item = mItem;
        long itemDirty = dirtyFlags & 0x3L;
        boolean dataHasMoreHints;
        int dataHasMoreHintsVISIBLEViewGONE = 0;

        if (itemDirty != 0) {
            Hint data;
            if (item != null) {
                // Unchecked cast: data of any type other than Hint throws ClassCastException.
                data = (Hint) item.data;
            } else {
                data = null;
            }
            if (data != null) {
                dataHasMoreHints = data.getHasMoreHints();
            } else {
                // A missing item or Hint counts as no more hints; e.g. item null gives GONE, not
                // focusable, and clickable false.
                dataHasMoreHints = false;
            }
            dirtyFlags |= dataHasMoreHints ? 0x8L : 0x4L;
            // the "view all" button is only shown when there are more hints
            if (!dataHasMoreHints) {
                dataHasMoreHintsVISIBLEViewGONE = View.GONE;
            }
        } else {
            // Defaults only for definite assignment; the writes below use the same 0x3 test and
            // are skipped here.
            dataHasMoreHints = false;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.companionuiCapsuleDetailSuggestedHintViewAllButton.setVisibility(dataHasMoreHintsVISIBLEViewGONE);
            // The same flag sets focusability and is passed as the clickable argument with
            // mCallback1, so the row is focusable and clickable only while more hints exist.
            this.mboundView1.setFocusable(dataHasMoreHints);
            ViewBindingAdapter.setOnClick(this.mboundView1, mCallback1, dataHasMoreHints);
            // Receives the raw item, null included, rather than the unpacked Hint.
            this.mboundView3.setHint(item);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ContainerItem item = mItem;
        // A null item makes the click a no-op.
        boolean itemJavaLangObjectNull = false;
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // Passes the root view's context and the literal "VIEW_MORE" to item.V0; sourceId is
            // not checked, since mCallback1 is the only callback this binding creates.
            item.V0(getRoot().getContext(), "VIEW_MORE");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.data.hasMoreHints ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): item.data.hasMoreHints ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
