/*
 * Declares the typed handle for the capsule-detail manage-info layout. It exposes no view
 * references, only nine bindable variables: the capsule name, the item, three Intents, three
 * two-argument callbacks and one single-argument callback for data deletion. Each variable has an
 * abstract setter for the concrete subclass and a getter that returns the stored field, which
 * stays null until a setter stores a value. The static factories inflate or bind the
 * companionui_capsule_detail_manage_info layout and use DataBindingUtil.getDefaultComponent() when
 * no component is given.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.content.Intent;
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
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiCapsuleDetailManageInfoBinding extends ViewDataBinding {

    @Bindable
    protected String mCapsuleName;
    /**
     * This is the only action typed as ConsumerCallback; the other three use BiConsumerCallback,
     * so callers must supply the matching interface.
     */
    @Bindable
    protected ConsumerCallback mActionForDataDeletion;
    @Bindable
    protected BiConsumerCallback mActionForPreference;
    @Bindable
    protected BiConsumerCallback mActionForPrivacy;
    @Bindable
    protected BiConsumerCallback mActionForTransactionActivities;
    @Bindable
    protected Intent mIntentForPreferences;
    @Bindable
    protected Intent mIntentForPrivacy;
    @Bindable
    protected Intent mIntentForTransactionActivities;
    @Bindable
    protected LayoutItem mItem;
    /**
     * Passes the local field count straight to ViewDataBinding and assigns no view fields, since
     * this layout exposes none by id.
     */
    public CompanionuiCapsuleDetailManageInfoBinding(Object _bindingComponent,
                                                     View _root,
                                                     int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract so the subclass can update its rebind state; the getter just returns the last value
     * stored.
     */
    public abstract void setCapsuleName(@Nullable String capsuleName);
    @Nullable
    public String getCapsuleName() {
        return this.mCapsuleName;
    }
    public abstract void setActionForDataDeletion(@Nullable ConsumerCallback actionForDataDeletion);
    @Nullable
    public ConsumerCallback getActionForDataDeletion() {
        return this.mActionForDataDeletion;
    }
    public abstract void setActionForPreference(@Nullable BiConsumerCallback actionForPreference);
    @Nullable
    public BiConsumerCallback getActionForPreference() {
        return this.mActionForPreference;
    }
    public abstract void setActionForPrivacy(@Nullable BiConsumerCallback actionForPrivacy);
    @Nullable
    public BiConsumerCallback getActionForPrivacy() {
        return this.mActionForPrivacy;
    }
    public abstract void setActionForTransactionActivities(@Nullable BiConsumerCallback actionForTransactionActivities);
    @Nullable
    public BiConsumerCallback getActionForTransactionActivities() {
        return this.mActionForTransactionActivities;
    }
    public abstract void setIntentForPreferences(@Nullable Intent intentForPreferences);
    @Nullable
    public Intent getIntentForPreferences() {
        return this.mIntentForPreferences;
    }
    public abstract void setIntentForPrivacy(@Nullable Intent intentForPrivacy);
    @Nullable
    public Intent getIntentForPrivacy() {
        return this.mIntentForPrivacy;
    }
    public abstract void setIntentForTransactionActivities(@Nullable Intent intentForTransactionActivities);
    @Nullable
    public Intent getIntentForTransactionActivities() {
        return this.mIntentForTransactionActivities;
    }
    public abstract void setItem(@Nullable LayoutItem item);
    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Matches the four-argument overload called with DataBindingUtil.getDefaultComponent();
     * attachToRoot decides whether the result is added to root.
     */
    @NonNull
    public static CompanionuiCapsuleDetailManageInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailManageInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root,
                                                                    boolean attachToRoot,
                                                                    @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
                inflater,
                CompanionUiLayoutIds.companionui_capsule_detail_manage_info,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailManageInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must place the returned root
        // in a hierarchy.
        return ViewDataBinding.inflateInternal(
                inflater,
                CompanionUiLayoutIds.companionui_capsule_detail_manage_info,
                null, false, component);
    }

    /**
     * Binds to an existing view instead of inflating; the cast expects that view to come from
     * companionui_capsule_detail_manage_info.
     */
    public static CompanionuiCapsuleDetailManageInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailManageInfoBinding bind(@NonNull View view,
                                                                 @Nullable Object component) {
        return (CompanionuiCapsuleDetailManageInfoBinding) ViewDataBinding.bind(component, view,
                CompanionUiLayoutIds.companionui_capsule_detail_manage_info);
    }

    /**
     * Shortcut for the detached two-argument inflate that uses the default component.
     */
    @NonNull
    public static CompanionuiCapsuleDetailManageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

}
