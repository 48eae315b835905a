/*
 * Wraps the capsule-detail "about" layout in a typed binding that callers get either by inflating
 * that layout or by attaching to a view that is already inflated. Every bind and inflate overload
 * ends in ViewDataBinding.bind or inflateInternal with the same layout id. When no component is
 * given, DataBindingUtil's default component is used. A subclass supplies setItem, and the
 * ContainerItem it stores in mItem is read back through getItem.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiCapsuleDetailAboutBinding extends ViewDataBinding {
    /**
     * Description container from the layout, passed in by the subclass constructor and fixed for
     * the life of the binding.
     */
    @NonNull
    public final LinearLayout companionuiCapsuleDetailDescriptionContainer;

    public CompanionuiCapsuleDetailAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout companionuiCapsuleDetailDescriptionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.companionuiCapsuleDetailDescriptionContainer = companionuiCapsuleDetailDescriptionContainer;
    }

    public static CompanionuiCapsuleDetailAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompanionuiCapsuleDetailAboutBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailAboutBinding)bind(bindingComponent, view, CompanionUiLayoutIds.companionui_capsule_detail_about);
    }

    @NonNull
    public static CompanionuiCapsuleDetailAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailAboutBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_about, parent, attachToParent, bindingComponent);
    }

    /**
     * With no parent, the layout is inflated detached, and its root's layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static CompanionuiCapsuleDetailAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiCapsuleDetailAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (CompanionuiCapsuleDetailAboutBinding)inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_detail_about, null, false, bindingComponent);
    }

    /**
     * Left to a subclass; until one stores an item, getItem returns null.
     */
    public abstract void setItem(@Nullable ContainerItem item);

    @Nullable
    public ContainerItem getItem() {
        return this.mItem;
    }

    @Bindable
    protected ContainerItem mItem;
}
