/*
 * Declares the typed binding for the recent searches section layout. It exposes two of its views,
 * clear and subheader, as final fields and holds a ContainerItem as its bindable variable. The
 * constructor stores the views that a subclass passes in. The static overloads fill in
 * DataBindingUtil's default component and inflate or bind the recent item layout id through
 * ViewDataBinding. setItem is left abstract.
 */
package com.samsung.android.bixby.companionui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.CompanionUiLayoutIds;
import com.samsung.android.bixby.companionui.widget.base.ContainerItem;

public abstract class CompanionuiSearchRecentItemBinding extends ViewDataBinding{
    /**
     * The view named clear in the layout, given to the constructor and never reassigned.
     */
    @NonNull
    public final AppCompatTextView clear;
    /**
     * The subheader text view of the layout, fixed at construction.
     */
    @NonNull
    public final TextView subheader;

    /**
     * Bindable field returned by getItem; null until a subclass stores an item.
     */
    @Bindable
    protected ContainerItem mItem;


    /**
     * The subclass decides how storing the item affects the views.
     */
    public abstract void setItem(@Nullable ContainerItem companionuiRecentItem);

    @Nullable
    public ContainerItem getItem() {
        return mItem;
    }


    /**
     * Unlike the bindings without view fields, this constructor also takes the two views, so
     * whatever creates the binding must supply them.
     */
    public CompanionuiSearchRecentItemBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView clear, TextView subheader) {
        super(bindingComponent, root, localFieldCount);
        this.clear = clear;
        this.subheader = subheader;
    }
    @NonNull
    public static CompanionuiSearchRecentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanionuiSearchRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing recent item view with the default component; the view must come from that
     * layout.
     */
    public static CompanionuiSearchRecentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchRecentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the recent item layout id to inflateInternal, typed as this binding.
        return ViewDataBinding.<CompanionuiSearchRecentItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_recent_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchRecentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CompanionuiSearchRecentItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_recent_item, null, false, component);
    }
    @Deprecated
    public static CompanionuiSearchRecentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind, which must be a binding for the recent item
        // layout.
        return (CompanionuiSearchRecentItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_search_recent_item);
    }
}
