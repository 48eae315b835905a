package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.IdResources;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiReportCopyrightLegalNoticeBindingImpl extends CompanionuiReportCopyrightLegalNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the check box is slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdResources.companionui_report_copyright_legal_notice_checkbox, 1);
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending even before the
     * constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiReportCopyrightLegalNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of views mapped: slot 0 for the root and slot 1 for the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CompanionuiReportCopyrightLegalNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Ties the root view to this binding, so a later bind on that view finds this binding
        // instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value makes hasPendingBindings return true until executeBindings sets
            // the flags to zero.
            mDirtyFlags = 2L;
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
        // Only the item variable is accepted. Any other id returns false, so the caller can tell
        // the value was not stored.
        if (BR.item == variableId) {
            setItem((LayoutItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This only stores the item; nothing in the layout is bound from it.
     */
    @Override
    public void setItem(@Nullable LayoutItem Item) {
        this.mItem = Item;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does; no view takes a value here.
            mDirtyFlags = 0;
        }
    }
}
