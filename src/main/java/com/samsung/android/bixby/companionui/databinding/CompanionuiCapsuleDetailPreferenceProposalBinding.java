/*
 * Declares the typed handle for the capsule-detail preference-proposal layout, which carries a
 * single bindable variable, the item, and no view references. The abstract setItem is left to a
 * concrete subclass, and getItem returns the stored field. The static factories inflate or bind
 * the companionui_capsule_detail_preference_proposal layout and fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed.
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

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiCapsuleDetailPreferenceProposalBinding extends ViewDataBinding {

    /**
     * Null until a setter stores a value; getItem returns it as is.
     */
    @Bindable
    protected LayoutItem mItem;
    /**
     * No view fields are passed, so this constructor only forwards its arguments to
     * ViewDataBinding.
     */
    public CompanionuiCapsuleDetailPreferenceProposalBinding(Object _bindingComponent,
                                                             View _root,
                                                             int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable LayoutItem item);
    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Matches the four-argument overload called with the default component; attachToRoot decides
     * whether the inflated root is added to root.
     */
    @NonNull
    public static CompanionuiCapsuleDetailPreferenceProposalBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup root,
                                                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailPreferenceProposalBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup root,
                                                                            boolean attachToRoot,
                                                                            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                CompanionUiLayoutIds.companionui_capsule_detail_preference_proposal,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailPreferenceProposalBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                CompanionUiLayoutIds.companionui_capsule_detail_preference_proposal,
                null, false, component);
    }

    /**
     * Binds to an existing view instead of inflating; the cast expects a view from
     * companionui_capsule_detail_preference_proposal.
     */
    public static CompanionuiCapsuleDetailPreferenceProposalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailPreferenceProposalBinding bind(@NonNull View view,
                                                                         @Nullable Object component) {
        return (CompanionuiCapsuleDetailPreferenceProposalBinding) ViewDataBinding.bind(component, view,
                CompanionUiLayoutIds.companionui_capsule_detail_preference_proposal);
    }

    /**
     * Goes through the two-argument overload, so the root has no parent and is not attached, and
     * the caller must add it to a hierarchy.
     */
    @NonNull
    public static CompanionuiCapsuleDetailPreferenceProposalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
