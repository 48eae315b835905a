/*
 * Declares the typed binding for the companionui_quick_command_edit_description layout. It holds
 * one bindable LayoutItem and offers static factories that either inflate the layout or wrap an
 * existing view. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout
 * id, and both bind overloads end in ViewDataBinding.bind. Overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent(). The subclass supplies setItem and the actual view
 * updates.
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

import com.samsung.android.bixby.companionui.widget.base.LayoutItem;

public abstract class CompanionuiQuickCommandEditDescriptionBinding extends ViewDataBinding {

    @Bindable
    protected LayoutItem mItem;

    /**
     * The shown implementation stores the value in mItem, raises its dirty bit and requests a
     * rebind; null is allowed.
     */
    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return mItem;
    }

    public CompanionuiQuickCommandEditDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static CompanionuiQuickCommandEditDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and attachToRoot false, so the inflated view is not attached to any
     * parent.
     */
    @NonNull
    public static CompanionuiQuickCommandEditDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandEditDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CompanionuiQuickCommandEditDescriptionBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_quick_command_edit_description, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static CompanionuiQuickCommandEditDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CompanionuiQuickCommandEditDescriptionBinding>inflateInternal(inflater, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_quick_command_edit_description, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static CompanionuiQuickCommandEditDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CompanionuiQuickCommandEditDescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CompanionuiQuickCommandEditDescriptionBinding)bind(bindingComponent, view, com.samsung.android.bixby.companionui.CompanionUiLayoutIds.companionui_quick_command_edit_description);
    }
}
