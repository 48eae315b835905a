/*
 * Declares the typed binding for the search no-result item layout, holding an AppendableTextItem
 * variable. The inflate and bind overloads without a component fill in DataBindingUtil's default
 * component. They defer to the deprecated overloads, which pass the no-result layout id to
 * ViewDataBinding's helpers and cast the result. setItem is left to a subclass; getItem returns
 * the stored mItem, which is null until set.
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
import com.samsung.android.bixby.companionui.widget.base.AppendableTextItem;

public abstract class CompanionuiSearchNoResultItemBinding extends ViewDataBinding{

    /**
     * Bindable field read by getItem; subclasses write it in setItem.
     */
    @Bindable
    protected AppendableTextItem mItem;


    /**
     * Abstract, so each concrete binding chooses whether a new item marks the views dirty.
     */
    public abstract void setItem(@Nullable AppendableTextItem appendableTextItem);

    @Nullable
    public AppendableTextItem getItem() {
        return mItem;
    }


    /**
     * Passes the component, root view and observed-field count unchanged to ViewDataBinding.
     */
    public CompanionuiSearchNoResultItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static CompanionuiSearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanionuiSearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from the no-result layout; a view from another layout does not
     * yield this binding type.
     */
    public static CompanionuiSearchNoResultItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new view is added to root; with false, root only supplies
        // layout parameters, if it is non-null.
        return ViewDataBinding.<CompanionuiSearchNoResultItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_no_result_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchNoResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CompanionuiSearchNoResultItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_no_result_item, null, false, component);
    }
    @Deprecated
    public static CompanionuiSearchNoResultItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind returning the binding registered for this layout
        // id.
        return (CompanionuiSearchNoResultItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_search_no_result_item);
    }
}
