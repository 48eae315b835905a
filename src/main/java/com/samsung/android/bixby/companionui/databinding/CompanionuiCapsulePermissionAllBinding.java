/*
 * Abstract data binding for the companionui_capsule_permission_all layout. It holds the layout's
 * permission check box and a bindable LayoutItem, and its static factories build an instance from
 * a LayoutInflater or from an existing View. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with CompanionUiLayoutIds.companionui_capsule_permission_all,
 * and both bind overloads pass the same id to ViewDataBinding.bind. Subclasses must supply
 * setItem, while getItem just returns mItem as it stands.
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

public abstract class CompanionuiCapsulePermissionAllBinding extends ViewDataBinding {
    /**
     * Check box taken from the inflated layout; it is set once by the constructor and is final
     * afterwards.
     */
    @NonNull
    public final AppCompatCheckBox permissionCheckBox;
    @Bindable
    protected LayoutItem mItem;

    /**
     * Passes the binding component, the root view and the count of locally observed fields up to
     * ViewDataBinding, then keeps the check box.
     */
    public CompanionuiCapsulePermissionAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                  AppCompatCheckBox permissionCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.permissionCheckBox = permissionCheckBox;
    }

    /**
     * Uses DataBindingUtil's default component, and adds the root view to root only when
     * attachToRoot is true.
     */
    @NonNull
    public static CompanionuiCapsulePermissionAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the returned root
     * view to a container itself.
     */
    @NonNull
    public static CompanionuiCapsulePermissionAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit component; it always inflates detached, with a null parent
     * and false.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CompanionuiCapsulePermissionAllBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_all, (ViewGroup)null, false,
                component);
    }

    /**
     * The cast relies on this layout id mapping to a binding of this type.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return
                (CompanionuiCapsulePermissionAllBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_all, root, attachToRoot,
                        component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static CompanionuiCapsulePermissionAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on view having been inflated from companionui_capsule_permission_all.
     */
    @Deprecated
    public static CompanionuiCapsulePermissionAllBinding bind(@NonNull View view,
                                                              @Nullable Object component) {
        return (CompanionuiCapsulePermissionAllBinding)bind(component, view, CompanionUiLayoutIds.companionui_capsule_permission_all);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Subclasses implement this, and it is where mItem gets assigned.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
