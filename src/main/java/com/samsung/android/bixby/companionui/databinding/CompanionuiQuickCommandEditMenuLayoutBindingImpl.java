/*
 * Holds the concrete binding for the quick-command edit menu. It maps the inflated layout's views
 * into fields, turns the StateData item into visibility and enabled states, and routes every
 * button click through one callback switch. Changes start in setItem or invalidateAll, which set
 * bits in mDirtyFlags under the object's lock. executeBindings then snapshots and clears those
 * bits and updates the views. Bit 0x1 (item changed) or 0x2 (full invalidation) refreshes every
 * item-driven state, but only 0x2 installs click listeners, role descriptions and the tip card
 * setting. The seven listeners carry source ids 1 to 7, which _internalCallbackOnClick turns into
 * a label string passed to a call on the current item.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.model.animatable.g_2;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;

public class CompanionuiQuickCommandEditMenuLayoutBindingImpl extends CompanionuiQuickCommandEditMenuLayoutBinding implements ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The five menu label views have no binding expression and are found by resource id,
        // taking slots 11 to 15 in the bindings array. Slots 0 to 10 hold the views the
        // constructor reads by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.bixby.companionui.IdResources.menu_edit_button_text, 11);
        sViewsWithIds.put(com.samsung.android.bixby.companionui.IdResources.menu_save_button_text, 12);
        sViewsWithIds.put(com.samsung.android.bixby.companionui.IdResources.menu_share_button_text, 13);
        sViewsWithIds.put(com.samsung.android.bixby.companionui.IdResources.menu_delete_button_text, 14);
        sViewsWithIds.put(com.samsung.android.bixby.companionui.IdResources.menu_add_to_home_button_text, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout addToHomeButton;
    @NonNull
    private final android.widget.LinearLayout deleteButton;
    @NonNull
    private final android.widget.LinearLayout editButton;
    @NonNull
    private final android.widget.LinearLayout editingContainer;
    @NonNull
    private final android.widget.LinearLayout menuLayout;
    @NonNull
    private final android.widget.LinearLayout normalContainer;
    /**
     * Visible only while the item's data sets needToShowErrorMessage. It receives setView(1) on
     * full invalidation only.
     */
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandTipCard tipCard;
    @NonNull
    private final android.widget.LinearLayout saveLayout;
    @NonNull
    private final android.widget.LinearLayout shareButton;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The number in each listener field name does not match its source id. mCallback1 carries id
     * 1, while mCallback10 to mCallback15 carry ids 2 to 7 in order.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Begins as -1, but the constructor's invalidateAll replaces it with 2 before any binding
     * runs.
     */
    private long mDirtyFlags = -1L;
    public CompanionuiQuickCommandEditMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 16 view slots: indices 0 to 10 for the views read by index below, and 11 to 15
        // for the id-mapped text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CompanionuiQuickCommandEditMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Zero observed local fields. The text views go in the parent's parameter order: slot 3
        // cancel, 15 add-to-home label, 14 delete label, 11 edit label, 12 save label, 13 share
        // label, 4 save button.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.addToHomeButton = (android.widget.LinearLayout) bindings[10];
        this.addToHomeButton.setTag(null);
        this.deleteButton = (android.widget.LinearLayout) bindings[9];
        this.deleteButton.setTag(null);
        this.editButton = (android.widget.LinearLayout) bindings[6];
        this.editButton.setTag(null);
        this.editingContainer = (android.widget.LinearLayout) bindings[2];
        this.editingContainer.setTag(null);
        this.menuLayout = (android.widget.LinearLayout) bindings[0];
        this.menuLayout.setTag(null);
        this.normalContainer = (android.widget.LinearLayout) bindings[5];
        this.normalContainer.setTag(null);
        // saveButton was already assigned by the super constructor from slot 4, so only its tag is
        // cleared here.
        this.saveButton.setTag(null);
        this.saveLayout = (android.widget.LinearLayout) bindings[7];
        this.saveLayout.setTag(null);
        this.shareButton = (android.widget.LinearLayout) bindings[8];
        this.shareButton.setTag(null);
        this.tipCard = (com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandTipCard) bindings[1];
        this.tipCard.setTag(null);
        cancelButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 7);
        // Each listener gets this binding and a fixed source id. Through the setOnClickListener
        // calls under bit 0x2, the ids map to views: 1 cancel, 2 save button, 3 edit, 4 save
        // layout, 5 share, 6 delete, 7 add to home.
        mCallback11 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 3);
        mCallback13 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 5);
        mCallback14 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 6);
        mCallback1 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        mCallback10 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 2);
        mCallback12 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 4);
        // Runs after every listener field is assigned, so the first full 0x2 pass never installs a
        // null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. A pending 0x1 is absorbed, because 0x2 also satisfies every
                // 0x3 check.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit from setItem or invalidateAll has not yet been consumed by
        // executeBindings.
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
        // Only BR.item is accepted; other ids return false and change nothing. A value that is not
        // a StateData makes the cast throw.
        if (BR.item == variableId) {
            setItem((com.samsung.android.bixby.companionui.widget.base.StateData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.StateData Item) {
        // Written before the flag is raised, so the pass triggered by requestRebind reads the new
        // item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero observed local fields, so no field
        // change can require a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock. A setItem arriving during the view updates
            // therefore raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one item even if setItem replaces the
        // field meanwhile.
        com.samsung.android.bixby.companionui.widget.base.StateData item = mItem;
        com.samsung.android.bixby.companionui.widget.quickcommand.edit.MenuCriteria itemData = null;
        java.lang.Boolean itemState = null;
        boolean itemDataEditing = false;
        boolean itemDataSaveEnabled = false;
        boolean itemDataSaveSupport = false;
        boolean itemDataDeleteSupport = false;
        boolean itemDataNeedToShowError = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxItemState = false;
        boolean saveButtonEnabled = false;
        int itemViewVISIBLEViewGONE = 0;
        int itemDataNeedToShowErrorViewVISIBLEViewGONE = 0;
        int itemDataSaveSupportViewVISIBLEViewGONE = 0;
        int itemDataDeleteSupportViewVISIBLEViewGONE = 0;
        int itemDataEditingViewVISIBLEViewGONE = 0;
        int itemDataEditingViewGONEViewVISIBLE = 0;
        int shareButtonVisibility = 0;
        int addToHomeButtonVisibility = 0;

        // Runs when either 0x1 or 0x2 is pending; with neither bit set, no item-derived view state
        // is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves data and state null. safeUnbox then turns the null state into
                // false, so every button is disabled and menuLayout is GONE.
                if (item != null) {
                    // read item.data
                    itemData = (com.samsung.android.bixby.companionui.widget.quickcommand.edit.MenuCriteria) item.data;
                    // read item.state
                    itemState = item.state;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= (item != null) ? 0x80L : 0x40L;
            }
                // item.data must be a MenuCriteria or null, otherwise the cast above throws. Null
                // data leaves all five flags false. The normal container then shows, while the
                // editing container, tip card, save layout and delete entry are GONE.
                if (itemData != null) {
                    itemDataNeedToShowError = itemData.needToShowErrorMessage;
                    itemDataSaveSupport = itemData.saveSupported;
                    itemDataDeleteSupport = itemData.deleteSupported;
                    itemDataSaveEnabled = itemData.enabledEditSave;
                    itemDataEditing = itemData.editing;
                }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemDataNeedToShowError ? 0x80000L : 0x40000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemDataSaveSupport ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemDataDeleteSupport ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemDataSaveEnabled ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemDataEditing ? 0x8L : 0x4L;
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(item.state)
                androidxDatabindingViewDataBindingSafeUnboxItemState = androidx.databinding.ViewDataBinding.safeUnbox(itemState);
                // Example: a non-null item with state true and data editing=true,
                // saveSupported=true, enabledEditSave=false. This gives menuLayout VISIBLE,
                // editingContainer VISIBLE, normalContainer GONE, saveLayout visible and enabled,
                // cancel enabled, and the save button disabled.
                itemViewVISIBLEViewGONE = ((item != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                itemDataNeedToShowErrorViewVISIBLEViewGONE = ((itemDataNeedToShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                itemDataSaveSupportViewVISIBLEViewGONE = ((itemDataSaveSupport) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                itemDataDeleteSupportViewVISIBLEViewGONE = ((itemDataDeleteSupport) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                itemDataEditingViewVISIBLEViewGONE = ((itemDataEditing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= !itemDataEditing ? 0x20L : 0x10L;
            }
                // The inverse of the editing visibility, so exactly one of normalContainer and
                // editingContainer is VISIBLE.
                itemDataEditingViewGONEViewVISIBLE = ((!itemDataEditing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // the share and add-to-home entries are always hidden
                addToHomeButtonVisibility = android.view.View.GONE;
                shareButtonVisibility = android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // the save button needs both the item's save flag and its state
            saveButtonEnabled = itemDataSaveEnabled && androidxDatabindingViewDataBindingSafeUnboxItemState;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Apart from the save button, each clickable view's enabled state is item.state alone.
            // A false or null state therefore disables the whole menu, even where entries are
            // visible.
            cancelButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemState);
            this.menuLayout.setVisibility(itemViewVISIBLEViewGONE);
            this.tipCard.setVisibility(itemDataNeedToShowErrorViewVISIBLEViewGONE);
            this.addToHomeButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemState);
            this.addToHomeButton.setVisibility(addToHomeButtonVisibility);
            this.editingContainer.setVisibility(itemDataEditingViewVISIBLEViewGONE);
            this.normalContainer.setVisibility(itemDataEditingViewGONEViewVISIBLE);
            this.editButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemState);
            this.saveLayout.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemState);
            this.saveLayout.setVisibility(itemDataSaveSupportViewVISIBLEViewGONE);
            this.shareButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemState);
            this.shareButton.setVisibility(shareButtonVisibility);
            this.deleteButton.setEnabled(androidxDatabindingViewDataBindingSafeUnboxItemState);
            this.deleteButton.setVisibility(itemDataDeleteSupportViewVISIBLEViewGONE);
            this.saveButton.setEnabled(saveButtonEnabled);
        }
        // Listeners, role descriptions and tipCard.setView(1) read no item value, so they run only
        // on full invalidation. After construction, a setItem raises only 0x1, which skips this
        // block and keeps the listeners from the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.addToHomeButton.setOnClickListener(mCallback15);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(this.addToHomeButton, this.addToHomeButton.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
            this.editButton.setOnClickListener(mCallback11);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(this.editButton, this.editButton.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
            this.shareButton.setOnClickListener(mCallback13);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(this.shareButton, this.shareButton.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
            this.deleteButton.setOnClickListener(mCallback14);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(this.deleteButton, this.deleteButton.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
            this.tipCard.setView(1);
            cancelButton.setOnClickListener(mCallback1);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(cancelButton, cancelButton.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
            this.saveButton.setOnClickListener(mCallback10);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(this.saveButton, this.saveButton.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
            this.saveLayout.setOnClickListener(mCallback12);
            com.samsung.android.bixby.companionui.widget.base.ViewBindings2.setRoleDescription(this.saveLayout, this.saveLayout.getResources().getString(com.samsung.android.bixby.companionui.CompanionUiStringIds.companionui_button_role_description));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the listener was built with; any id outside 1 to 7 reaches default
        // and does nothing. The item is re-read at click time, so a click while no item is set
        // does nothing.
        switch(sourceId) {
            case 1: {
                // item
                g_2 item1 = mItem;
                if (item1 != null) {
                    // Passes the root view's context and the action label to the item.
                    item1.V0(getRoot().getContext(), "CANCEL");
                }
                break;
            }
            case 2: {
                // item
                g_2 item2 = mItem;
                if (item2 != null) {
                    item2.V0(getRoot().getContext(), "SAVE");
                }
                break;
            }
            case 3: {
                // item
                g_2 item3 = mItem;
                if (item3 != null) {
                    item3.V0(getRoot().getContext(), "EDIT");
                }
                break;
            }
            case 4: {
                // item
                g_2 item4 = mItem;
                if (item4 != null) {
                    // Uses the same SAVE label as case 2, so the receiver cannot tell the save
                    // layout (id 4) from the save button (id 2).
                    item4.V0(getRoot().getContext(), "SAVE");
                }
                break;
            }
            case 5: {
                // item
                g_2 item5 = mItem;
                if (item5 != null) {
                    item5.V0(getRoot().getContext(), "SHARE");
                }
                break;
            }
            case 6: {
                // item
                g_2 item6 = mItem;
                if (item6 != null) {
                    item6.V0(getRoot().getContext(), "DELETE");
                }
                break;
            }
            case 7: {
                // item
                g_2 item7 = mItem;
                if (item7 != null) {
                    // Reached from addToHomeButton, whose visibility executeBindings always sets
                    // to GONE.
                    item7.V0(getRoot().getContext(), "ADD");
                }
                break;
            }
            default:
                break;
        }
    }
}
