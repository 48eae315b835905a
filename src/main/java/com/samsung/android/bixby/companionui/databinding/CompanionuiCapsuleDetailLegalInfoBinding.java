/*
 * Declares the typed handle for the capsule-detail legal-info layout. It exposes the three
 * underlined link views and four bindable variables: an item plus one callback per link. A
 * concrete subclass implements the abstract setters, and the getters return the stored fields.
 * Every static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * companionui_capsule_detail_legal_info layout id, and overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent().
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
import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.UnderlineTextView;

public abstract class CompanionuiCapsuleDetailLegalInfoBinding extends ViewDataBinding {
    @NonNull
    public final UnderlineTextView legalLocation;
    @NonNull
    public final UnderlineTextView legalPrivacy;
    @NonNull
    public final UnderlineTextView legalTerm;

    /**
     * Callback for the location link, protected so the subclass setter can assign it; when it is
     * null, the subclass click handler does nothing on a tap.
     */
    @Bindable
    protected BiConsumerCallback mActionLocation;
    @Bindable
    protected BiConsumerCallback mActionPp;
    @Bindable
    protected BiConsumerCallback mActionTnc;
    /**
     * Item whose data the subclass casts to LegalInfo to choose which links are shown and which
     * URL each tap passes on.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * Receives the views in location, privacy, terms order; a subclass must keep this order or
     * each field points at the wrong link view.
     */
    public CompanionuiCapsuleDetailLegalInfoBinding(Object _bindingComponent,
                                                    View _root,
                                                    int _localFieldCount,
                                                    UnderlineTextView legalLocation,
                                                    UnderlineTextView legalPrivacy,
                                                    UnderlineTextView legalTerm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.legalLocation = legalLocation;
        this.legalPrivacy = legalPrivacy;
        this.legalTerm = legalTerm;
    }

    /**
     * Abstract so the subclass can mark its dirty bit and schedule a rebind while storing the
     * value; the matching getter only reads the field.
     */
    public abstract void setActionLocation(@Nullable BiConsumerCallback actionLocation);

    @Nullable
    public BiConsumerCallback getActionLocation() {
        return this.mActionLocation;
    }

    public abstract void setActionPp(@Nullable BiConsumerCallback actionPp);

    @Nullable
    public BiConsumerCallback getActionPp() {
        return this.mActionPp;
    }

    public abstract void setActionTnc(@Nullable BiConsumerCallback actionTnc);

    @Nullable
    public BiConsumerCallback getActionTnc() {
        return this.mActionTnc;
    }

    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * For a given inflater, root and attachToRoot this matches the four-argument overload called
     * with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static CompanionuiCapsuleDetailLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root,
                                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root,
                                                                   boolean attachToRoot,
                                                                   @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                CompanionUiLayoutIds.companionui_capsule_detail_legal_info,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailLegalInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                CompanionUiLayoutIds.companionui_capsule_detail_legal_info,
                null, false, component);
    }

    /**
     * Binds to a view that is already inflated instead of inflating a new one; the cast expects
     * the view to come from companionui_capsule_detail_legal_info.
     */
    public static CompanionuiCapsuleDetailLegalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailLegalInfoBinding bind(@NonNull View view,
                                                                @Nullable Object component) {
        return (CompanionuiCapsuleDetailLegalInfoBinding) ViewDataBinding.bind(component, view,
                CompanionUiLayoutIds.companionui_capsule_detail_legal_info);
    }

    /**
     * Goes through the two-argument overload, so the root is inflated with no parent and is not
     * attached; the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static CompanionuiCapsuleDetailLegalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
