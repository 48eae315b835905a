/*
 * Abstract binding for the hint-list title layout, with one bindable LayoutItem in mItem. The
 * static bind and inflate overloads pass the companionui_hint_list_title layout id to
 * ViewDataBinding and use DataBindingUtil.getDefaultComponent() when no component is given. A
 * subclass implements setItem and passes its local field count to the constructor.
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

public abstract class CompanionuiHintListTitleBinding extends ViewDataBinding {
    @Bindable
    protected LayoutItem mItem;

    /**
     * The subclass decides how the item reaches the views. Null is allowed by the annotation.
     */
    public abstract void setItem(@Nullable LayoutItem layoutItem);

    @Deprecated
    public static CompanionuiHintListTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view tree that is already inflated.
        return (CompanionuiHintListTitleBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_hint_list_title);
    }

    @NonNull
    public static CompanionuiHintListTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, no attaching, default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiHintListTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot true adds the root to viewGroup. False uses viewGroup only for layout
        // parameters.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanionuiHintListTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintListTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent leaves the returned root detached.
        return (CompanionuiHintListTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint_list_title, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintListTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The other inflate overloads end here or in the overload above.
        return (CompanionuiHintListTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint_list_title, viewGroup, attachToRoot, component);
    }

    public CompanionuiHintListTitleBinding(Object component, View view, int localFieldCount) {
        super(component, view, localFieldCount);
    }

    @Nullable
    public LayoutItem getItem() {
        // Null until a subclass's setItem stores an item.
        return this.mItem;
    }
}
