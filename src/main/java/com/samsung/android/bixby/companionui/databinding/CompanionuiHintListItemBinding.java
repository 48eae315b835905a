/*
 * Abstract binding for the hint list item layout. It exposes the MarketUtteranceListView and one
 * bindable ContainerItem. The static inflate and bind overloads pass the
 * companionui_hint_list_item layout id to ViewDataBinding and use the default component when none
 * is given. The subclass's setItem stores the item and requests a rebind, and the rebind passes it
 * to the list view.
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
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;
import com.samsung.android.bixby.companionui.widget.marketplace.MarketUtteranceListView;

public abstract class CompanionuiHintListItemBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass maps from the layout.
     */
    @NonNull
    public final MarketUtteranceListView companionuiHintListView;
    /**
     * Null until setItem is called. The subclass hands it to the list view on each rebind.
     */
    @Bindable
    protected ContainerItem mItem;

    /**
     * Implementations store the item, mark it dirty and request a rebind. Null is allowed.
     */
    public abstract void setItem(@Nullable ContainerItem containerItem);

    @Deprecated
    public static CompanionuiHintListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiHintListItemBinding) ViewDataBinding.bind(component, view, CompanionUiLayoutIds.companionui_hint_list_item);
    }

    @NonNull
    public static CompanionuiHintListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, no attaching, default component.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompanionuiHintListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot true adds the root to viewGroup. False uses viewGroup only for layout
        // parameters.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanionuiHintListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent the returned root is detached, and the caller must place it.
        return (CompanionuiHintListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint_list_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CompanionuiHintListItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here or in the two-argument form above.
        return (CompanionuiHintListItemBinding) ViewDataBinding.inflateInternal(layoutInflater, CompanionUiLayoutIds.companionui_hint_list_item, viewGroup, attachToRoot, component);
    }

    public CompanionuiHintListItemBinding(Object bindingComponent, View view, int localFieldCount, MarketUtteranceListView companionuiHintListView) {
        super(bindingComponent, view, localFieldCount);
        this.companionuiHintListView = companionuiHintListView;
    }

    @Nullable
    public ContainerItem getItem() {
        return this.mItem;
    }
}
