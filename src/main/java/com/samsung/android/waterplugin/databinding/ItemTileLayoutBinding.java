/*
 * Abstract binding for the tile item layout, with no view fields beyond the root kept by the base
 * class. All inflate and bind overloads pass through ViewDataBinding, which inflates or binds
 * R.layout.item_tile_layout and returns the concrete subclass registered for it. The overloads
 * without a component use DataBindingUtil's default component.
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
 * Binding for item_tile_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ItemTileLayoutBinding extends ViewDataBinding {
    /**
     * The concrete subclass passes 0 as localFieldCount, because the layout has no observed
     * fields.
     */
    protected ItemTileLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemTileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one step; the type argument sets the result type.
        return ViewDataBinding.<ItemTileLayoutBinding>inflateInternal(inflater, R.layout.item_tile_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view unattached, through the default component.
        return inflate(inflater, null, false);
    }

    public static ItemTileLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTileLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view came from item_tile_layout, because the base class
        // picks the binding class by layout id.
        return (ItemTileLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_tile_layout);
    }
}
