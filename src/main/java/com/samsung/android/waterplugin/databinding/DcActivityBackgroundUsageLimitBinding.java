/*
 * Static entry points for the dc_activity_background_usage_limit binding, with no fields of its
 * own. The two short inflate overloads fill in a null parent or the default component and fall to
 * the four-argument inflate, which calls ViewDataBinding.inflateInternal with this layout id.
 * bind(View) falls to bind(View, Object) and then to ViewDataBinding.bind. What comes back is the
 * subclass the library maps to the layout.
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
 * Binding for dc_activity_background_usage_limit; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class DcActivityBackgroundUsageLimitBinding extends ViewDataBinding {
    /**
     * Subclasses pass how many observable fields they watch;
     * DcActivityBackgroundUsageLimitBindingImpl passes 0.
     */
    protected DcActivityBackgroundUsageLimitBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DcActivityBackgroundUsageLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DcActivityBackgroundUsageLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DcActivityBackgroundUsageLimitBinding>inflateInternal(inflater, R.layout.dc_activity_background_usage_limit, root, attachToRoot, component);
    }

    @NonNull
    public static DcActivityBackgroundUsageLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and returned unattached, so the caller must add it
        // to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static DcActivityBackgroundUsageLimitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DcActivityBackgroundUsageLimitBinding bind(@NonNull View view, @Nullable Object component) {
        return (DcActivityBackgroundUsageLimitBinding) ViewDataBinding.bind(component, view, R.layout.dc_activity_background_usage_limit);
    }
}
