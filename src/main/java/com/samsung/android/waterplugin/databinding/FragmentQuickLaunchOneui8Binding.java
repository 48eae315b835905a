/*
 * Gives typed entry points to the One UI 8 quick launch layout. Every inflate and bind overload
 * reaches the data-binding library with this layout's resource, and the default binding component
 * fills in when the caller passes none. Only the root is bound. The library picks the concrete
 * class, which may be the landscape or sw600dp subclass.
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
 * Binding for fragment_quick_launch_oneui8; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentQuickLaunchOneui8Binding extends ViewDataBinding {
    protected FragmentQuickLaunchOneui8Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentQuickLaunchOneui8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which can be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuickLaunchOneui8Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot keeps LayoutInflater's meaning: true adds the new tree to root.
        return ViewDataBinding.<FragmentQuickLaunchOneui8Binding>inflateInternal(inflater, R.layout.fragment_quick_launch_oneui8, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQuickLaunchOneui8Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout parameters apply and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static FragmentQuickLaunchOneui8Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQuickLaunchOneui8Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from this layout or one of its variants.
        return (FragmentQuickLaunchOneui8Binding) ViewDataBinding.bind(component, view, R.layout.fragment_quick_launch_oneui8);
    }
}
