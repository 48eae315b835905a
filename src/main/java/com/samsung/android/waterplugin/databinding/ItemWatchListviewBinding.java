/*
 * Abstract binding for the watch list item layout, declaring no view fields of its own. Every
 * inflate and bind overload delegates to ViewDataBinding, which inflates or binds
 * R.layout.item_watch_listview and returns the concrete subclass registered for that layout. The
 * overloads that take no component pass DataBindingUtil's default component.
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
 * Binding for item_watch_listview; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ItemWatchListviewBinding extends ViewDataBinding {
    /**
     * The concrete subclass passes 0 as localFieldCount because the layout tracks no observable
     * fields.
     */
    protected ItemWatchListviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemWatchListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWatchListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in a single call; the type argument fixes the return type.
        return ViewDataBinding.<ItemWatchListviewBinding>inflateInternal(inflater, R.layout.item_watch_listview, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWatchListviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, through the default component.
        return inflate(inflater, null, false);
    }

    public static ItemWatchListviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWatchListviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from item_watch_listview, because the base class
        // maps layout ids to binding classes.
        return (ItemWatchListviewBinding) ViewDataBinding.bind(component, view, R.layout.item_watch_listview);
    }
}
