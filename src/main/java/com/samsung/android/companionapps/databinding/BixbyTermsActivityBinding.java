/*
 * Abstract data-binding base for the bixby_terms_activity layout, exposing its toolbar and web
 * view as public final fields. Every inflate and bind overload ends in a ViewDataBinding call
 * keyed by R.layout.bixby_terms_activity. When no component is given, DataBindingUtil's default
 * component is used. The data binding library picks the concrete object for that layout id, so
 * callers see only this abstract type.
 */
package com.samsung.android.companionapps.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.companionapps.R;

public abstract class BixbyTermsActivityBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.webkit.WebView webView;

    public BixbyTermsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , android.webkit.WebView webView
    ) {
        // The local field count goes to ViewDataBinding, which sizes its tracking of observable
        // fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }
    @NonNull
    public static BixbyTermsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, but with the default binding component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyTermsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<BixbyTermsActivityBinding>inflateInternal(inflater, R.layout.bixby_terms_activity, root, attachToRoot, component);
    }
    @NonNull
    public static BixbyTermsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component, inflates with no parent and does not attach.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyTermsActivityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root that the caller must add to a view tree
        // itself.
        return androidx.databinding.ViewDataBinding.<BixbyTermsActivityBinding>inflateInternal(inflater, R.layout.bixby_terms_activity, null, false, component);
    }
    public static BixbyTermsActivityBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BixbyTermsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the library looks up for this layout id and the given view.
        return (BixbyTermsActivityBinding)bind(component, view, R.layout.bixby_terms_activity);
    }
}
