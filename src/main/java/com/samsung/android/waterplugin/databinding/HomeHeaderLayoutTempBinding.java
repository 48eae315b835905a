/*
 * Gives home_header_layout_temp the usual entry points. Both inflate forms and both bind forms
 * reach the library with this layout id and use the default binding component unless one is passed
 * in. The subclass supplies the root and a local field count of zero to the constructor.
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
 * Binding for home_header_layout_temp; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class HomeHeaderLayoutTempBinding extends ViewDataBinding {
    protected HomeHeaderLayoutTempBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static HomeHeaderLayoutTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeHeaderLayoutTempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets the library's generic call return this binding type
        // without a cast.
        return ViewDataBinding.<HomeHeaderLayoutTempBinding>inflateInternal(inflater, R.layout.home_header_layout_temp, root, attachToRoot, component);
    }

    @NonNull
    public static HomeHeaderLayoutTempBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root for the caller to place.
        return inflate(inflater, null, false);
    }

    public static HomeHeaderLayoutTempBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeHeaderLayoutTempBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from this layout.
        return (HomeHeaderLayoutTempBinding) ViewDataBinding.bind(component, view, R.layout.home_header_layout_temp);
    }
}
