/*
 * Typed binding for the google_settings layout that exposes its two menu TextViews as final
 * fields. The inflate overloads end in the four-argument one, which inflates the layout through
 * the data binding library. The bind overloads wrap a view already inflated from it. The generated
 * subclass supplies the views to the constructor, so the fields are set once and stay the same for
 * the binding's life.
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
 * Binding for the google_settings layout: the watch's Google settings: the Google account (transfer) and the digital assistant set-up.
 */
public abstract class GoogleSettingsBinding extends ViewDataBinding {
    @NonNull
    public final TextView menuDigitalAssistant;
    @NonNull
    public final TextView menuGoogleAccount;

    /**
     * _localFieldCount goes to the base class, which sizes its table of observed fields from it;
     * the subclass passes zero, and the two views arrive already found by id.
     */
    protected GoogleSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView menuDigitalAssistant, TextView menuGoogleAccount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuDigitalAssistant = menuDigitalAssistant;
        this.menuGoogleAccount = menuGoogleAccount;
    }

    @NonNull
    public static GoogleSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoogleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and attachToRoot false, so the
        // root comes back unattached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static GoogleSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GoogleSettingsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.google_settings, root, attachToRoot, component);
    }

    public static GoogleSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GoogleSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (GoogleSettingsBinding) bind(component, view, R.layout.google_settings);
    }
}
