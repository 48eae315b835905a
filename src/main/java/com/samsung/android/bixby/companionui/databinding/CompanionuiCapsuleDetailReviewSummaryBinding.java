/*
 * Declares the binding for the capsule-detail review summary layout. It exposes the review
 * TextView and the edit Button, holds the bound LayoutItem, and routes each bind and inflate
 * overload to ViewDataBinding with this one layout id. Callers first inflate or bind to get an
 * instance, then hand it an item through setItem, which a concrete subclass implements.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiCapsuleDetailReviewSummaryBinding extends ViewDataBinding {

    /**
     * Stored by the constructor from a view that the concrete binding found in the inflated
     * layout. It is final, so it refers to the same view for the binding's whole life.
     */
    @NonNull
    public final TextView companionuiCapsuleDetailReview;

    @NonNull
    public final Button companionuiCapsuleDetailUserReviewEditButton;

    @Bindable
    protected LayoutItem mItem;

    public CompanionuiCapsuleDetailReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView, Button button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companionuiCapsuleDetailReview = textView;
        this.companionuiCapsuleDetailUserReviewEditButton = button;
    }

    /**
     * Uses the component set on DataBindingUtil as the default. The view is expected to be the
     * root of the review summary layout.
     */
    public static CompanionuiCapsuleDetailReviewSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiCapsuleDetailReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailReviewSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiCapsuleDetailReviewSummaryBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_capsule_detail_review_summary);
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsuleDetailReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanionuiCapsuleDetailReviewSummaryBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_review_summary, root, attachToRoot, component);
    }

    @NonNull
    public static CompanionuiCapsuleDetailReviewSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsuleDetailReviewSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CompanionuiCapsuleDetailReviewSummaryBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_review_summary, null, false, component);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Left abstract here; the concrete binding stores the item and marks the views for refresh.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
