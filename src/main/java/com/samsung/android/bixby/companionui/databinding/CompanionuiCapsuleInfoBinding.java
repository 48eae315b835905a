/*
 * Declares the binding for the capsule info card. It holds only the bound LayoutItem and exposes
 * no view fields, so every view is reached through the concrete binding. The bind and inflate
 * overloads all end in ViewDataBinding with the capsule-info layout id, using either the caller's
 * component or DataBindingUtil's default.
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

public abstract class CompanionuiCapsuleInfoBinding extends ViewDataBinding {

    /**
     * The concrete binding casts this item's data to CapsuleSummary. A click on the card also
     * reads it at that moment.
     */
    @Bindable
    protected LayoutItem mItem;

    public CompanionuiCapsuleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Binds an inflated capsule-info root view with the default component.
     */
    public static CompanionuiCapsuleInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiCapsuleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated card is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiCapsuleInfoBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_capsule_info);
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsuleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanionuiCapsuleInfoBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_info, root, attachToRoot, component);
    }

    @NonNull
    public static CompanionuiCapsuleInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, so the caller places the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsuleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CompanionuiCapsuleInfoBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_info, null, false, component);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * The implementation stores the item, marks bit 1 dirty and requests a rebind. A null item
     * clears the card on the next pass.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
