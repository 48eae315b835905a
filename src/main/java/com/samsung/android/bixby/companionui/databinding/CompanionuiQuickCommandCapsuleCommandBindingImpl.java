/*
 * Binds a row whose item data is a plain String, shown as command text in a TextView inside a
 * LinearLayout. Clicking the LinearLayout is routed back through ClickCallback. The superclass
 * declares no view fields, so this class keeps both views itself. setItem and invalidateAll set
 * bits in mDirtyFlags and request a rebind, and executeBindings consumes them: bit 1 (item
 * changed) refreshes the text, and bit 2 (full refresh) also attaches the click listener.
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
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiQuickCommandCapsuleCommandBindingImpl extends
        CompanionuiQuickCommandCapsuleCommandBinding implements ClickCallback {

    // Included layouts
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ID
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    // Callbacks
    @Nullable
    private final View.OnClickListener mClickCallback;

    /**
     * Bit 1 marks an item change and bit 2 a full refresh. Guarded by this object's lock.
     */
    private long mDirtyFlags;
    /**
     * Layout root, index 0 of the mapped views; it receives the click listener.
     */
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Index 1 of the mapped views; shows the item's String data.
     */
    @NonNull
    private final TextView mboundView1;

    public CompanionuiQuickCommandCapsuleCommandBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 views, matching the two indexes read in the private
        // constructor.
        this(bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private CompanionuiQuickCommandCapsuleCommandBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Local field count 0: no observable fields are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        // Listeners
        mClickCallback = new CallbackClickListener(this, 1);
        // invalidateAll then overwrites this with 2. The first executeBindings attaches the
        // listener, and writes null text if no item has been set yet.
        mDirtyFlags = -1;
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click before an item is set does nothing. Otherwise the item's V0 gets the root view's
        // context and the fixed string CONTENT.
        g_2 item = mItem;
        if (item != null) {
            item.V0(getRoot().getContext(), "CONTENT");
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step, so a setItem during binding leaves bit 1
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LayoutItem item = mItem;

        String capsuleCommandText = null;

        long dirtyFlagsOr3 = (dirtyFlags & 3);
        if (dirtyFlagsOr3 != 0) {
            if (item != null) {
                // Unchecked cast: the item's data must be a String or null; any other type throws
                // ClassCastException.
                capsuleCommandText = (String) item.data;
            }
        }

        // Only a full refresh re-attaches the listener. After setItem alone, flags 1 give 1 & 2 =
        // 0 and this is skipped.
        if ((dirtyFlags & 2) != 0) {
            mboundView0.setOnClickListener(mClickCallback);
        }


        if (dirtyFlagsOr3 != 0) {
            // Writes null text when no item is set, for example after setItem(null).
            TextViewBindingAdapter.setText(mboundView1, capsuleCommandText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending bit 1 is replaced. Bit 2 already covers the text,
            // since executeBindings tests dirtyFlags & 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable LayoutItem item) {
        mItem = item;
        // OR keeps any pending bit 2. For example, flags 2 become 3, and the next pass still
        // attaches the listener.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other variable id returns false. A value that is not a LayoutItem throws on the
        // cast.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
