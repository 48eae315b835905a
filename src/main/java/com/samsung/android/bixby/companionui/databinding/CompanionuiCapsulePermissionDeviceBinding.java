/*
 * Abstract data binding for the companionui_capsule_permission_device layout, carrying a device
 * check box and a bindable CompanionDevice, not a LayoutItem. The public inflate overloads supply
 * DataBindingUtil's default component and fall through to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal with CompanionUiLayoutIds.companionui_capsule_permission_device.
 * Both bind overloads resolve an existing view with the same id and cast to this type.
 * CompanionuiCapsulePermissionDeviceBindingImpl extends this class, passing the check box it finds
 * at binding slot 2 and implementing setItem.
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

import com.samsung.android.bixby.companion.marketplace.capsule.CompanionDevice;
import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;

public abstract class CompanionuiCapsulePermissionDeviceBinding extends ViewDataBinding {
    /**
     * Check box for one device; the subclass looks it up by IdResources.device_check_box.
     */
    @NonNull
    public final AppCompatCheckBox deviceCheckBox;
    @Bindable
    protected CompanionDevice mItem;

    /**
     * Hands the component, root and observed-field count to ViewDataBinding, then keeps the check
     * box.
     */
    public CompanionuiCapsulePermissionDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     AppCompatCheckBox deviceCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceCheckBox = deviceCheckBox;
    }

    /**
     * Attaches to root only when attachToRoot is true; the component is DataBindingUtil's default.
     */
    @NonNull
    public static CompanionuiCapsulePermissionDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment.
     */
    @NonNull
    public static CompanionuiCapsulePermissionDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload with an explicit component; it never attaches.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object component) {
        return (CompanionuiCapsulePermissionDeviceBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_device, (ViewGroup)null, false,
                component);
    }

    /**
     * All parent-aware paths end here, and the cast depends on the layout id matching this binding
     * type.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePermissionDeviceBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return
                (CompanionuiCapsulePermissionDeviceBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_permission_device, root, attachToRoot,
                        component);
    }

    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static CompanionuiCapsulePermissionDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The result is cast, so a view from another layout fails here.
     */
    @Deprecated
    public static CompanionuiCapsulePermissionDeviceBinding bind(@NonNull View view,
                                                                 @Nullable Object component) {
        return (CompanionuiCapsulePermissionDeviceBinding)bind(component, view, CompanionUiLayoutIds.companionui_capsule_permission_device);
    }

    @Nullable
    public CompanionDevice getItem() {
        return this.mItem;
    }

    /**
     * Implemented by CompanionuiCapsulePermissionDeviceBindingImpl, which marks the item dirty and
     * requests a rebind.
     */
    public abstract void setItem(@Nullable CompanionDevice item);
}
