/*
 * Declares the typed binding for the capsule detail header layout, whose concrete form
 * CompanionuiCapsuleDetailHeaderBindingImpl fills the icon, name, developer and score views from a
 * LayoutItem. The static overloads all reduce to ViewDataBinding.bind or inflateInternal with the
 * header layout id. The default component is filled in when callers omit one. The item moves
 * through the abstract setItem into mItem, where the subclass's executeBindings reads it.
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

public abstract class CompanionuiCapsuleDetailHeaderBinding extends ViewDataBinding {
    public CompanionuiCapsuleDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static CompanionuiCapsuleDetailHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailHeaderBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailHeaderBinding)bind(bindingComponent, view, CompanionUiLayoutIds.companionui_capsule_detail_header);
    }

    @NonNull
    public static CompanionuiCapsuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiCapsuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        // Parent may be null, in which case attachToParent has nothing to attach to.
        return (CompanionuiCapsuleDetailHeaderBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_header, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailHeaderBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_header, null, false, bindingComponent);
    }

    /**
     * The Impl subclass stores the item, marks bit 0x1 dirty and requests a rebind.
     */
    public abstract void setItem(@Nullable LayoutItem item);

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Protected so the Impl subclass can assign it directly in setItem.
     */
    @Bindable
    protected LayoutItem mItem;
}
