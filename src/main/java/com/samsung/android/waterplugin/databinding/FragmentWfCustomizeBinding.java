/*
 * Creates typed bindings for fragment_wf_customize, either by inflating the layout or by binding a
 * view already inflated from it. Each short overload forwards to a longer one. Only the deprecated
 * overloads, which take the component explicitly, pass the layout id to ViewDataBinding.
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
 * Binding for fragment_wf_customize; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWfCustomizeBinding extends ViewDataBinding {
    protected FragmentWfCustomizeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type witness makes inflateInternal's generic result this binding type; a null
        // component passes no binding component.
        return ViewDataBinding.<FragmentWfCustomizeBinding>inflateInternal(inflater, R.layout.fragment_wf_customize, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWfCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWfCustomizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWfCustomizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's generic result to this type.
        return (FragmentWfCustomizeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_wf_customize);
    }
}
