/*
 * Abstract data binding type for a manager card layout that binds only its root. The static
 * inflate and bind methods hand the layout's resource id to the library, which returns the
 * generated Impl for it.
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
 * Binding for fragment_watchface_manager_card; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWatchfaceManagerCardBinding extends ViewDataBinding {
    /**
     * Takes 0 from the subclass, since no observable fields are watched.
     */
    protected FragmentWatchfaceManagerCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWatchfaceManagerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWatchfaceManagerCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates with the given component; with attachToRoot true, the new layout is added to
        // root.
        return ViewDataBinding.<FragmentWatchfaceManagerCardBinding>inflateInternal(inflater, R.layout.fragment_watchface_manager_card, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchfaceManagerCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWatchfaceManagerCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchfaceManagerCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view from this layout instead of inflating one.
        return (FragmentWatchfaceManagerCardBinding) ViewDataBinding.bind(component, view, R.layout.fragment_watchface_manager_card);
    }
}
