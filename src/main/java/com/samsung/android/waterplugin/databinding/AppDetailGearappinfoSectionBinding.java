/*
 * Abstract data binding for app_detail_gearappinfo_section with no fields and no variables of its
 * own. Its inflate overloads narrow down to inflateInternal with this layout id, and its bind
 * overloads to ViewDataBinding.bind; either way the object returned is the concrete subclass the
 * library creates for the layout, using the default binding component unless one is given.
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
 * Binding for app_detail_gearappinfo_section; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class AppDetailGearappinfoSectionBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observed fields, passed through to ViewDataBinding; the
     * concrete binding gives zero.
     */
    protected AppDetailGearappinfoSectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static AppDetailGearappinfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppDetailGearappinfoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppDetailGearappinfoSectionBinding>inflateInternal(inflater, R.layout.app_detail_gearappinfo_section, root, attachToRoot, component);
    }

    @NonNull
    public static AppDetailGearappinfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static AppDetailGearappinfoSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppDetailGearappinfoSectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (AppDetailGearappinfoSectionBinding) ViewDataBinding.bind(component, view, R.layout.app_detail_gearappinfo_section);
    }
}
