/*
 * Binds the popular-keywords row: a LinearLayout root holding a KeywordsView, fed by a
 * ContainerItem. setItem sets bit 1 and invalidateAll sets bit 2 in mDirtyFlags, and each requests
 * a rebind. executeBindings takes and clears the flags under the lock. It then hands the item's
 * data list and its "SEARCH" binder to the KeywordsView. With no item, both are passed as null.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.marketplace.search.KeywordsView;

import java.util.List;

public class CompanionuiSearchPopularKeywordsItemBindingImpl extends CompanionuiSearchPopularKeywordsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final KeywordsView mboundView1;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit 1 means a new item and bit 2 a full invalidation; the constructor's invalidateAll
     * replaces -1 with 2.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiSearchPopularKeywordsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the KeywordsView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchPopularKeywordsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView1 = (KeywordsView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 2 guarantees the next pass pushes the data, since 2 & 3 is nonzero.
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
        if (BR.item == variableId) {
            setItem((ContainerItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ContainerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any pending full invalidation, so 2 | 1 = 3 still triggers one refresh.
            mDirtyFlags |= 1L;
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
        long dirtyFlags = 0;
        // The copy-and-clear happens under the lock, so a setItem racing the pass re-marks the
        // binding instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companionui.widget.base.ContainerItem item = mItem;
        java.util.List  itemDataArrayJavaUtilList = null;
        com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback itemGetBinderSEARCH = null;

        // Mask 3 matches either a new item or a full invalidation; with neither, both KeywordsView
        // setters are skipped.
        if ((dirtyFlags & 3L) != 0) {



                if (item != null) {
                    // read (List)item.data
                    itemDataArrayJavaUtilList = ((List) item.data);
                    // read item.getBinder("SEARCH")
                    itemGetBinderSEARCH = item.getBinder("SEARCH");
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            // Keywords are set before the search action, and both receive null when no item is
            // bound.
            this.mboundView1.setKeywords(itemDataArrayJavaUtilList);
            this.mboundView1.setSearchAction(itemGetBinderSEARCH);
        }
    }
}
