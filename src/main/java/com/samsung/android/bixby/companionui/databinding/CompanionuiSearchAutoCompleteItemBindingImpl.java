/*
 * Concrete binding for the auto-complete row: it maps the row's three views, turns the
 * LayoutItem's AutoCompleteKeyword data into an icon and a keyword text, and forwards row clicks.
 * setItem and invalidateAll only set dirty bits and request a rebind. executeBindings later
 * snapshots and clears those bits under the object's lock and writes only the views the bits
 * cover. mDirtyFlags is the only hand-off between the setters and the binding pass. The click
 * listener is attached only on a full rebind (bit 0x2), which the constructor triggers.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.DrawableResources;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;

/**
 * Implements ClickCallback so that mCallback7, built with this binding and source id 1, has a
 * target; sourceId is not read because there is only one listener.
 */
public class CompanionuiSearchAutoCompleteItemBindingImpl extends CompanionuiSearchAutoCompleteItemBinding implements ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // dirty flags: 0x1L item, 0x2L full rebind, 0x4L/0x8L data.isRecent false/true
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CompanionuiSearchAutoCompleteItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 3 bound views into an array indexed 0 to 2, which the private
        // constructor casts to the row, icon and text views. Both static tables are null, so no
        // included layouts or id-only views are looked up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchAutoCompleteItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding uses to find the view; each bound view gets the same
        // treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        // Must stay after the listener is assigned, because the rebind it requests attaches
        // mCallback7 to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. The all-ones starting value is replaced by the
                // full-rebind bit, which the 0x3 mask in executeBindings still covers, so every
                // view is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is from a setItem or invalidateAll call until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is handled; any other id leaves the binding unchanged and returns
        // false.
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
        // The field is written before the dirty bit is raised, so the pass that sees bit 0x1 reads
        // the new item. A null item is accepted and gives empty text and the search icon.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings instead of running it, so several setItem calls
        // before the next pass collapse into one.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the super call registers 0 local observable fields and so there is
        // nothing to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a setItem that arrives during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataKeyword = null;
        java.lang.String queryStr = null;
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        android.content.Context mboundView1GetContext = null;
        com.samsung.android.bixby.companion.marketplace.search.AutoCompleteKeyword dataAutoCompleteKeyword = null;
        boolean dataIsRecent = false;
        Drawable dataIsRecentDrawable = null;

        // Bit 0x1 or 0x2 (mask 0x3) recomputes everything. Example: after setItem with a recent
        // keyword, the flags 0x1 pass the mask, isRecent is true and companionui_history_list is
        // chosen. A null item or null data keeps isRecent false and picks companionui_search_list.
        if ((dirtyFlags & 0x3L) != 0) {

            // item.data is cast without a type check, so it must hold an AutoCompleteKeyword or
            // null, or the cast throws ClassCastException.
            if (item != null) {
                // read item.data
                dataAutoCompleteKeyword =  (com.samsung.android.bixby.companion.marketplace.search.AutoCompleteKeyword) item.data;
            }

            if (dataAutoCompleteKeyword != null) {
                // read data.keyword
                dataKeyword = dataAutoCompleteKeyword.getKeyword();
                // read data.query
                queryStr = dataAutoCompleteKeyword.getQuery();
                // read data.isRecent
                dataIsRecent = dataAutoCompleteKeyword.isRecent();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(dataIsRecent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read context
            mboundView1GetContext = mboundView1.getContext();
            // read data.isRecent ? @drawable/companionui_history_list : @drawable/companionui_search_list
            dataIsRecentDrawable = AppCompatResources.getDrawable(mboundView1GetContext, dataIsRecent ? DrawableResources.companionui_history_list : DrawableResources.companionui_search_list);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Sets the icon chosen above, loaded through AppCompatResources with the icon view's
            // own context.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, dataIsRecentDrawable);
            // The keyword is the shown text, and the current query is passed with it along with
            // the companionui_roboto_medium font name. This row passes false as the first flag,
            // where the capsule row's name passes true.
            com.samsung.android.sdk.smp.display.DisplayController.setHighlightedText(this.mboundView2, dataKeyword, queryStr, false, false, "companionui_roboto_medium");
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached to the whole row (view 0) only on a full rebind, since mCallback7 does not
            // change after construction.
            this.mboundView0.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewmodel
        com.airbnb.lottie.model.animatable.g_2 viewmodel = mItem;

        // mItem is read once into a local, so a concurrent setItem cannot swap it between the null
        // check and the call.
        itemJavaLangObjectNull = (viewmodel) != (null);
        // A null item makes the click do nothing; otherwise V0 is called with the root view's
        // context and the fixed tag "SEARCH".
        if (itemJavaLangObjectNull) {
            // context
            android.content.Context viewmodelGetRootContext = getRoot().getContext();

            // callback
            viewmodel.V0(viewmodelGetRootContext, "SEARCH");
        }
    }
}
