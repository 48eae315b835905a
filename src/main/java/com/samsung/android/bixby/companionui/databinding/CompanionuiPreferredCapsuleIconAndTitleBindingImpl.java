/*
 * Fills the icon-and-title layout: a LinearLayout root that holds a CapsuleIconView and a
 * TextView. setTitle and setIconUrl store their value, set their own dirty bit and request a
 * rebind, while invalidateAll sets a full-refresh bit. executeBindings takes and clears the bits
 * under the lock and updates only the views whose inputs changed. It hides the icon when the URL
 * is null or empty. The constructor ends with invalidateAll, so both views get a first pass.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;

public class CompanionuiPreferredCapsuleIconAndTitleBindingImpl extends CompanionuiPreferredCapsuleIconAndTitleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.CapsuleIconView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bits: 0x1 is the title, 0x2 the icon URL and 0x4 a full refresh; 0x8 and 0x10 are set only
     * on the local copy to record which visibility branch a pass took.
     */
    private long mDirtyFlags = -1L;

    public CompanionuiPreferredCapsuleIconAndTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Three bound views, indices 0 to 2: the root layout, the icon and the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CompanionuiPreferredCapsuleIconAndTitleBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each mapped view's tag removes its binding tag; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.bixby.companionui.widget.CapsuleIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false; a value that is not a String fails its cast with
        // ClassCastException.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.iconUrl == variableId) {
            setIconUrl((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    @Override
    public void setIconUrl(@Nullable String IconUrl) {
        this.mIconUrl = IconUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.iconUrl);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing the bits under the lock means a setter that runs
            // during this pass marks itself dirty again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        int iconVisibility = 0;
        java.lang.String iconUrl = mIconUrl;

        // Mask 0x6 is the icon URL bit or the refresh bit. For example, after only setTitle the
        // snapshot is 0x1, so 0x1 & 0x6 is 0 and the icon is left untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // the icon is hidden when there is no icon URL
            boolean iconUrlEmpty = TextUtils.isEmpty(iconUrl);
                    if((dirtyFlags & 0x6L) != 0) {
                        if(iconUrlEmpty) {
                                dirtyFlags |= 0x10L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                        }
                    }
                    // A null or zero-length URL gives View.GONE; any other string gives
                    // View.VISIBLE.
                    iconVisibility = iconUrlEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setVisibility(iconVisibility);
            // The URL is passed even when the icon is hidden, so clearing it still reaches the
            // view.
            this.mboundView1.setImageUrl(iconUrl);
        }
        // Mask 0x5 is the title bit or the refresh bit, so a change to the URL alone leaves the
        // text as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): iconUrl
        flag 2 (0x4L): null
        flag 3 (0x8L): TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): TextUtils.isEmpty(iconUrl) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
