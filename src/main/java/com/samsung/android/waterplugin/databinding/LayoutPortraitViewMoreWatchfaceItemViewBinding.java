/*
 * Abstract binding type for the portrait view-more watchface item layout, with only the root
 * bound. Inflate overloads build a new tree from the layout, optionally attached to a parent, and
 * bind overloads wrap a view inflated elsewhere; both kinds reach the deprecated overloads, which
 * take an explicit component and call into ViewDataBinding with the layout id.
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
 * Binding for layout_portrait_view_more_watchface_item_view; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class LayoutPortraitViewMoreWatchfaceItemViewBinding extends ViewDataBinding {
    /**
     * Protected so that only subclasses, such as the Impl class, construct it; the local field
     * count goes straight to the base class.
     */
    protected LayoutPortraitViewMoreWatchfaceItemViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutPortraitViewMoreWatchfaceItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutPortraitViewMoreWatchfaceItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutPortraitViewMoreWatchfaceItemViewBinding>inflateInternal(inflater, R.layout.layout_portrait_view_more_watchface_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutPortraitViewMoreWatchfaceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static LayoutPortraitViewMoreWatchfaceItemViewBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which the deprecated overload passes on
        // unchanged.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutPortraitViewMoreWatchfaceItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutPortraitViewMoreWatchfaceItemViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_portrait_view_more_watchface_item_view);
    }
}
