/*
 * Binds a LayoutItem to a root LinearLayout and four TextInputEditText fields. setItem stores the
 * item and sets bit 0x10, invalidateAll sets 0x20, and onFieldChange sets one of the bits 0x1 to
 * 0x8 when one of four observable string fields reports a change. executeBindings takes and clears
 * these flags under the lock. On a full rebind it applies rounded corners and attaches text
 * watchers, and on each pass it resets each field's text according to its bits. Each edit field
 * has an inverse listener that, on a text change, reads the text and passes the item's data to
 * StringFormatter.checkData.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.ViewBindings2;
import com.samsung.android.bixby.companionui.widget.sesl.RoundedCorner;

import unnamed.StringFormatter;

public class CompanionuiReportContactBindingImpl extends CompanionuiReportContactBinding  {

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
    /**
     * The four edit fields come from slots 1 to 4 of the bindings array.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView1;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change once setTextWatcher has attached it during a full rebind.
            // It reads the current text, then calls checkData only if an item is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // mItem is read once into a local, so the null check and the call see the same object.
            com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
            if (item != null) {
                StringFormatter.checkData(item.data);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same steps as the first field's listener, for the second field.
            androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
            if (item != null) {
                StringFormatter.checkData(item.data);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same steps, for the third field.
            androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
            if (item != null) {
                StringFormatter.checkData(item.data);
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same steps, for the fourth field.
            androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
            if (item != null) {
                StringFormatter.checkData(item.data);
            }
        }
    };

    public CompanionuiReportContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0 and the edit fields at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CompanionuiReportContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable field slots can be registered, matching the localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputEditText) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is enough for a full pass because it is part of every mask in
                // executeBindings: 0x3f, 0x31, 0x32, 0x34, 0x38 and 0x20.
                mDirtyFlags = 0x20L;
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

    @Override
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

    @Override
    public void setItem(@Nullable com.samsung.android.bixby.companionui.widget.base.LayoutItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x10 is in every field mask but not in the 0x20-only block, so a new item resets all
            // four texts but does not reattach watchers or corners.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration: 0 is email, 1 is name, 2 is address
        // and 3 is phone number. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemDataEmail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemDataName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemDataAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemDataPhoneNumber((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemDataEmail(androidx.databinding.ObservableField<java.lang.String> ItemDataEmail, int fieldId) {
        // Only a whole-object change (BR._all) counts; any other property id returns false and
        // sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDataName(androidx.databinding.ObservableField<java.lang.String> ItemDataName, int fieldId) {
        // Same rule as for email, setting bit 0x2 for name.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDataAddress(androidx.databinding.ObservableField<java.lang.String> ItemDataAddress, int fieldId) {
        // Same rule, setting bit 0x4 for address.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDataPhoneNumber(androidx.databinding.ObservableField<java.lang.String> ItemDataPhoneNumber, int fieldId) {
        // Same rule, setting bit 0x8 for phone number.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the flags under the lock, so changes arriving during this bind set fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companionui.widget.base.LayoutItem Item = mItem;

        // 0x3f covers all six bits, so any pending change enters this block.
        if ((dirtyFlags & 0x3fL) != 0) {
            if (Item != null) {
                StringFormatter.checkData(Item.data);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // A slot is re-registered with null when its own field bit, the item bit or the
                // full bit is set, which leaves no observable in that slot. For example, a name
                // change alone sets 0x2, which matches only 0x32, so only slot 1 is updated.
                updateRegistration(0, (Observable) null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                updateRegistration(1, (Observable) null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                updateRegistration(2, (Observable) null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                updateRegistration(3, (Observable) null);
            }
        }
        // Runs only on a full rebind: rounded corners with the theme color on all corners, and one
        // inverse listener per field. A new item alone does not redo these.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindings2.applyCornerWithThemeColor(this.mboundView0, RoundedCorner.Corner.All);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
        }
        // Text resets follow the field bits: 0x2 (name) clears the first field, 0x8 (phone number)
        // the second, 0x4 (address) the third and 0x1 (email) the fourth. Bits 0x10 and 0x20 clear
        // all four. For example, dirtyFlags of 0x8 clears only the second field.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, null);
        }
    }
    // dirty flag: 0x1 email, 0x2 name, 0x4 address, 0x8 phone number, 0x10 item, 0x20 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
