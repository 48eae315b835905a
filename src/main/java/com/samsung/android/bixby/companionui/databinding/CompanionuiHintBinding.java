/*
 * Abstract binding for the hint layout, holding one bindable variable, a LayoutItem in mItem.
 * Static bind and inflate overloads pass the companionui_hint layout id to ViewDataBinding, using
 * the default component when none is given. The subclass implements setItem so that it stores the
 * item and requests a rebind. getItem returns whatever was last set, or null before any set.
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

public abstract class CompanionuiHintBinding extends ViewDataBinding {
    @Bindable
    protected LayoutItem mItem;

    /**
     * Implementations store the item, mark it dirty and request a rebind. Null is accepted.
     */
    public abstract void setItem(@Nullable LayoutItem layoutItem);

    @Deprecated
    public static CompanionuiHintBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view tree that is already inflated rather than creating new
        // views.
        return (CompanionuiHintBinding) ViewDataBinding.bind(bindingComponent, view, CompanionUiLayoutIds.companionui_hint);
    }

    @NonNull
    public static CompanionuiHintBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true adds the inflated root to viewGroup. False uses viewGroup only for
        // layout parameters.
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static CompanionuiHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root is not attached anywhere.
        return (CompanionuiHintBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        return (CompanionuiHintBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint, viewGroup, attachToParent, bindingComponent);
    }

    public CompanionuiHintBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }
}
