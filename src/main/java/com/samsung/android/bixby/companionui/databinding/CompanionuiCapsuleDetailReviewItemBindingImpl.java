/*
 * Binds one review row from a Review: user name, star-rating text, formatted date and content,
 * plus a second block with the date and an admin-deletion message. setItem sets bit 0x1 and
 * invalidateAll sets 0x2; executeBindings reads every Review getter once and then sets all eight
 * child views in one pass. The isDeleted flag chooses which of the two LinearLayouts is visible,
 * and isMyReview chooses between two deletion messages.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companion.marketplace.capsule.Review;
import com.samsung.android.bixby.companionui.BR;
import com.samsung.android.bixby.companionui.CompanionUiStringIds;
import com.samsung.android.bixby.companionui.util.DateTimeUtil;

public class CompanionuiCapsuleDetailReviewItemBindingImpl extends CompanionuiCapsuleDetailReviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    /**
     * Bit 0x1 means an item was set and 0x2 means a full rebind was requested. The field starts as
     * all ones until the constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1;

    public CompanionuiCapsuleDetailReviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine views are mapped, at indices 0 to 8, and the private constructor casts them in
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CompanionuiCapsuleDetailReviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked: Review values are read once per pass and are not
        // watched for later changes.
        super(bindingComponent, root, 0);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (LinearLayout) bindings[6];
        mboundView6.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.item == variableId) {
            // A value that is not a Review throws ClassCastException here.
            setItem((Review) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable Review Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the item property, then schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so changes made during this pass mark
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null item produces: not deleted, not the user's own review,
        // timestamp 0, score 0 and null strings.
        int java8DeletedViewVISIBLEViewGONE = 0;
        java.lang.String formattedItemTimestamp = null;
        float itemScore = 0;
        long itemTimestamp = 0L;
        int java8RatingrowViewGONEViewVISIBLE = 0;
        java.lang.String javaLangStringItemUserName = null;
        com.samsung.android.bixby.companion.marketplace.capsule.Review Item = mItem;
        boolean itemDeleted = false;
        java.lang.String ItemContent = null;
        java.lang.String java8ItemIsMyReviewCompanionuiDeletedMyReviewByAdminCompanionuiDeletedReviewByAdmin = null;
        java.lang.String java8ItemScoreComAndroidBixbyCompanionuiWidgetStarRatingNormalizeScoreItemScoreCompanionuiStarRating = null;
        boolean itemIsMyReview = false;

        // Both bits share one mask, so setItem and invalidateAll do the same full work.
        if ((dirtyFlags & 0x3L) != 0) {



                // All six getters are read together, so any item change rebinds the whole row.
                if (Item != null) {
                    // read Item.userName
                    javaLangStringItemUserName = Item.getUserName();
                    // read Item.isDeleted
                    itemDeleted = Item.isDeleted();
                    // read Item.timestamp
                    itemTimestamp = Item.getTimestamp();
                    // read Item.isMyReview
                    itemIsMyReview = Item.isMyReview();
                    // read Item.score
                    itemScore = Item.getScore();
                    // read Item.content
                    ItemContent = Item.getContent();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDeleted) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIsMyReview) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Item.isDeleted ? View.VISIBLE : View.GONE
                java8DeletedViewVISIBLEViewGONE = (itemDeleted) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // read CommonUtil2.formatDate(getRoot().getContext(), Item.timestamp, DateTimeUtil$Type.REVIEW)
                formattedItemTimestamp = com.samsung.android.bixby.companionui.util.CommonUtil2.formatDate(getRoot().getContext(), itemTimestamp, DateTimeUtil.Type.REVIEW);
                // read Item.isMyReview ? @string/companionui_deleted_my_review_by_admin : @string/companionui_deleted_review_by_admin
                java8ItemIsMyReviewCompanionuiDeletedMyReviewByAdminCompanionuiDeletedReviewByAdmin = mboundView8.getResources().getString((itemIsMyReview) ? (CompanionUiStringIds.companionui_deleted_my_review_by_admin) : (CompanionUiStringIds.companionui_deleted_review_by_admin));
                // read com.samsung.android.bixby.companionui.widget.StarRating.normalizeScore(Item.score)
                itemScore = com.samsung.android.bixby.companionui.widget.StarRating.normalizeScore(itemScore);
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDeleted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read Item.isDeleted ? View.GONE : View.VISIBLE
                java8RatingrowViewGONEViewVISIBLE = (itemDeleted) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // read @string/companionui_star_rating
                java8ItemScoreComAndroidBixbyCompanionuiWidgetStarRatingNormalizeScoreItemScoreCompanionuiStarRating = mboundView3.getResources().getString(CompanionUiStringIds.companionui_star_rating, String.valueOf(itemScore));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // If isDeleted is true, mboundView1 becomes GONE and mboundView6 VISIBLE, which hides
            // the rating row and shows the deleted block; false gives the reverse, and a null item
            // also counts as false.
            this.mboundView1.setVisibility(java8RatingrowViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringItemUserName);
            // The score passes through StarRating.normalizeScore and then String.valueOf into the
            // star-rating format string; a float always prints with a decimal point, so 4f becomes
            // "4.0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, java8ItemScoreComAndroidBixbyCompanionuiWidgetStarRatingNormalizeScoreItemScoreCompanionuiStarRating);
            // The timestamp is formatted by CommonUtil2.formatDate with the REVIEW type, and the
            // same text appears again in mboundView7 inside the deleted block. A null item still
            // formats timestamp 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, formattedItemTimestamp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ItemContent);
            this.mboundView6.setVisibility(java8DeletedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, formattedItemTimestamp);
            // isMyReview picks the message: the user's own review gets the deleted-my-review text
            // and any other review gets the general text. The message is set even while its block
            // is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, java8ItemIsMyReviewCompanionuiDeletedMyReviewByAdminCompanionuiDeletedReviewByAdmin);
        }
    }
}
