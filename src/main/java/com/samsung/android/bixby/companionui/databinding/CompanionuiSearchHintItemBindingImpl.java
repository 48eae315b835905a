/*
 * Binds one search hint row: a LinearLayout root with a single TextView, fed by a LayoutItem whose
 * data is a Hint. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and reads the Hint. It dims the
 * text to 0.4 alpha when the hint is not executable and passes the utterance and query to
 * DisplayController.setHighlightedText. A click on the root goes through CallbackClickListener to
 * _internalCallbackOnClick, which acts on whatever item is current at click time.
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

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companion.marketplace.search.Hint;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiSearchHintItemBindingImpl extends CompanionuiSearchHintItemBinding implements ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @Nullable
    private final View.OnClickListener mCallback1;

    /**
     * Bit 1 marks a new item and bit 2 a full invalidation; invalidateAll in the constructor
     * replaces the starting -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiSearchHintItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's two views, root at index 0 and text at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchHintItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning exactly 2 makes the next pass reattach the click listener and refresh the
            // text, because 2 & 3 = 2 is nonzero.
            mDirtyFlags = 2L;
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
        // Any other variable id is reported as not set, so the caller learns this layout has no
        // such variable.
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
        this.mItem = Item;
        synchronized(this) {
            // OR keeps a pending full invalidation: 2 | 1 = 3, so the next pass still reattaches
            // the listener.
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
        // The flags are copied and zeroed under the lock, so an item set during the pass marks the
        // binding dirty again instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        java.lang.String query = null;
        java.lang.String utterance = null;
        // AAFloat ends as 1.0 for an executable hint and 0.4 otherwise, including when there is no
        // item or no Hint.
        float AAFloat = 0f;
        boolean isExecutable = false;

        // Mask 3 covers both a new item and a full invalidation; a null item or data leaves query
        // and utterance null and isExecutable false.
        if ((dirtyFlags & 3L) != 0) {
                Hint itemData = null;

                // item.data is cast to Hint, so for this layout the data must be a Hint or null;
                // any other type throws ClassCastException.
                if (item != null) {
                    // read item.data
                    itemData = (Hint) item.data;
                }

                if (itemData != null) {
                    // read Hint.isExecutable()
                    isExecutable = itemData.isExecutable();
                    // read Hint.getUtterance()
                    utterance = itemData.getUtterance();
                    // read Hint.getQuery()
                    query = itemData.getQuery();
                }
                if((dirtyFlags & 3L) != 0) {
                    if(isExecutable) {
                            dirtyFlags |= 8L;
                        }
                        else {
                            dirtyFlags |= 4L;
                        }
                }


                    // read isExecutable ? 1.0f : 0.4f
                    AAFloat = ((isExecutable) ? (1.0f) : (0.4f));
        }
        // Only bit 2 attaches the listener, so a later setItem (flags 1) leaves it in place; the
        // callback reads mItem when clicked anyway.
        if ((dirtyFlags & 2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 3L) != 0) {
                    // setAlpha needs API level 11, hence the check on the build SDK.
                    if (getBuildSdkInt() >= 11) {
                            this.mboundView1.setAlpha(AAFloat);
                        }
                // Both strings may be null here when the item or its Hint is absent.
                com.samsung.android.sdk.smp.display.DisplayController.setHighlightedText(this.mboundView1,utterance,query,false,true,"companionui_roboto_medium");
        }
    }

    /**
     * sourceId and the clicked view are ignored. The item is read into a local once, so a
     * concurrent setItem cannot change it between the null check and the call.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LayoutItem item = mItem;

        // With no item bound, the click does nothing; otherwise V0 gets the root view's context
        // and the string "CONTENT".
        if (item != null) {
            item.V0(this.getRoot().getContext(),"CONTENT");
        }
    }
}
