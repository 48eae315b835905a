/*
 * Lets code create or attach the binding for layout_boolean_user_item through static calls. Each
 * inflate overload ends in inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind with the same id. Overloads without a component fetch the default one from
 * DataBindingUtil.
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
 * Binding for layout_boolean_user_item; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class LayoutBooleanUserItemBinding extends ViewDataBinding {
    /**
     * localFieldCount counts the observable fields the subclass watches.
     */
    protected LayoutBooleanUserItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutBooleanUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBooleanUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the new view to root; false only uses root, when given, for
        // layout parameters.
        return ViewDataBinding.<LayoutBooleanUserItemBinding>inflateInternal(inflater, R.layout.layout_boolean_user_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBooleanUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the returned root view has no parent.
        return inflate(inflater, null, false);
    }

    public static LayoutBooleanUserItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutBooleanUserItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on view being the root of this layout.
        return (LayoutBooleanUserItemBinding) ViewDataBinding.bind(component, view, R.layout.layout_boolean_user_item);
    }
}
