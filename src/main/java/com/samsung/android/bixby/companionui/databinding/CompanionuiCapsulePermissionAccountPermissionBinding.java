/*
 * Declares the binding for the capsule account-permission layout. It exposes one AppCompatCheckBox
 * and the bound LayoutItem. Each bind and inflate overload ends in ViewDataBinding with the
 * account-permission layout id, using either the caller's component or DataBindingUtil's default.
 * A concrete subclass supplies the checkbox through the constructor and implements setItem, which
 * callers use after inflating or binding.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiCapsulePermissionAccountPermissionBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the view the concrete binding maps, and final afterwards.
     */
    @NonNull
    public final AppCompatCheckBox permissionCheckBox;

    @Bindable
    protected LayoutItem mItem;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then keeps the checkbox
     * found in the layout.
     */
    public CompanionuiCapsulePermissionAccountPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionCheckBox = checkBox;
    }

    /**
     * Binds an existing account-permission root view through the deprecated overload, using the
     * default component.
     */
    public static CompanionuiCapsulePermissionAccountPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiCapsulePermissionAccountPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsulePermissionAccountPermissionBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiCapsulePermissionAccountPermissionBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_capsule_permission_account_permission);
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionAccountPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanionuiCapsulePermissionAccountPermissionBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_account_permission, root, attachToRoot, component);
    }

    @NonNull
    public static CompanionuiCapsulePermissionAccountPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionAccountPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CompanionuiCapsulePermissionAccountPermissionBinding) ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_account_permission, null, false, component);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Left abstract; the concrete binding decides how the item reaches the checkbox.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
