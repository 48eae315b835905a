/*
 * Gives typed access to the built-in device guide layout of the capsule detail screen. All two
 * bind and four inflate overloads resolve the same layout id. The shorter forms only add
 * DataBindingUtil's default component and then delegate to the deprecated forms that take an
 * explicit one. Unlike the about binding, this class holds no view fields; its only state is the
 * LayoutItem in mItem, set through an abstract setItem and read through getItem.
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

public abstract class CompanionuiCapsuleDetailBuiltInDeviceGuideBinding extends ViewDataBinding {
    /**
     * _localFieldCount tells the base class how many observable fields the concrete binding
     * tracks.
     */
    public CompanionuiCapsuleDetailBuiltInDeviceGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CompanionuiCapsuleDetailBuiltInDeviceGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailBuiltInDeviceGuideBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailBuiltInDeviceGuideBinding)bind(bindingComponent, view, CompanionUiLayoutIds.companionui_capsule_detail_built_in_device_guide);
    }

    @NonNull
    public static CompanionuiCapsuleDetailBuiltInDeviceGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * If parent is given, it supplies the layout parameters for the inflated root, and
     * attachToParent decides whether the root is also added to it.
     */
    @NonNull
    public static CompanionuiCapsuleDetailBuiltInDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailBuiltInDeviceGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailBuiltInDeviceGuideBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_built_in_device_guide, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailBuiltInDeviceGuideBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false yield a root that is not attached anywhere.
        return (CompanionuiCapsuleDetailBuiltInDeviceGuideBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_built_in_device_guide, null, false, bindingComponent);
    }

    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Null until a subclass's setItem stores an item.
     */
    @Bindable
    protected LayoutItem mItem;
}
