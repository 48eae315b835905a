/*
 * Holds the typed view fields for the app_detail_resource_usage layout and the static entry points
 * that either inflate it or attach to a view that is already inflated. Both paths go through the
 * data-binding runtime, which builds the concrete subclass and hands back its views.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for app_detail_resource_usage, the usage part of the app detail screen.
 */
public abstract class AppDetailResourceUsageBinding extends ViewDataBinding {
    /**
     * Storage text view, set by the subclass constructor from slot 1 of its mapped binding array.
     */
    @NonNull
    public final TextView appDetailStorage;

    /**
     * Background-activity switch, set by the subclass constructor from slot 2 of the same array.
     */
    @NonNull
    public final Switch allowBackgroundActivitySwitch;

    protected AppDetailResourceUsageBinding(Object bindingComponent, View root, int localFieldCount,
            TextView appDetailStorage, Switch allowBackgroundActivitySwitch) {
        super(bindingComponent, root, localFieldCount);
        this.appDetailStorage = appDetailStorage;
        this.allowBackgroundActivitySwitch = allowBackgroundActivitySwitch;
    }

    @NonNull
    public static AppDetailResourceUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppDetailResourceUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every binding made here is for app_detail_resource_usage.
        return ViewDataBinding.<AppDetailResourceUsageBinding>inflateInternal(inflater, R.layout.app_detail_resource_usage, root, attachToRoot, component);
    }

    public static AppDetailResourceUsageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppDetailResourceUsageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime building this type for the fixed layout id.
        return (AppDetailResourceUsageBinding) ViewDataBinding.bind(component, view, R.layout.app_detail_resource_usage);
    }
}
