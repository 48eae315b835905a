/*
 * Fills the capsule preference row from a LayoutItem whose data is a CapsulePreference. The text
 * view shows the preference's getValue(), the heart toggle shows getState(), and the toggle's
 * content description switches between the add and remove strings. setItem and invalidateAll set
 * bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and touches only the views they mark. Bit 1 means the item changed and bit 2
 * means a full refresh, which is also the only case that attaches the row click listener. A click
 * on the root layout comes back through _internalCallbackOnClick.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companion.marketplace.capsule.CapsulePreference;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.HeartSelector;

public class CompanionuiCapsulePreferenceItemBindingImpl extends CompanionuiCapsulePreferenceItemBinding implements
    ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Click listener built once with source id 1 that forwards to _internalCallbackOnClick. It is
     * set on the root layout only during a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    /**
     * Pending-change bits guarded by synchronized(this). A value of 0 means the views already
     * match the current item.
     */
    private long mDirtyFlags;

    public CompanionuiCapsulePreferenceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // Maps the layout's three views into an array: index 0 is the root RelativeLayout, 1 is
        // the text view and 2 is the heart toggle.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsulePreferenceItemBindingImpl(DataBindingComponent bindingComponent,
        View root, Object[] bindings) {
        // Passes zero local fields, so no observable fields are watched and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0, (HeartSelector) bindings[2]);
        this.mDirtyFlags = -1L;
        // The tags used to find these views are cleared once the views are mapped; setRootTag then
        // tags the root with this binding.
        this.companionuiCapsuleDetailPreferenceDetailButton.setTag((Object) null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        setRootTag(root);
        this.mCallback4 = new CallbackClickListener(this, 1);
        // Schedules the first bind, so a new row gets its click listener even before an item is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any pending item bit. Bit 2 alone still passes
            // the (dirtyFlags & 3) test, so the item views are refreshed as well.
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
        // Only the item variable is recognised. Any other id returns false, so the caller can tell
        // the value was not applied.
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
            // Marks only the item bit, so the next bind refreshes the text, toggle and description
            // without re-attaching the click listener.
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
        String tmpstate = null;
        boolean value = false;
        String state = null;
        // The bits are read and reset together under the lock. A setItem that races with this bind
        // therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LayoutItem mItem = this.mItem;
        if ((dirtyFlags & 3) != 0) {
            CapsulePreference preference = null;
            if (mItem != null) {
                // Throws ClassCastException if the item's data is not a CapsulePreference.
                preference = (CapsulePreference) mItem.data;
            }
            // With no item or no preference, state stays null and value stays false. The text is
            // then cleared, the heart is given false and the description uses the add string.
            if (preference != null) {
                state = preference.getValue();
                value = preference.getState();
            }
            if ((dirtyFlags & 3) != 0) {
                if (value) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // For example, getState() returning true selects companionui_preferences_remove, and
            // false selects companionui_preferences_add.
            tmpstate = this.companionuiCapsuleDetailPreferenceDetailButton.getResources().getString(
                value ? CompanionUiStringIds.companionui_preferences_remove : CompanionUiStringIds.companionui_preferences_add);
        }
        if ((dirtyFlags & 3) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.companionuiCapsuleDetailPreferenceDetailButton.setContentDescription(tmpstate);
            }
            this.companionuiCapsuleDetailPreferenceDetailButton.setPreference(value);
            TextViewBindingAdapter.setText(this.mboundView1, state);
        }
        // Bit 2 is set only by invalidateAll, so the listener is attached once per full refresh
        // and not on every item change.
        if ((dirtyFlags & 2) != 0) {
            this.mboundView0.setOnClickListener(this.mCallback4);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // sourceId and the clicked view are not used because the root is the only clickable view.
        // A click while no item is set does nothing.
        g_2 item = this.mItem;
        if (item != null) {
            item.V0(getRoot().getContext(),
                "CONTENT");
        }
    }
}
