/*
 * Gives typed entry points to the quick launch selection layout. Every inflate and bind overload
 * passes this layout's resource to the data-binding library and supplies the default binding
 * component when the caller has none. The class declares no view fields or variables, so a binding
 * obtained here exposes only its root.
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
 * Binding for fragment_quick_launch_selection; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentQuickLaunchSelectionBinding extends ViewDataBinding {
    protected FragmentQuickLaunchSelectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentQuickLaunchSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentQuickLaunchSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library builds the tree and returns the concrete binding it maps to this layout. A
        // true attachToRoot adds the tree to root.
        return ViewDataBinding.<FragmentQuickLaunchSelectionBinding>inflateInternal(inflater, R.layout.fragment_quick_launch_selection, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentQuickLaunchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentQuickLaunchSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentQuickLaunchSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from the quick launch selection layout.
        return (FragmentQuickLaunchSelectionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_quick_launch_selection);
    }
}
