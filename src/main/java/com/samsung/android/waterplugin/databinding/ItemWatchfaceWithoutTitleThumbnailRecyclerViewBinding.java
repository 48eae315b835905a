/*
 * Static entry points that create or attach the binding for
 * item_watchface_without_title_thumbnail_recycler_view. The inflate overloads end in
 * inflateInternal with this layout's id, and the bind overloads pass the same id to
 * ViewDataBinding.bind for a view that is already inflated. Shorter overloads fill in the default
 * component from DataBindingUtil, a null parent and attachToRoot false.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for item_watchface_without_title_thumbnail_recycler_view; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields the subclass watches; the subclass passes
     * 0.
     */
    protected ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever was set process-wide and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout and builds the matching subclass; with attachToRoot true
        // the new view is also added to root.
        return ViewDataBinding.<ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding>inflateInternal(inflater, R.layout.item_watchface_without_title_thumbnail_recycler_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout parameters in the XML root are not applied until the caller
        // adds the view somewhere.
        return inflate(inflater, null, false);
    }

    public static ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the cast assumes the library maps this layout
        // id to a subclass of this type.
        return (ItemWatchfaceWithoutTitleThumbnailRecyclerViewBinding) ViewDataBinding.bind(component, view, R.layout.item_watchface_without_title_thumbnail_recycler_view);
    }
}
