/*
 * Gives the watchface_set_as_activity layout a typed entry point. Each static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout id, which returns
 * the generated subclass. The class declares no view fields beyond what ViewDataBinding itself
 * holds.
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
 * Binding for watchface_set_as_activity; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class WatchfaceSetAsActivityBinding extends ViewDataBinding {
    protected WatchfaceSetAsActivityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static WatchfaceSetAsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component set through DataBindingUtil when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WatchfaceSetAsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates into root, attaching only when attachToRoot is true, and
        // returns the binding built for the result.
        return ViewDataBinding.<WatchfaceSetAsActivityBinding>inflateInternal(inflater, R.layout.watchface_set_as_activity, root, attachToRoot, component);
    }

    @NonNull
    public static WatchfaceSetAsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout parameters are not applied, so the caller must
        // attach and size the view.
        return inflate(inflater, null, false);
    }

    public static WatchfaceSetAsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchfaceSetAsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that is already inflated; the cast assumes it came from this layout.
        return (WatchfaceSetAsActivityBinding) ViewDataBinding.bind(component, view, R.layout.watchface_set_as_activity);
    }
}
