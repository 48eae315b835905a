/*
 * Binds one capsule list row, where a Capsule item and an isFooterItem flag set the row's
 * background, an included icon-and-title layout and the visibility of mboundView2. Each setter
 * sets its own bit in mDirtyFlags and asks for a rebind. executeBindings later copies and clears
 * those bits under the object's lock, recomputes only the groups whose bits are set, writes the
 * results to the views, and then flushes the nested binding. invalidateAll marks everything dirty
 * and also invalidates the included binding, so both refresh together.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;

public class CompanionuiPreferredCapsuleListCapsuleItemBindingImpl extends CompanionuiPreferredCapsuleListCapsuleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. Slot 1 is the LinearLayout handed to the base class as the
        // capsule view, and it hosts an include whose binding lands in slot 3. Slot 4 is the view
        // found by the preferred_capsule_radio_btn id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"companionui_preferred_capsule_icon_and_title"},
            new int[] {3},
            new int[] {com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_preferred_capsule_icon_and_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.samsung.android.bixby.companionui.IdResources.preferred_capsule_radio_btn, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleIconAndTitleBinding mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public CompanionuiPreferredCapsuleListCapsuleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-entry array, indexed as sIncludes
        // and sViewsWithIds describe. The private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CompanionuiPreferredCapsuleListCapsuleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are declared, so onFieldChange never has anything to react
        // to. Slots 1 and 4 become the base class's public view fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioButton) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.bixby.companionui.databinding.CompanionuiPreferredCapsuleIconAndTitleBinding) bindings[3];
        // Registers the included icon-and-title binding as a child of this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.preferredCapsuleCapsuleView.setTag(null);
        setRootTag(root);
        // Called last so every final field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 has no input of its own, but executeBindings tests the masks 0x5 and 0x6.
                // This single bit therefore makes both the background group and the item group
                // recompute.
                mDirtyFlags = 0x4L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either its own flags or the included layout's flags are
        // non-zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.isFooterItem and BR.item, so the caller learns
        // the variable is not used here. A value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.isFooterItem == variableId) {
            setIsFooterItem((java.lang.Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.samsung.android.bixby.companion.preferredcapsule.Capsule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFooterItem(@Nullable java.lang.Boolean IsFooterItem) {
        this.mIsFooterItem = IsFooterItem;
        synchronized(this) {
            // Bit 0x1 marks only the footer flag, so the next pass redoes the background and
            // leaves the item views alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFooterItem);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companion.preferredcapsule.Capsule Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks only the item, so the next pass redoes the title, icon and visibility
            // but not the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change is never consumed here.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding follows the same lifecycle.
        this.mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock. A setter that runs during this pass
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFooterItem = mIsFooterItem;
        com.samsung.android.bixby.companion.preferredcapsule.Capsule item = mItem;
        java.lang.String itemCapsuleId = null;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable mboundView0Android = null;
        java.lang.String itemIconUrl = null;
        boolean isFooterItemBoolean = false;
        int itemsCapsuleIdEmptyViewGONEViewVISIBLE = 0;
        boolean itemsCapsuleIdEmpty = false;

        // This is the background group (footer flag or full invalidate). A null isFooterItem
        // unboxes to false and gives the plain list-item background, while true picks the footer
        // background.
        if ((dirtyFlags & 0x5L) != 0) {
                // read isFooterItem
                isFooterItemBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isFooterItem);
            if((dirtyFlags & 0x5L) != 0) {
                if(isFooterItemBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read isFooterItem ? @drawable/companionui_list_footer_item_background : @drawable/companionui_list_item_background
                mboundView0Android = isFooterItemBoolean ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), com.samsung.android.bixby.companionui.DrawableResources.companionui_list_footer_item_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), com.samsung.android.bixby.companionui.DrawableResources.companionui_list_item_background);
        }
        // This is the item group (item or full invalidate). With a null item, the id, name and
        // icon URL all stay null, TextUtils.isEmpty returns true, and mboundView2 is hidden. For
        // example, a capsuleId of "" gives GONE, and any non-empty id gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.capsuleId
                    itemCapsuleId = item.getCapsuleId();
                    // read item.iconUrl
                    itemIconUrl = item.getIconUrl();
                    // read item.name
                    itemName = item.getName();
                }


                // read TextUtils.isEmpty(item.capsuleId)
                itemsCapsuleIdEmpty = android.text.TextUtils.isEmpty(itemCapsuleId);
            if((dirtyFlags & 0x6L) != 0) {
                if(itemsCapsuleIdEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read TextUtils.isEmpty(item.capsuleId) ? View.GONE : View.VISIBLE
                itemsCapsuleIdEmptyViewGONEViewVISIBLE = ((itemsCapsuleIdEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only for the groups that were dirty. Changing just the footer flag
        // leaves the title, icon and visibility as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Android);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Null icon URL and title are still passed down, so a null item clears the previous
            // values in the included layout.
            this.mboundView1.setIconUrl(itemIconUrl);
            this.mboundView1.setTitle(itemName);
            this.mboundView2.setVisibility(itemsCapsuleIdEmptyViewGONEViewVISIBLE);
        }
        // Flushes the included binding now so its icon and title update in this same pass.
        executeBindingsOn(mboundView1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFooterItem
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(item.capsuleId) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(item.capsuleId) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): isFooterItem ? @drawable/companionui_list_footer_item_background : @drawable/companionui_list_item_background
        flag 6 (0x40L): isFooterItem ? @drawable/companionui_list_footer_item_background : @drawable/companionui_list_item_background
    flag mapping end*/
}
