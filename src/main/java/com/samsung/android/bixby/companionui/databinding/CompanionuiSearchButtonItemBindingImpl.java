/*
 * Concrete binding for the search button row: it shows a string resource named by the LayoutItem's
 * data on a Button and forwards button clicks. setItem and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits under the lock, then sets
 * the button text on bit 0x1 or 0x2. The click listener is attached only on the full-rebind bit
 * 0x2, which the constructor raises.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;

public class CompanionuiSearchButtonItemBindingImpl extends CompanionuiSearchButtonItemBinding implements ClickCallback {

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
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    // dirty flags: 0x1L item, 0x2L full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CompanionuiSearchButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the 2 bound views, indexed 0 for the row and 1 for the button; no
        // included layouts or id-only views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        // Runs after mCallback47 is assigned, because the rebind it requests attaches that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with only the full-rebind bit, which still
                // passes the 0x3 mask, so both the text and the listener are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setItem or invalidateAll call until executeBindings resets the field
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is handled; any other id returns false without touching the
        // binding.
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
        // Stored before the dirty bit is set, so the next pass reads this value.
        // notifyPropertyChanged tells any listeners on BR.item, and requestRebind schedules the
        // pass.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the super call registers 0 observable fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot-and-clear under the lock, so a setItem that arrives during the pass raises
            // a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        android.content.Context getRootContext = null;
        java.lang.Integer dataInt = null;
        int androidxDatabindingViewDataBindingSafeUnboxJavaLangInteger = 0;
        java.lang.String contextRootGetString1 = null;

        // Precondition: item.data holds a string resource id as an Integer. Example: data set to
        // the id of a label string makes getString return that label for the button. With a null
        // item or data, safeUnbox yields 0 and getString is then called with 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // Unchecked cast: data of any type other than Integer or null throws
                // ClassCastException.
                if (item != null) {
                    // read item.data
                    dataInt = (java.lang.Integer) item.data;
                }

                // read ViewDataBinding.safeUnbox(data)
                androidxDatabindingViewDataBindingSafeUnboxJavaLangInteger = ViewDataBinding.safeUnbox(dataInt);

                // read getRoot().getContext()
                getRootContext = getRoot().getContext();
                // read getRoot().getContext().getString(ViewDataBinding.safeUnbox(data))
                contextRootGetString1 = getRootContext.getString(androidxDatabindingViewDataBindingSafeUnboxJavaLangInteger);
        }
        // The listener goes on the button itself (view 1), not on the row, and only on a full
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Sets the looked-up string whenever the item or a full rebind is pending.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contextRootGetString1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewmodel
        com.samsung.android.bixby.companionui.widget.base.LayoutItem viewmodel = mItem;

        // Reads mItem once, so the null check and the call see the same item.
        itemJavaLangObjectNull = (viewmodel) != (null);
        // A null item ignores the click; otherwise V0 gets the root view's context and the fixed
        // tag "VIEW_MORE".
        if (itemJavaLangObjectNull) {
            // context
            android.content.Context viewmodelGetRootContext = getRoot().getContext();

            // callback
            viewmodel.V0(viewmodelGetRootContext, "VIEW_MORE");
        }
    }
}
