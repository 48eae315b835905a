/*
 * Abstract data binding for the companionui_capsule_permission_device_permission layout. It
 * exposes five views: a device container and a device header (both LinearLayout), a
 * device-selection guide TextView, an ExpandWidget named expandIcon, and a permission check box.
 * It also holds a bindable LayoutItem. The public inflate overloads add DataBindingUtil's default
 * component and delegate to deprecated overloads, which call ViewDataBinding.inflateInternal with
 * CompanionUiLayoutIds.companionui_capsule_permission_device_permission. The bind overloads
 * resolve an existing view with that id and cast to this type, and setItem is left abstract.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.LayoutItem;
import com.samsung.android.bixby.companionui.widget.marketplace.ExpandWidget;

public abstract class CompanionuiCapsulePermissionDevicePermissionBinding extends ViewDataBinding {
    /**
     * LinearLayout from the layout, exposed so callers can reach it directly.
     */
    @NonNull
    public final LinearLayout deviceContainer;
    /**
     * Second LinearLayout from the layout, also public and final.
     */
    @NonNull
    public final LinearLayout deviceHeader;
    /**
     * TextView from the layout, set once in the constructor.
     */
    @NonNull
    public final TextView deviceSelectionGuide;
    /**
     * Uses the project's ExpandWidget type rather than a platform view.
     */
    @NonNull
    public final ExpandWidget expandIcon;
    /**
     * Check box from this layout, separate from any per-device check boxes.
     */
    @NonNull
    public final AppCompatCheckBox permissionCheckBox;
    /**
     * Bindable under BR.item and protected for the subclass's setItem; null until assigned.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * The five views arrive in a fixed order and are stored unchanged after the ViewDataBinding
     * setup.
     */
    public CompanionuiCapsulePermissionDevicePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout deviceContainer, LinearLayout deviceHeader, TextView deviceSelectionGuide, ExpandWidget expandIcon, AppCompatCheckBox permissionCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceContainer = deviceContainer;
        this.deviceHeader = deviceHeader;
        this.deviceSelectionGuide = deviceSelectionGuide;
        this.expandIcon = expandIcon;
        this.permissionCheckBox = permissionCheckBox;
    }

    /**
     * Attaches to root only when attachToRoot is true; it uses the default binding component.
     */
    @NonNull
    public static CompanionuiCapsulePermissionDevicePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attachment; the caller places the root view.
     */
    @NonNull
    public static CompanionuiCapsulePermissionDevicePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload with an explicit, possibly null, component; always detached.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionDevicePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CompanionuiCapsulePermissionDevicePermissionBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_device_permission, (ViewGroup)null, false, component);
    }

    /**
     * Parent-aware overloads end here, and the cast assumes this layout id yields this binding
     * type.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionDevicePermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CompanionuiCapsulePermissionDevicePermissionBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_device_permission, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view using the default component.
     */
    public static CompanionuiCapsulePermissionDevicePermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view from a different layout makes the cast fail.
     */
    @Deprecated
    public static CompanionuiCapsulePermissionDevicePermissionBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiCapsulePermissionDevicePermissionBinding)bind(component, view, CompanionUiLayoutIds.companionui_capsule_permission_device_permission);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * The subclass decides how the item is applied to the five views.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
