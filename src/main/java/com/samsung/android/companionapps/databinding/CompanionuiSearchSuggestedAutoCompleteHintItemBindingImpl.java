/*
 * Binds one auto-complete hint row. A LayoutItem arrives through setItem or setVariable.
 * executeBindings then casts the item's data to AutoCompleteHint and pushes its icon URL into the
 * icon view, and its keyword and query into the text view. A bitmask of dirty flags, guarded by
 * synchronized(this), records what changed: bit 0x1 for a new item, and bit 0x2 for a full refresh
 * that also attaches the row click listener. Setters mark bits and request a rebind.
 * executeBindings reads and clears the bits in one locked step. A tap on the root row reaches
 * _internalCallbackOnClick, which forwards to whatever item is current at that moment.
 */
package com.samsung.android.companionapps.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companionui.widget.CapsuleIconView;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.companionapps.BR;
import com.samsung.android.companionapps.generated.callback.OnClickListener;

public class CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl extends CompanionuiSearchSuggestedAutoCompleteHintItemBinding implements OnClickListener.Listener {

    /**
     * Both tables are null, so mapBindings is told there are no included layouts and no extra
     * id-only views to collect.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CapsuleIconView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the bindings array: slot 0 is the root LinearLayout, slot 1 the icon
        // view and slot 2 the text view, which the private constructor reads back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchSuggestedAutoCompleteHintItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tells the base class that this binding watches no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CapsuleIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag ties the root view back to this binding, after the three child references are
        // captured.
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // The listener is created before invalidateAll, so the first executeBindings pass, which
        // sees bit 0x2, has a non-null listener to attach. The 1 given to it is the sourceId later
        // passed to _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the all-ones starting value of mDirtyFlags
                // with just 0x2. That value still passes both 0x3 checks in executeBindings, so a
                // full refresh rebinds the texts as well as the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted, and any other id returns false so the caller knows
        // it was not used. The cast throws ClassCastException when the value is not a LayoutItem.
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
        // The field is written before the flag is set and the rebind requested, so the next pass
        // reads the new item.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 alone rebinds the icon and text but skips reattaching the listener, because
            // 0x1 & 0x2 is 0.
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
        // Copying and zeroing the flags under the lock means a setItem that arrives during this
        // pass sets a fresh bit, which the next pass handles instead of it being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxMItemDataIconUrl = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxMItemDataQuery = null;
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        com.samsung.android.bixby.companion.marketplace.search.AutoCompleteHint androidXDatabindingViewDataBindingSafeUnboxMItemData = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxMItemDataKeyword = null;

        // For example, flags 0x1 from setItem give 0x1 & 0x3 = 1, so the hint is reread; flags 0x2
        // from invalidateAll give 2, so it is reread as well.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read item != null
                    boolean itemJavaLangObjectNull = false;
                    // read item
                    itemJavaLangObjectNull = (item) == (null);
                    // A null item leaves all three strings null, and they are still written to the
                    // views below.
                    if (itemJavaLangObjectNull) {
                    }
                    else {

                            // read (item.data)
                            java.lang.Object itemData = item.data;


                            // read (item.data) as androidXDatabindingViewDataBindingSafeUnboxMItemData
                            androidXDatabindingViewDataBindingSafeUnboxMItemData = ((com.samsung.android.bixby.companion.marketplace.search.AutoCompleteHint) (itemData));
                    }


                    // The cast above throws ClassCastException when item.data holds another type.
                    // A null data field passes the cast and leaves the three strings null.
                    if (androidXDatabindingViewDataBindingSafeUnboxMItemData != null) {
                        // read androidXDatabindingViewDataBindingSafeUnboxMItemData.keyword
                        androidXDatabindingViewDataBindingSafeUnboxMItemDataKeyword = androidXDatabindingViewDataBindingSafeUnboxMItemData.getKeyword();
                        // read androidXDatabindingViewDataBindingSafeUnboxMItemData.iconUrl
                        androidXDatabindingViewDataBindingSafeUnboxMItemDataIconUrl = androidXDatabindingViewDataBindingSafeUnboxMItemData.getIconUrl();
                        // read androidXDatabindingViewDataBindingSafeUnboxMItemData.query
                        androidXDatabindingViewDataBindingSafeUnboxMItemDataQuery = androidXDatabindingViewDataBindingSafeUnboxMItemData.getQuery();
                    }
            }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only a full refresh attaches the listener. The listener reads mItem at click time,
            // so a later setItem needs no reattach.
            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setImageUrl(androidXDatabindingViewDataBindingSafeUnboxMItemDataIconUrl);
            // The text view gets the keyword and query together, along with the fixed arguments
            // false, true and null.
            com.samsung.android.sdk.smp.display.DisplayController.setHighlightedText(this.mboundView2, androidXDatabindingViewDataBindingSafeUnboxMItemDataKeyword, androidXDatabindingViewDataBindingSafeUnboxMItemDataQuery, false, true, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        LayoutItem item = mItem;



        // mItem was copied into a local once, so a concurrent setItem cannot turn it null between
        // this check and the call. sourceId is never consulted, since this binding creates only
        // the one listener with id 1.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            // The item gets the root view's context and the fixed string CONTENT. When no item is
            // set, a click does nothing.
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
