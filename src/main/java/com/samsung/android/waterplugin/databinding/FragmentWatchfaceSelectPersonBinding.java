/*
 * Typed factory for the binding of fragment_watchface_select_person: inflate builds the view tree
 * and its binding together, while bind attaches a binding to a tree already inflated from this
 * layout. Every overload forwards to a deprecated one that takes the component explicitly and
 * passes the layout id to ViewDataBinding.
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
 * Binding for fragment_watchface_select_person; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWatchfaceSelectPersonBinding extends ViewDataBinding {
    protected FragmentWatchfaceSelectPersonBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWatchfaceSelectPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWatchfaceSelectPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses both the resource to inflate and the binding created for it; a
        // null parent yields a detached root.
        return ViewDataBinding.<FragmentWatchfaceSelectPersonBinding>inflateInternal(inflater, R.layout.fragment_watchface_select_person, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchfaceSelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWatchfaceSelectPersonBinding bind(@NonNull View view) {
        // Uses the default component, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchfaceSelectPersonBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root inflated from this layout, since the id here selects
        // the binding made for it.
        return (FragmentWatchfaceSelectPersonBinding) ViewDataBinding.bind(component, view, R.layout.fragment_watchface_select_person);
    }
}
