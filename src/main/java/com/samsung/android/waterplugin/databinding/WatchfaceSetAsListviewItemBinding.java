/*
 * Typed entry point for the watchface_set_as_listview_item layout. It exposes the row's text view
 * and a nested WatchfaceSetAsDividerBinding. The static inflate and bind overloads reach
 * ViewDataBinding's inflateInternal or bind with this layout id. The generated subclass that comes
 * back fills both fields in its constructor.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for watchface_set_as_listview_item. One row of the "set as" watch face list: its name and the divider under it.
 */
public abstract class WatchfaceSetAsListviewItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView listItemTextView;

    /**
     * This is a ViewBinding, not a data binding, so it has no rebind cycle of its own. Its root is
     * the divider's FrameLayout.
     */
    @NonNull
    public final WatchfaceSetAsDividerBinding setAsDivider;

    protected WatchfaceSetAsListviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView listItemTextView, WatchfaceSetAsDividerBinding setAsDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listItemTextView = listItemTextView;
        this.setAsDivider = setAsDivider;
    }

    @NonNull
    public static WatchfaceSetAsListviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchfaceSetAsListviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated row is added to root.
        return (WatchfaceSetAsListviewItemBinding) inflateInternal(inflater, R.layout.watchface_set_as_listview_item, root, attachToRoot, component);
    }

    @NonNull
    public static WatchfaceSetAsListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the four-argument overload directly with no parent, so the root's XML layout
        // params are not applied.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static WatchfaceSetAsListviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchfaceSetAsListviewItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which generated subclass wraps the view.
        return (WatchfaceSetAsListviewItemBinding) bind(component, view, R.layout.watchface_set_as_listview_item);
    }
}
