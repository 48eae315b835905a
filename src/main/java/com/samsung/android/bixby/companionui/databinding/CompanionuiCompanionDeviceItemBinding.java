/*
 * Declares the binding for the companion device item layout: it holds only the bound row model,
 * exposes no view references, and offers the static ways to create a binding. The inflate
 * overloads all end in inflateInternal with the companionui_companion_device_item layout id, and
 * the bind overloads look up an existing view against that same id. The forms without a component
 * pass DataBindingUtil's default one. setItem is abstract, so a subclass decides which views the
 * item drives and when they refresh.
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

public abstract class CompanionuiCompanionDeviceItemBinding extends ViewDataBinding {

    /**
     * Row model read back by getItem. It is null until a subclass sets it.
     */
    @Bindable
    protected LayoutItem mItem;

    public CompanionuiCompanionDeviceItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return mItem;
    }

    @NonNull
    public static CompanionuiCompanionDeviceItemBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCompanionDeviceItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must add the root view to its
        // container.
        return ViewDataBinding
            .<CompanionuiCompanionDeviceItemBinding>inflateInternal(inflater,
                CompanionUiLayoutIds.companionui_companion_device_item, null, false, component);
    }

    public static CompanionuiCompanionDeviceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCompanionDeviceItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only when the binding found for the view is of this class, that is, when
        // the view was inflated from the companion device item layout.
        return (CompanionuiCompanionDeviceItemBinding) bind(component, view,
            CompanionUiLayoutIds.companionui_companion_device_item);
    }

    @NonNull
    public static CompanionuiCompanionDeviceItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCompanionDeviceItemBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
        @Nullable Object component) {
        // parent, when given, supplies layout params for the root even when attachToParent is
        // false.
        return (CompanionuiCompanionDeviceItemBinding) inflateInternal(inflater,
            CompanionUiLayoutIds.companionui_companion_device_item, parent, attachToParent,
            component);
    }
}
