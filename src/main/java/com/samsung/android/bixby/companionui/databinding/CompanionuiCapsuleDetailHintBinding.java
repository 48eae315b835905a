/*
 * Declares the typed binding for the capsule detail hint section, which holds a ContainerItem and
 * exposes the "view all" image button as a public field. Each bind and inflate overload resolves
 * to the hint layout id through ViewDataBinding.bind or inflateInternal, using DataBindingUtil's
 * default component when none is passed. CompanionuiCapsuleDetailHintBindingImpl implements
 * setItem, reads mItem while binding and routes clicks on the hint row back to the item.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiCapsuleDetailHintBinding extends ViewDataBinding {
    /**
     * Assigned once from binding slot 2 by the subclass constructor; its visibility follows
     * whether the Hint reports more hints.
     */
    @NonNull
    public final ImageView companionuiCapsuleDetailSuggestedHintViewAllButton;

    public CompanionuiCapsuleDetailHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView companionuiCapsuleDetailSuggestedHintViewAllButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companionuiCapsuleDetailSuggestedHintViewAllButton = companionuiCapsuleDetailSuggestedHintViewAllButton;
    }

    /**
     * Binds a view that is already inflated, with the default component.
     */
    public static CompanionuiCapsuleDetailHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailHintBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailHintBinding)bind(bindingComponent, view, CompanionUiLayoutIds.companionui_capsule_detail_hint);
    }

    @NonNull
    public static CompanionuiCapsuleDetailHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiCapsuleDetailHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailHintBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_hint, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailHintBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Detached inflation: null parent and false.
        return (CompanionuiCapsuleDetailHintBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_hint, null, false, bindingComponent);
    }

    public abstract void setItem(@Nullable ContainerItem item);

    @Nullable
    public ContainerItem getItem() {
        return this.mItem;
    }

    /**
     * Read both by executeBindings and directly by the click handler.
     */
    @Bindable
    protected ContainerItem mItem;
}
