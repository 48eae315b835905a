/*
 * Holds the typed view references for the capsule preference item layout and provides the static
 * ways to create or attach a binding for it. Every inflate overload ends in inflateInternal with
 * the companionui_capsule_preference_item layout id, and both bind overloads resolve an existing
 * view against that same id. The forms without a component pass DataBindingUtil's default
 * component. The row model lives in mItem and is read back by getItem, while setItem is left to a
 * subclass, which also schedules the rebind.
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
import com.samsung.android.bixby.companionui.widget.marketplace.capsule.HeartSelector;

public abstract class CompanionuiCapsulePreferenceItemBinding extends ViewDataBinding {

    /**
     * Heart toggle from the layout, handed in by the subclass constructor. It is final, so it
     * stays the same view for the binding's whole life.
     */
    @NonNull
    public final HeartSelector companionuiCapsuleDetailPreferenceDetailButton;

    /**
     * Current row model, written by the subclass in setItem. It may be null, in which case getItem
     * returns null.
     */
    @Bindable
    protected LayoutItem mItem;

    public CompanionuiCapsulePreferenceItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, HeartSelector companionuiCapsuleDetailPreferenceDetailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companionuiCapsuleDetailPreferenceDetailButton = companionuiCapsuleDetailPreferenceDetailButton;
    }

    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return mItem;
    }

    @NonNull
    public static CompanionuiCapsulePreferenceItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsulePreferenceItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding
            .<CompanionuiCapsulePreferenceItemBinding>inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_capsule_preference_item, null, false, component);
    }

    public static CompanionuiCapsulePreferenceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsulePreferenceItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast succeeds only when the binding found for the view is of this class, that is,
        // when the view came from the capsule preference item layout.
        return (CompanionuiCapsulePreferenceItemBinding) bind(component, view,
            CompanionUiLayoutIds.companionui_capsule_preference_item);
    }

    @NonNull
    public static CompanionuiCapsulePreferenceItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsulePreferenceItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // parent, when given, supplies layout params for the root even when attachToParent is
        // false.
        return (CompanionuiCapsulePreferenceItemBinding) inflateInternal(inflater,
            CompanionUiLayoutIds.companionui_capsule_preference_item, parent, attachToParent,
            component);
    }
}
