/*
 * Abstract data binding for the companionui_capsule_permission_description layout, whose only
 * exposed view is the TextView desciption. The two public inflate overloads fill in
 * DataBindingUtil's default component and hand off to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with
 * CompanionUiLayoutIds.companionui_capsule_permission_description. The bind overloads resolve an
 * existing view against the same layout id and cast the result to this type, and the bound
 * LayoutItem sits in mItem behind an abstract setItem.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiCapsulePermissionDescriptionBinding extends ViewDataBinding {
    /**
     * TextView from the layout, stored once by the constructor; the field name is used as it
     * stands.
     */
    @NonNull
    public final TextView desciption;
    /**
     * Bindable under BR.item; it is protected so the subclass's setItem can write it, and it stays
     * null until set.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * Forwards the component, root and observed-field count to ViewDataBinding before keeping the
     * text view.
     */
    public CompanionuiCapsulePermissionDescriptionBinding(Object _bindingComponent, View _root,
                                                          int _localFieldCount, TextView desciption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desciption = desciption;
    }

    /**
     * Parent-aware entry point; attachment happens only when attachToRoot is true.
     */
    @NonNull
    public static CompanionuiCapsulePermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Detached inflation: no parent and no attachment, with the default component.
     */
    @NonNull
    public static CompanionuiCapsulePermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit component may be null; the layout is always inflated without a parent.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CompanionuiCapsulePermissionDescriptionBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_description, (ViewGroup)null,
                false, component);
    }

    /**
     * Every parent-aware overload ends here, and the cast assumes the layout id produces this
     * binding type.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanionuiCapsulePermissionDescriptionBinding)ViewDataBinding.inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_capsule_permission_description, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated view with the default component.
     */
    public static CompanionuiCapsulePermissionDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Fails on the cast if view belongs to a different layout's binding.
     */
    @Deprecated
    public static CompanionuiCapsulePermissionDescriptionBinding bind(@NonNull View view,
                                                                      @Nullable Object component) {
        return (CompanionuiCapsulePermissionDescriptionBinding)bind(component, view,
                CompanionUiLayoutIds.companionui_capsule_permission_description);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Left to the subclass, which decides how the item reaches the text view.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
