/*
 * Binds a ContainerItem whose data is a QuickCommandRunQuickly to a text view, a switch and the
 * wrapper layout that holds them. setItem (or setVariable) stores the item and ORs bit 0x1 into
 * mDirtyFlags, and invalidateAll sets bit 0x2; both then request a rebind. executeBindings later
 * takes and clears those flags under the object lock, then pushes the data's checked, editing and
 * enabled values onto the three views. mDirtyFlags is the state the setters and executeBindings
 * share, and every write to it happens inside synchronized(this).
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.ColorResources;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.quickcommand.edit.QuickCommandRunQuickly;

public class CompanionuiQuickCommandRunQuicklyViewBindingImpl extends CompanionuiQuickCommandRunQuicklyViewBinding {

    /**
     * Null here tells mapBindings there are no included layouts; the three views are found through
     * their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null as well, so no view is looked up by id only.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public CompanionuiQuickCommandRunQuicklyViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of three slots, indexed by
        // binding tag, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiQuickCommandRunQuicklyViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, which is why onFieldChange can return false. Slot
        // 2 is the switch and slot 0 is the root wrapper.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.mboundView1.setTag(null);
        this.runQuicklySwitch.setTag(null);
        this.runQuicklyWrapper.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment, not an OR. Bit 0x2 alone passes the 0x3 mask that guards every
                // view write in executeBindings, so a full pass follows.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is handled; any other id changes nothing and returns false.
        if (BR.item == variableId) {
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
            // Bit 0x1 records that the item changed. Observers of the item property are then
            // notified, and a rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the count is 0 in the constructor), so there is
        // never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so a change that arrives during this bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContainerItem Item = mItem;
        java.lang.String mboundView1Text = null;
        int mboundView1TextColor = 0;
        boolean itemDataChecked;
        boolean itemDataEditing;
        boolean itemDataEnabled;
        boolean itemDataEditingNot;
        int itemDataEditingVisibility;

        // Bit 0x1 (new item) or 0x2 (full rebind) means the data is read again. A null item or
        // null data leaves checked, editing and enabled all false, so the switch ends up
        // unchecked, disabled and hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            QuickCommandRunQuickly itemData = null;
            if (Item != null) {
                // read item.data
                itemData = (QuickCommandRunQuickly) Item.data;
            }
            if (itemData != null) {
                itemDataChecked = itemData.checked;
                itemDataEditing = itemData.editing;
                itemDataEnabled = itemData.enabled;
            }
            else {
                itemDataEnabled = false;
                itemDataChecked = false;
                itemDataEditing = false;
            }
            if ((dirtyFlags & 0x4L) != 0) {
                dirtyFlags |= itemDataChecked ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x44 contains 0x4 and 0x88 does not, so bit 0x4 is set exactly when not editing.
                // That bit decides below whether the on/off label is looked up.
                dirtyFlags |= itemDataEditing ? 0x88L : 0x44L;
            }
            // Kept as a separate value because the text highlight depends on the item not being
            // edited.
            itemDataEditingNot = !itemDataEditing;
            // the switch is only shown while editing
            itemDataEditingVisibility = itemDataEditing ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= itemDataEditingNot ? 0x20L : 0x10L;
            }
        }
        else {
            itemDataEnabled = false;
            itemDataChecked = false;
            itemDataEditing = false;
            itemDataEditingNot = false;
            itemDataEditingVisibility = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Highlight only when not editing and checked. For example, editing=false with
            // checked=true picks the highlight color, while editing=true picks the basic sub text
            // color whatever checked is.
            boolean highlightText = false;
            if (itemDataEditingNot) {
                highlightText = itemDataChecked;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= highlightText ? 0x800L : 0x400L;
            }
            mboundView1TextColor = getColorFromResource(this.mboundView1, highlightText ? ColorResources.companionui_search_text_highlight_color : ColorResources.companionui_basic_sub_text_color);
        }
        // Looked up only when bit 0x4 is set, which happens when not editing; the label is the
        // localized on or off string matching checked. While editing it stays null and is not
        // shown.
        java.lang.String switchText = (dirtyFlags & 0x4L) != 0
                ? this.mboundView1.getResources().getString(itemDataChecked ? CompanionUiStringIds.companionui_switch_on : CompanionUiStringIds.companionui_switch_off)
                : null;
        if ((dirtyFlags & 0x3L) != 0) {
            // While editing, the text shows the run-quickly description; otherwise it shows the
            // switch label. For example, editing=false with checked=false gives the switch-off
            // string.
            mboundView1Text = itemDataEditing ? this.mboundView1.getResources().getString(CompanionUiStringIds.companionui_qc_run_quickly_description) : switchText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All view writes share the 0x3 condition, so a pass with neither bit set leaves the
            // views as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1Text);
            this.mboundView1.setTextColor(mboundView1TextColor);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.runQuicklySwitch, itemDataChecked);
            runQuicklySwitch.setEnabled(itemDataEnabled);
            runQuicklySwitch.setVisibility(itemDataEditingVisibility);
            // The wrapper's enabled state follows the same flag as the switch.
            this.runQuicklyWrapper.setEnabled(itemDataEnabled);
        }
    }
    // dirty flag: 0x1 item changed, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
