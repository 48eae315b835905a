/*
 * Abstract binding for the selected-person grid item layout, with no view fields beyond the root
 * the base class keeps. Every inflate and bind overload ends in ViewDataBinding, which inflates or
 * binds R.layout.item_selected_person_grid_view and returns the concrete subclass for that layout.
 * The overloads that take no component fill in DataBindingUtil's default component.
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
 * Binding for item_selected_person_grid_view; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ItemSelectedPersonGridViewBinding extends ViewDataBinding {
    /**
     * The concrete subclass passes 0 as localFieldCount because the layout observes no fields.
     */
    protected ItemSelectedPersonGridViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemSelectedPersonGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemSelectedPersonGridViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one call; the type argument gives the return type, so no cast is
        // written.
        return ViewDataBinding.<ItemSelectedPersonGridViewBinding>inflateInternal(inflater, R.layout.item_selected_person_grid_view, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSelectedPersonGridViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, through the default component.
        return inflate(inflater, null, false);
    }

    public static ItemSelectedPersonGridViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSelectedPersonGridViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_selected_person_grid_view, because the
        // base class picks the binding class by layout id.
        return (ItemSelectedPersonGridViewBinding) ViewDataBinding.bind(component, view, R.layout.item_selected_person_grid_view);
    }
}
