/*
 * Static entry points for the layout_group_grid_title_item_view binding. Each inflate overload
 * ends in inflateInternal with this layout's id, and each bind overload passes that id to
 * ViewDataBinding.bind for a view that is already inflated. Overloads without a component take
 * DataBindingUtil's default, which may be null.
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
 * Binding for layout_group_grid_title_item_view; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class LayoutGroupGridTitleItemViewBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields the subclass tracks.
     */
    protected LayoutGroupGridTitleItemViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the layout and returns the matching subclass; attachToRoot true
        // adds the view to root.
        return ViewDataBinding.<LayoutGroupGridTitleItemViewBinding>inflateInternal(inflater, R.layout.layout_group_grid_title_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutGroupGridTitleItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no parent and no XML layout parameters
        // applied.
        return inflate(inflater, null, false);
    }

    public static LayoutGroupGridTitleItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutGroupGridTitleItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of this layout; the cast assumes the library maps this
        // layout id to a subclass of this type.
        return (LayoutGroupGridTitleItemViewBinding) ViewDataBinding.bind(component, view, R.layout.layout_group_grid_title_item_view);
    }
}
