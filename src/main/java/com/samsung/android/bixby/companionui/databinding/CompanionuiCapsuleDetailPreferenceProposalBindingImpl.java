/*
 * Binds a preference-proposal row: a root LinearLayout, a ProgressOnCloseButton, two TextViews and
 * a Button, all filled from a LayoutItem whose data is cast to PreferenceProposal. setItem and
 * changes to an observed Boolean field each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then reads the item, registers that Boolean field for change tracking, and
 * updates only the views whose bits are set. While the Boolean is true, both buttons are disabled
 * and the Button shows the learning text. Clicks on the two buttons come back through
 * _internalCallbackOnClick, which calls the item's V0 with a string that names the button.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.firebase.b;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.widget.ProgressOnCloseButton;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

/**
 * Implements ClickCallback so that the two CallbackClickListener objects built in the constructor
 * can send clicks back into this binding by id.
 */
public class CompanionuiCapsuleDetailPreferenceProposalBindingImpl extends CompanionuiCapsuleDetailPreferenceProposalBinding implements ClickCallback {

    /**
     * There are no included layouts and no id-only views, so mapBindings collects just the five
     * tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ProgressOnCloseButton mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final Button mboundView4;
    // callbacks
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback20;
    /**
     * Bit 0x1 means the observed processing field changed, 0x2 means an item was set, and 0x4
     * means invalidateAll asked for a full rebind. The field starts as all ones until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1;

    public CompanionuiCapsuleDetailPreferenceProposalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 makes mapBindings return an array of five views, at indices 0 to 4, which the
        // private constructor casts in order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsuleDetailPreferenceProposalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is the processing-state field
        // that executeBindings registers.
        super(bindingComponent, root, 1);
        mboundView0 = (LinearLayout) bindings[0];
        // Each view's layout tag is cleared once the view has been found and stored in its field.
        mboundView0.setTag(null);
        mboundView1 = (ProgressOnCloseButton) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (Button) bindings[4];
        mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new CallbackClickListener(this, 1);
        mCallback20 = new CallbackClickListener(this, 2);
        // Sets 0x4 so that the first executeBindings pass fills every view and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the flags instead of ORing them; 0x4 alone reaches every branch of
            // executeBindings, because each mask tested there (0x7, 0x6, 0x4) includes it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.item is accepted; any other id is ignored, and the false result tells the caller
        // that this layout has no such variable.
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not a LayoutItem throws ClassCastException here.
            setItem((LayoutItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x2 makes the next pass reread the item's data, both names and the processing
            // state.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's item property, then schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable field, the one that updateRegistration(0, ...) attaches in
        // executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangePreferenceProposalExtKtGetProcessingStateItemData((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePreferenceProposalExtKtGetProcessingStateItemData(ObservableField<Boolean> PreferenceProposalExtKtGetProcessingStateitemData, int fieldId) {
        // Only a whole-value change (BR._all) marks 0x1. Returning true is what makes the base
        // class schedule a rebind; returning false makes it ignore the event.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemPreferenceGroupName = null;
        ObservableField<java.lang.Boolean> PreferenceProposalExtKtGetProcessingStateitemData = null;
        java.lang.String ItemPreference = null;
        com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal ItemData = null;
        com.samsung.android.bixby.companionui.widget.base.LayoutItem Item = mItem;
        boolean booleanUnboxMPreferenceProposalExtKtGetProcessingStateItemDataAndroidDatabindingAdaptersViewBindingAdapterIsEnabledInverse = false;
        java.lang.String stringValueIcompanionuiLearningIcompanionuiPreferThis = null;
        boolean androidDatabindingAdaptersViewBindingAdapterIsEnabledInvertedBooleanBox = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // A null item leaves ItemData null. Item.data must be a PreferenceProposal or
                // null, or the cast throws ClassCastException.
                if (Item != null) {
                    // read Item.data
                    ItemData = ((com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal) (Item.data));
                }


                // read Item.data.getProcessingStateItemData
                PreferenceProposalExtKtGetProcessingStateitemData = b.z(ItemData);

            // Registering on every pass moves the slot-0 listener to whatever field b.z returned
            // this time; a null there leaves slot 0 unregistered.
            updateRegistration(0, PreferenceProposalExtKtGetProcessingStateitemData);


                // read Item.data.getProcessingStateItemData.get()
                androidDatabindingAdaptersViewBindingAdapterIsEnabledInvertedBooleanBox = ViewDataBinding.safeUnbox(PreferenceProposalExtKtGetProcessingStateitemData != null ? PreferenceProposalExtKtGetProcessingStateitemData.get() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingAdaptersViewBindingAdapterIsEnabledInvertedBooleanBox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !Item.data.getProcessingStateItemData.get()
                booleanUnboxMPreferenceProposalExtKtGetProcessingStateItemDataAndroidDatabindingAdaptersViewBindingAdapterIsEnabledInverse = !androidDatabindingAdaptersViewBindingAdapterIsEnabledInvertedBooleanBox;


                // safeUnbox turns a null field or a null value into false. With no data, the
                // buttons stay enabled and the Button reads the prefer-this string; a true value
                // disables both and shows the learning string.
                if(androidDatabindingAdaptersViewBindingAdapterIsEnabledInvertedBooleanBox) {
                    // read Item.data.getProcessingStateItemData.get() ? @string/companionui_learning : @string/companionui_prefer_this
                    stringValueIcompanionuiLearningIcompanionuiPreferThis = mboundView4.getResources().getString(CompanionUiStringIds.companionui_learning);
                } else {
                    // read Item.data.getProcessingStateItemData.get() ? @string/companionui_learning : @string/companionui_prefer_this
                    stringValueIcompanionuiLearningIcompanionuiPreferThis = mboundView4.getResources().getString(CompanionUiStringIds.companionui_prefer_this);
                }
            // Both names depend only on the item, so a processing-state change alone (0x1) skips
            // this read.
            if((dirtyFlags & 0x6L) != 0) {

                // When ItemData is null, both names stay null and the two TextViews are given null
                // text.
                if (ItemData != null) {
                    // read Item.data.getPreferenceGroupName
                    ItemPreferenceGroupName = ((com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal) (ItemData)).getPreferenceGroupName();
                    // read Item.data.getPreferenceName
                    ItemPreference = ((com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal) (ItemData)).getPreferenceName();
                }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // The close button and the Button are enabled or disabled together, each set to the
            // inverse of the processing flag.
            this.mboundView1.setEnabled(booleanUnboxMPreferenceProposalExtKtGetProcessingStateItemDataAndroidDatabindingAdaptersViewBindingAdapterIsEnabledInverse);
            this.mboundView4.setEnabled(booleanUnboxMPreferenceProposalExtKtGetProcessingStateItemDataAndroidDatabindingAdaptersViewBindingAdapterIsEnabledInverse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueIcompanionuiLearningIcompanionuiPreferThis);
        }
        // Listeners are set only when 0x4 is present, as on the constructor's invalidateAll;
        // setItem alone does not reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView4.setOnClickListener(mCallback20);
        }
        // For example, a processing change alone gives dirtyFlags 0x1, which passes the 0x7 test
        // above but fails this one, so the name TextViews keep their text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ItemPreference);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ItemPreferenceGroupName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The item is read once into a local, so the null test and the V0 call see the same
        // reference even if setItem runs in between.
        switch(sourceId) {
            // Source 1 is the close button; if no item is set, the click does nothing.
            case 1: {
                // localize variables for thread safety
                // Item
                com.samsung.android.bixby.companionui.widget.base.LayoutItem Item = mItem;
                // Item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (Item) != (null);
                if (ItemJavaLangObjectNull) {

                    Item.V0(getRoot().getContext(), "NEGATIVE_BUTTON");
                }
                break;
            }
            // Source 2 is the Button, which passes the positive label instead; any other sourceId
            // matches no case and has no effect.
            case 2: {
                // localize variables for thread safety
                // Item
                com.samsung.android.bixby.companionui.widget.base.LayoutItem Item = mItem;
                // Item != null
                boolean ItemJavaLangObjectNull = false;



                ItemJavaLangObjectNull = (Item) != (null);
                if (ItemJavaLangObjectNull) {

                    Item.V0(getRoot().getContext(), "POSITIVE_BUTTON");
                }
                break;
            }
        }
    }
}
