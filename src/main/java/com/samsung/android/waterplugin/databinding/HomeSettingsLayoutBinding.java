/*
 * Supplies the inflate and bind entry points for home_settings_layout. Each one uses the default
 * binding component when none is given and passes this layout id to the data binding library.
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
 * Binding for home_settings_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class HomeSettingsLayoutBinding extends ViewDataBinding {
    protected HomeSettingsLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static HomeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets the generic library call return this binding type
        // without a cast.
        return ViewDataBinding.<HomeSettingsLayoutBinding>inflateInternal(inflater, R.layout.home_settings_layout, root, attachToRoot, component);
    }

    @NonNull
    public static HomeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form, which adds the default component; the root comes
        // back without a parent.
        return inflate(inflater, null, false);
    }

    public static HomeSettingsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeSettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view of this layout instead of inflating one, using the given
        // component.
        return (HomeSettingsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.home_settings_layout);
    }
}
