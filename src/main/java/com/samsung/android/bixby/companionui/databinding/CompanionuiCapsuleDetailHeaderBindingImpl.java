/*
 * Fills the capsule detail header views from the Header object carried in a LayoutItem's data. The
 * constructor caches the seven tagged views and calls invalidateAll, so the first pass binds
 * everything; each later setItem flags the item and requests another pass. In executeBindings, the
 * dirty bits are taken under the lock. The icon URL, name, developer and score are then written to
 * the views. A missing item, Header or score hides the score row and gives the star rating 0.0f.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.bixby.companion.marketplace.capsule.Header;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.widget.StarRating;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public class CompanionuiCapsuleDetailHeaderBindingImpl extends CompanionuiCapsuleDetailHeaderBinding  {

    /**
     * Both null, so mapBindings collects only the tagged views and no included layouts or id-only
     * views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.CapsuleIconView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.StarRating mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public CompanionuiCapsuleDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns 7 slots, one per tagged view, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CompanionuiCapsuleDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable objects are tracked, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings used to find the view; the same is done for each bound view
        // below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.bixby.companionui.widget.CapsuleIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.samsung.android.bixby.companionui.widget.StarRating) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // The root is tagged with this binding, and then invalidateAll queues a full first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 alone passes the 0x3 test in executeBindings and
                // also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // Only the item variable exists here; any other id returns false without changes, and a
        // non-LayoutItem value throws ClassCastException on the cast.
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
            mDirtyFlags |= 0x1L;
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
        // Copy and clear under one lock: a setItem that lands after this point sets the bit again
        // and schedules another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LayoutItem item = mItem;
        // Either 0x1 (new item) or 0x2 (full invalidation) means all six views are refreshed.
        long itemDirty = dirtyFlags & 0x3L;
        // Starts at 0, which equals View.VISIBLE, so the score row shows unless the check below
        // hides it.
        int headerDataVisibleScoreViewVISIBLEScoreViewGONE = 0;
        Float headerDataScore = null;
        String headerDataIconUrl = null;
        String headerDataCapsuleName;
        String headerDataDeveloper;
        String scoreText;
        float headerDataScoreSafeUnbox;
        if (itemDirty != 0) {
            Header headerData;
            if (item != null) {
                // Unchecked cast: an item whose data is not a Header throws ClassCastException
                // here.
                headerData = (Header) item.data;
            } else {
                headerData = null;
            }
            if (headerData != null) {
                headerDataDeveloper = headerData.getDeveloper();
                headerDataCapsuleName = headerData.getCapsuleName();
                headerDataIconUrl = headerData.getIconUrl();
                headerDataScore = headerData.getScore();
            } else {
                headerDataDeveloper = null;
                headerDataCapsuleName = null;
            }
            boolean hasScore = headerDataScore != null;
            // safeUnbox turns a null score into 0.0f, so the rating always gets a number; e.g. a
            // Header with no score gives row GONE and setScore(0.0f).
            headerDataScoreSafeUnbox = safeUnbox(headerDataScore);
            dirtyFlags |= hasScore ? 0x8L : 0x4L;
            // the score row is hidden when the header has no score
            if (!hasScore) {
                headerDataVisibleScoreViewVISIBLEScoreViewGONE = View.GONE;
            }
            scoreText = String.valueOf(StarRating.normalizeScore(headerDataScoreSafeUnbox));
        } else {
            headerDataScoreSafeUnbox = 0.0f;
            headerDataDeveloper = null;
            headerDataCapsuleName = null;
            scoreText = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setImageUrl(headerDataIconUrl);
            TextViewBindingAdapter.setText(this.mboundView2, headerDataCapsuleName);
            TextViewBindingAdapter.setText(this.mboundView3, headerDataDeveloper);
            // Writes 0 (VISIBLE) or GONE; e.g. score 4.5f leaves 0, while a null score writes
            // View.GONE.
            this.mboundView4.setVisibility(headerDataVisibleScoreViewVISIBLEScoreViewGONE);
            this.mboundView5.setScore(headerDataScoreSafeUnbox);
            TextViewBindingAdapter.setText(this.mboundView6, scoreText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): score != null ? View.VISIBLE : View.GONE == false
        flag 3 (0x8L): score != null ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
