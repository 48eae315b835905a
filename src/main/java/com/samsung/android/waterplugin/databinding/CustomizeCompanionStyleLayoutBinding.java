/*
 * Wraps customize_companion_style_layout in a typed binding that callers reach through static
 * inflate or bind calls. The overloads with fewer arguments delegate to those with more, adding a
 * null parent, no attaching or the default component. They finish in inflateInternal for new views
 * or in ViewDataBinding.bind for views already inflated from this layout.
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
 * Binding for customize_companion_style_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class CustomizeCompanionStyleLayoutBinding extends ViewDataBinding {
    /**
     * The subclass fixes the count of observed fields; for
     * CustomizeCompanionStyleLayoutBindingImpl it is 0.
     */
    protected CustomizeCompanionStyleLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CustomizeCompanionStyleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizeCompanionStyleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomizeCompanionStyleLayoutBinding>inflateInternal(inflater, R.layout.customize_companion_style_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CustomizeCompanionStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false return the tree detached, ready for the caller to add.
        return inflate(inflater, null, false);
    }

    public static CustomizeCompanionStyleLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomizeCompanionStyleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the layout id to ViewDataBinding.bind so it builds this layout's binding, then
        // narrows the result with a cast.
        return (CustomizeCompanionStyleLayoutBinding) ViewDataBinding.bind(component, view, R.layout.customize_companion_style_layout);
    }
}
