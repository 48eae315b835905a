/*
 * Abstract data binding for the companionui_capsule_preference_group_item layout. It exposes no
 * views of its own, only a bindable LayoutItem. The public inflate overloads add DataBindingUtil's
 * default component and delegate to deprecated overloads, which call
 * ViewDataBinding.inflateInternal with
 * CompanionUiLayoutIds.companionui_capsule_preference_group_item. The bind overloads resolve an
 * existing view with the same id and cast it. CompanionuiCapsulePreferenceGroupItemBindingImpl
 * extends this class and implements setItem.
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

public abstract class CompanionuiCapsulePreferenceGroupItemBinding extends ViewDataBinding {
    /**
     * Row item under BR.item; protected for the subclass to write, null until then.
     */
    @Bindable
    protected LayoutItem mItem;

    /**
     * Only the base setup is needed because no view fields are exposed.
     */
    public CompanionuiCapsulePreferenceGroupItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Attaches to root only when attachToRoot is true, using the default component.
     */
    @NonNull
    public static CompanionuiCapsulePreferenceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and without attaching.
     */
    @NonNull
    public static CompanionuiCapsulePreferenceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, with an explicit component; the layout is always inflated detached.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePreferenceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (CompanionuiCapsulePreferenceGroupItemBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_preference_group_item, (ViewGroup)null, false,
                component);
    }

    /**
     * All parent-aware overloads end here, and the cast relies on the layout id matching this
     * type.
     */
    @NonNull
    @Deprecated
    public static CompanionuiCapsulePreferenceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return
                (CompanionuiCapsulePreferenceGroupItemBinding)ViewDataBinding.inflateInternal(inflater, CompanionUiLayoutIds.companionui_capsule_preference_group_item, root,
                        attachToRoot, component);
    }

    /**
     * Wraps an existing view of this layout with the default component.
     */
    public static CompanionuiCapsulePreferenceGroupItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast fails for a view inflated from another layout.
     */
    @Deprecated
    public static CompanionuiCapsulePreferenceGroupItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CompanionuiCapsulePreferenceGroupItemBinding)bind(component, view,
                CompanionUiLayoutIds.companionui_capsule_preference_group_item);
    }

    @Nullable
    public LayoutItem getItem() {
        return this.mItem;
    }

    /**
     * Implemented by CompanionuiCapsulePreferenceGroupItemBindingImpl, which stores the item and
     * requests a rebind.
     */
    public abstract void setItem(@Nullable LayoutItem item);
}
