/*
 * Abstract data binding for activity_watchface_sharevia with no exposed views and no variables.
 * Each static helper funnels into ViewDataBinding: inflate through inflateInternal with the layout
 * id, bind through ViewDataBinding.bind, while the shorter overloads fill in the default binding
 * component and, for the one-argument inflate, a null parent that leaves the view unattached.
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
 * Binding for activity_watchface_sharevia; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ActivityWatchfaceShareviaBinding extends ViewDataBinding {
    protected ActivityWatchfaceShareviaBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityWatchfaceShareviaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWatchfaceShareviaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the inflated view.
        return ViewDataBinding.<ActivityWatchfaceShareviaBinding>inflateInternal(inflater, R.layout.activity_watchface_sharevia, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWatchfaceShareviaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWatchfaceShareviaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWatchfaceShareviaBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper picks the binding class by layout id, so the cast only holds for a view
        // inflated from activity_watchface_sharevia.
        return (ActivityWatchfaceShareviaBinding) ViewDataBinding.bind(component, view, R.layout.activity_watchface_sharevia);
    }
}
