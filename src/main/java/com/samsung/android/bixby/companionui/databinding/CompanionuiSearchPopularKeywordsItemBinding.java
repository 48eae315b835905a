/*
 * Declares the typed binding for the popular search keywords layout, whose single variable is a
 * ContainerItem. The parameterless-component factories fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those overloads inflate or bind the popular keywords
 * layout id through ViewDataBinding and cast the result. setItem is abstract, and getItem returns
 * whatever the subclass last stored.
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

public abstract class CompanionuiSearchPopularKeywordsItemBinding extends ViewDataBinding{

    /**
     * Bindable field holding the current item; null before the first setItem.
     */
    @Bindable
    protected ContainerItem mItem;


    /**
     * A subclass implements this and decides whether storing the item triggers a rebind.
     */
    public abstract void setItem(@Nullable ContainerItem companionuiPopularKeywordsItem);

    @Nullable
    public ContainerItem getItem() {
        return mItem;
    }


    /**
     * The field count is forwarded to ViewDataBinding for tracking observable fields.
     */
    public CompanionuiSearchPopularKeywordsItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static CompanionuiSearchPopularKeywordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanionuiSearchPopularKeywordsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps an existing view from the popular keywords layout, using the default component.
     */
    public static CompanionuiSearchPopularKeywordsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchPopularKeywordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The result is typed to this binding by the explicit type argument on inflateInternal.
        return ViewDataBinding.<CompanionuiSearchPopularKeywordsItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_popular_keywords_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchPopularKeywordsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is detached and carries no parent layout
        // parameters.
        return ViewDataBinding.<CompanionuiSearchPopularKeywordsItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_popular_keywords_item, null, false, component);
    }
    @Deprecated
    public static CompanionuiSearchPopularKeywordsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the view to belong to the popular keywords layout.
        return (CompanionuiSearchPopularKeywordsItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_search_popular_keywords_item);
    }
}
