/*
 * Abstract binding type for the review-item layout. Its static factories inflate or bind that
 * layout by its id, and the bindable mItem holds the Review that subclasses show through setItem.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companion.marketplace.capsule.Review;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiCapsuleDetailReviewItemBinding extends ViewDataBinding {
    /**
     * Uses the default binding component; attachToRoot decides whether the new view is added to
     * root.
     */
    @NonNull
        public static CompanionuiCapsuleDetailReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        /**
         * Inflates with no parent, so the new view is not attached anywhere.
         */
        @NonNull
        public static CompanionuiCapsuleDetailReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }


        /**
         * Every inflate path ends here or in the next overload, and both pass the review-item
         * layout id to inflateInternal.
         */
        @Deprecated
        @NonNull
        public static CompanionuiCapsuleDetailReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
            return ViewDataBinding.<CompanionuiCapsuleDetailReviewItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_review_item, null, false, component);
        }

        @Deprecated
        @NonNull
        public static CompanionuiCapsuleDetailReviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
            return ViewDataBinding.<CompanionuiCapsuleDetailReviewItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_review_item, root, attachToRoot, component);
        }




        /**
         * Wraps a view that is already inflated, using the default component and this layout's id.
         */
        public static CompanionuiCapsuleDetailReviewItemBinding bind(@NonNull View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }

        /**
         * The caller's component is passed through to the base bind, and the result is cast to
         * this type.
         */
        @Deprecated
        public static CompanionuiCapsuleDetailReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
            return (CompanionuiCapsuleDetailReviewItemBinding) bind(component, view, CompanionUiLayoutIds.companionui_capsule_detail_review_item);
        }

    /**
     * _localFieldCount sizes the base class's table of observed fields; the concrete binding
     * passes 0.
     */
    public CompanionuiCapsuleDetailReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

        /**
         * Implementations store the review, mark it dirty and request a rebind.
         */
        public abstract void setItem(@Nullable Review Item);

        @Nullable
        public Review getItem() {
            return mItem;
        }


    @Bindable
    protected Review mItem;
}
