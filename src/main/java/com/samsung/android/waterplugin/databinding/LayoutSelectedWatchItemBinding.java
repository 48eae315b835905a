/*
 * Abstract binding for the selected watch item layout, exposing the device icon and device title
 * views as final fields. Factories either inflate the layout or bind an existing view, with short
 * overloads adding DataBindingUtil's default component and delegating to the deprecated ones that
 * call inflateInternal or ViewDataBinding.bind. LayoutSelectedWatchItemBindingImpl finds both
 * views and passes them to the protected constructor.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for layout_selected_watch_item. One watch to share to: its icon and name.
 */
public abstract class LayoutSelectedWatchItemBinding extends ViewDataBinding {
    /**
     * Bound from id item_device_icon; nothing in the binding sets its image, so the holder
     * supplies it.
     */
    @NonNull
    public final ImageView itemDeviceIcon;

    /**
     * Bound from id item_device_title; its text is likewise left for the holder to set.
     */
    @NonNull
    public final TextView itemDeviceTitle;

    /**
     * Argument order matters: the icon comes before the title, matching slots 1 and 2 in the Impl
     * class.
     */
    protected LayoutSelectedWatchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemDeviceIcon, TextView itemDeviceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDeviceIcon = itemDeviceIcon;
        this.itemDeviceTitle = itemDeviceTitle;
    }

    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutSelectedWatchItemBinding) inflateInternal(inflater, R.layout.layout_selected_watch_item, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutSelectedWatchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates detached with no parent.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutSelectedWatchItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutSelectedWatchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from layout_selected_watch_item.
        return (LayoutSelectedWatchItemBinding) bind(component, view, R.layout.layout_selected_watch_item);
    }
}
