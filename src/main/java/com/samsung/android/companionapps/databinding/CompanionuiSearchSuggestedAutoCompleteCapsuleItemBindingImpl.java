/*
 * Fills one auto-complete suggestion row from a LayoutItem whose data is an auto-complete capsule.
 * Its icon URL goes to an icon view, and its keyword, together with the query, goes to a
 * highlighted-text call on a text view. The root row gets a click listener that forwards to
 * _internalCallbackOnClick. Setting the item marks bit 0x1 and requests a rebind. executeBindings
 * copies and clears the flags, reads the capsule fields once, attaches the listener only on a pass
 * with bit 0x2 set, and updates the icon and text whenever any bit is set.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.generated.callback.OnClickListener;

public class CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl extends CompanionuiSearchSuggestedAutoCompleteCapsuleItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because all three views are found through binding tags rather than by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.CapsuleIconView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the bindings array size: the row, the icon and the text in slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchSuggestedAutoCompleteCapsuleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.bixby.companionui.widget.CapsuleIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 sets the listener bit and, through the 0x3 mask, also triggers the icon and text
            // update.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.samsung.android.bixby.companionui.widget.base.LayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.LayoutItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only bit 0x1, so later item changes redo the icon and text but do not attach
            // the click listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        java.lang.String itemDataKeyword = null;
        java.lang.String itemDataKeywordIconUrl = null;
        com.samsung.android.bixby.companion.marketplace.search.AutoCompleteCapsule itemData = null;
        java.lang.String itemDataKeywordQuery = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // item.data is cast to the capsule type, so data of another type throws
                // ClassCastException here. A null item or null data leaves all three strings null.
                if (item != null) {
                    // read item.data
                    itemData = ((com.samsung.android.bixby.companion.marketplace.search.AutoCompleteCapsule) item.data);
                }


                if (itemData != null) {
                    // read item.data.keyword
                    itemDataKeyword = itemData.getKeyword();
                    // read item.data.iconUrl
                    itemDataKeywordIconUrl = itemData.getIconUrl();
                    // read item.data.query
                    itemDataKeywordQuery = itemData.getQuery();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only when 0x2 is set, as on the first pass after invalidateAll, because the
            // listener object never changes.
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null item or null data, both calls receive null strings.
            this.mboundView1.setImageUrl(itemDataKeywordIconUrl);
            com.samsung.android.sdk.smp.display.DisplayController.setHighlightedText(this.mboundView2, itemDataKeyword, itemDataKeywordQuery, true, false, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        g_2 item = mItem;



        // mItem is read at click time, so a click acts on whatever item is set then, even before a
        // pending rebind has run.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            // Passes the root view's context and the fixed string CONTENT. Nothing happens when no
            // item is set.
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
