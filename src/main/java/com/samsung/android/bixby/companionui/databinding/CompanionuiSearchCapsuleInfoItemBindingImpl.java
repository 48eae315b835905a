/*
 * Concrete binding for a capsule search result row: it maps five views and fills an icon, a name,
 * an utterance and a rating from the LayoutItem's Capsule data, and forwards row clicks. setItem
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears the bits under the lock, then writes all four content views on bit 0x1 or 0x2. The
 * row click listener is set only on the full-rebind bit 0x2, which the constructor raises.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener;
import com.samsung.android.bixby.companionui.generated.callback.ClickCallback;
import com.samsung.android.bixby.companionui.util.CommonUtil2;

public class CompanionuiSearchCapsuleInfoItemBindingImpl extends CompanionuiSearchCapsuleInfoItemBinding implements ClickCallback {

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
    @NonNull
    private final com.samsung.android.bixby.companionui.widget.CapsuleIconView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    // dirty flags: 0x1L item, 0x2L full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CompanionuiSearchCapsuleInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views indexed 0 to 4: the row, the capsule icon and three text
        // views. No included layouts or id-only views are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CompanionuiSearchCapsuleInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.samsung.android.bixby.companionui.widget.CapsuleIconView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.samsung.android.bixby.companionui.generated.callback.CallbackClickListener(this, 1);
        // Comes after mCallback12 is assigned, because the rebind it requests attaches that
        // listener to the row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the full-rebind bit alone, which the 0x3
                // mask still covers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setItem or invalidateAll call until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is handled; other ids return false and change nothing.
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
        // Stored before the dirty bit is raised, so the scheduled pass reads this item. A null
        // item is accepted and leaves the texts and icon URL null.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because 0 observable fields were registered in the super call.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock; a setItem that arrives mid-pass sets a new bit and
            // schedules another pass.
            mDirtyFlags = 0;
        }
        com.samsung.android.bixby.companion.marketplace.search.Capsule dataCapsule = null;
        float dataCapsuleGetScore = 0f;
        java.lang.String dataCapsuleGetUtterance = null;
        android.text.SpannableStringBuilder javaLangStringDataCapsuleGetUtteranceJavaLangObject = null;
        java.lang.String dataCapsuleGetIconUrl = null;
        java.lang.String dataCapsuleGetQueryStr = null;
        com.samsung.android.bixby.companionui.widget.base.LayoutItem item = mItem;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxJavaLangIntegerComSamsungAndroidBixbyCompanionuiWidgetStarRatingNormalizeScoreDataCapsuleGetScoreGetResourcesGetStringCompanionuiStarRatingJavaLangStringJavaLangObjectNull = null;
        java.lang.String dataCapsuleGetCapsuleNameStr = null;
        java.lang.String starRatingNormalizeScoreDataCapsuleGetScoreStr = null;

        // Recomputes on bit 0x1 or 0x2. The rating steps run even without a capsule: the score
        // stays 0f and normalizeScore(0f) is still formatted. Example: if normalizeScore returns
        // 4.5f, String.valueOf gives "4.5". That string is shown as text and is also the argument
        // formatted into companionui_star_rating.
        if ((dirtyFlags & 0x3L) != 0) {

                // Unchecked cast: item.data must be a Capsule or null, or a ClassCastException is
                // thrown.
                if (item != null) {
                    // read item.data
                    dataCapsule = (com.samsung.android.bixby.companion.marketplace.search.Capsule) item.data;
                }

                // All five fields are read together, so a null capsule leaves each at its default:
                // null strings and a 0f score.
                if (dataCapsule != null) {
                    // read data.capsuleName
                    dataCapsuleGetCapsuleNameStr = dataCapsule.getCapsuleName();
                    // read data.utterance
                    dataCapsuleGetUtterance = dataCapsule.getUtterance();
                    // read data.iconUrl
                    dataCapsuleGetIconUrl = dataCapsule.getIconUrl();
                    // read data.query
                    dataCapsuleGetQueryStr = dataCapsule.getQuery();
                    // read data.score
                    dataCapsuleGetScore = dataCapsule.getScore();
                }

                // styled text for data.utterance
                javaLangStringDataCapsuleGetUtteranceJavaLangObject = CommonUtil2.toSpannable(dataCapsuleGetUtterance);

                // read String.valueOf(StarRating.normalizeScore(data.score))
                starRatingNormalizeScoreDataCapsuleGetScoreStr = java.lang.String.valueOf(com.samsung.android.bixby.companionui.widget.StarRating.normalizeScore(dataCapsuleGetScore));

                // read mboundView4.getResources().getString(companionui_star_rating, String.valueOf(StarRating.normalizeScore(data.score)))
                androidxDatabindingViewDataBindingSafeUnboxJavaLangIntegerComSamsungAndroidBixbyCompanionuiWidgetStarRatingNormalizeScoreDataCapsuleGetScoreGetResourcesGetStringCompanionuiStarRatingJavaLangStringJavaLangObjectNull = mboundView4.getResources().getString(CompanionUiStringIds.companionui_star_rating, starRatingNormalizeScoreDataCapsuleGetScoreStr);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The capsule icon view receives the icon URL, which is null when there is no capsule.
            this.mboundView1.setImageUrl(dataCapsuleGetIconUrl);
            // The capsule name is shown with the query passed along, true as the first flag, and
            // the companionui_roboto_medium font name.
            com.samsung.android.sdk.smp.display.DisplayController.setHighlightedText(this.mboundView2, dataCapsuleGetCapsuleNameStr, dataCapsuleGetQueryStr, true, false, "companionui_roboto_medium");
            // Shows the utterance after CommonUtil2.toSpannable, which is called even when the
            // utterance is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringDataCapsuleGetUtteranceJavaLangObject);
            // The visible rating is the bare normalized score string. The description below uses
            // the formatted resource instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, starRatingNormalizeScoreDataCapsuleGetScoreStr);
            // Guards on API level 4 before setting the formatted rating string, which was built
            // through view 4's resources.
            if(getBuildSdkInt() >= 4) {
                // setContentDescription needs API level 4
                this.mboundView4.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxJavaLangIntegerComSamsungAndroidBixbyCompanionuiWidgetStarRatingNormalizeScoreDataCapsuleGetScoreGetResourcesGetStringCompanionuiStarRatingJavaLangStringJavaLangObjectNull);
            }
        }
        // The click listener goes on the whole row (view 0), only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback12);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // viewmodel
        com.samsung.android.bixby.companionui.widget.base.LayoutItem viewmodel = mItem;

        // mItem is read once, so the check and the call use the same item.
        itemJavaLangObjectNull = (viewmodel) != (null);
        // A null item ignores the click; otherwise V0 receives the root view's context and the
        // fixed tag "CONTENT".
        if (itemJavaLangObjectNull) {
            // context
            android.content.Context viewmodelGetRootContext = getRoot().getContext();

            // callback
            viewmodel.V0(viewmodelGetRootContext, "CONTENT");
        }
    }
}
