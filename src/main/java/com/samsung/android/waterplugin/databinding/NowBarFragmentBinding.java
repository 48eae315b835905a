/*
 * Entry points for one layout's binding. The inflate overloads create the views, and the bind
 * overloads attach to views already created. Overloads with fewer arguments supply a null parent,
 * attachToRoot false or the library's default component before they delegate.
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
 * Binding for now_bar_fragment; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class NowBarFragmentBinding extends ViewDataBinding {
    protected NowBarFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static NowBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component, so any component set as the default is applied to
        // this inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NowBarFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<NowBarFragmentBinding>inflateInternal(inflater, R.layout.now_bar_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static NowBarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NowBarFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NowBarFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The library picks the concrete class for the view, and this cast narrows the result to
        // this type.
        return (NowBarFragmentBinding) ViewDataBinding.bind(component, view, R.layout.now_bar_fragment);
    }
}
