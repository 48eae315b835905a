/*
 * Declares the typed binding for the search hint item layout. It holds one LayoutItem variable and
 * offers static factories that inflate or bind that layout. The short overloads pass
 * DataBindingUtil's default component to the deprecated overloads, which give the layout id to
 * ViewDataBinding's helpers. A concrete subclass supplies setItem, and getItem returns whatever
 * was last stored in mItem.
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

public abstract class CompanionuiSearchHintItemBinding extends ViewDataBinding{

    /**
     * Bindable, so a change can be announced through notifyPropertyChanged; it stays null until
     * setItem is called.
     */
    @Bindable
    protected LayoutItem mItem;


    /**
     * Implemented by a subclass, which also decides whether storing the item schedules a rebind.
     */
    public abstract void setItem(@Nullable LayoutItem companionuiHintItem);

    @Nullable
    public LayoutItem getItem() {
        return mItem;
    }


    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields it
     * tracks.
     */
    public CompanionuiSearchHintItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @NonNull
    public static CompanionuiSearchHintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CompanionuiSearchHintItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must come from the hint item layout, because the component overload casts the
     * result to this binding type.
     */
    public static CompanionuiSearchHintItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchHintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CompanionuiSearchHintItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_hint_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static CompanionuiSearchHintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With root null and attachToRoot false, the inflated view is not added to any parent, so
        // the caller must attach it.
        return ViewDataBinding.<CompanionuiSearchHintItemBinding>inflateInternal(inflater, CompanionUiLayoutIds.companionui_search_hint_item, null, false, component);
    }
    @Deprecated
    public static CompanionuiSearchHintItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (CompanionuiSearchHintItemBinding)bind(component, view, CompanionUiLayoutIds.companionui_search_hint_item);
    }
}
