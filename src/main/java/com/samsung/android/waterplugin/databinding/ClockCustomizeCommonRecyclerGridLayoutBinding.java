/*
 * Creates or attaches bindings for the clock_customize_common_recycler_grid_layout layout. The
 * three inflate overloads chain down to the four-argument one, and the two bind overloads chain to
 * the two-argument one, each filling in the default component. Only the last link of each chain
 * passes the layout id to the data binding library, which returns the concrete binding.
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
 * Binding for clock_customize_common_recycler_grid_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ClockCustomizeCommonRecyclerGridLayoutBinding extends ViewDataBinding {
    /**
     * Subclasses pass their own count of observable fields;
     * ClockCustomizeCommonRecyclerGridLayoutBindingImpl passes 0.
     */
    protected ClockCustomizeCommonRecyclerGridLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ClockCustomizeCommonRecyclerGridLayoutBinding>inflateInternal(inflater, R.layout.clock_customize_common_recycler_grid_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ClockCustomizeCommonRecyclerGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a parent itself.
        return inflate(inflater, null, false);
    }

    public static ClockCustomizeCommonRecyclerGridLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClockCustomizeCommonRecyclerGridLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be a root inflated from this layout, because the library looks it up
        // against R.layout.clock_customize_common_recycler_grid_layout.
        return (ClockCustomizeCommonRecyclerGridLayoutBinding) ViewDataBinding.bind(component, view, R.layout.clock_customize_common_recycler_grid_layout);
    }
}
