/*
 * Abstract binding for the hint-list subtitle layout, with one bindable LayoutItem in mItem. The
 * static bind and inflate overloads pass the companionui_hint_list_sub_title layout id to
 * ViewDataBinding and use the default component when none is given. The subclass's setItem stores
 * the item and requests a rebind. getItem returns the last item set, or null.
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

public abstract class CompanionuiHintListSubTitleBinding extends ViewDataBinding {
    @Bindable
    protected LayoutItem mItem;

    /**
     * Implementations store the item, set bit 1 of their dirty flags and request a rebind. Null is
     * accepted.
     */
    public abstract void setItem(@Nullable LayoutItem layoutItem);

    @Deprecated
    public static CompanionuiHintListSubTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for an existing view tree instead of inflating.
        return (CompanionuiHintListSubTitleBinding) ViewDataBinding.bind(bindingComponent, view, CompanionUiLayoutIds.companionui_hint_list_sub_title);
    }

    @NonNull
    public static CompanionuiHintListSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attaching.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiHintListSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot true adds the root to viewGroup. False uses viewGroup only for layout
        // parameters.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanionuiHintListSubTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintListSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // A null parent leaves the root detached.
        return (CompanionuiHintListSubTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint_list_sub_title, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintListSubTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The other inflate overloads end here or in the overload above.
        return (CompanionuiHintListSubTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint_list_sub_title, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * localFieldCount is the number of observed fields handed to ViewDataBinding.
     */
    public CompanionuiHintListSubTitleBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    @Nullable
    public LayoutItem getItem() {
        // Null until setItem is called.
        return this.mItem;
    }
}
