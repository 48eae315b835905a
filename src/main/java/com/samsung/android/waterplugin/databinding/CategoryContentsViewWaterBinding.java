/*
 * Gives the category_contents_view_water layout a typed binding: the inflate overloads create the
 * views and a binding in one step, and the bind overloads attach a binding to views that already
 * exist. Every overload ends in inflateInternal or ViewDataBinding.bind with the same layout id,
 * so the data binding library decides which concrete subclass is returned.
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
 * Binding for category_contents_view_water; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class CategoryContentsViewWaterBinding extends ViewDataBinding {
    /**
     * localFieldCount is how many observable fields the subclass watches;
     * CategoryContentsViewWaterBindingImpl passes 0.
     */
    protected CategoryContentsViewWaterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CategoryContentsViewWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryContentsViewWaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CategoryContentsViewWaterBinding>inflateInternal(inflater, R.layout.category_contents_view_water, root, attachToRoot, component);
    }

    @NonNull
    public static CategoryContentsViewWaterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the new root unattached, so the caller must
        // add it to a parent itself.
        return inflate(inflater, null, false);
    }

    public static CategoryContentsViewWaterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryContentsViewWaterBinding bind(@NonNull View view, @Nullable Object component) {
        return (CategoryContentsViewWaterBinding) ViewDataBinding.bind(component, view, R.layout.category_contents_view_water);
    }
}
