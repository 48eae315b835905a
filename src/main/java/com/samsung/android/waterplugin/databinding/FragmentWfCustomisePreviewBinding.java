/*
 * Typed binding entry points for fragment_wf_customise_preview. The inflate overloads fill in the
 * default component, a null parent or attachToRoot false, and end in inflateInternal with this
 * layout's id. The bind overloads end in ViewDataBinding.bind with the same id, for a view tree
 * that was already inflated.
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
 * Binding for fragment_wf_customise_preview; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWfCustomisePreviewBinding extends ViewDataBinding {
    /**
     * Protected, so only subclasses build it; localFieldCount is their number of observed fields.
     */
    protected FragmentWfCustomisePreviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWfCustomisePreviewBinding>inflateInternal(inflater, R.layout.fragment_wf_customise_preview, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWfCustomisePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Nothing is attached here, so the caller must add the returned root to a container.
        return inflate(inflater, null, false);
    }

    public static FragmentWfCustomisePreviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWfCustomisePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The id passed here selects the binding created for the view, which is expected to be
        // this layout's root.
        return (FragmentWfCustomisePreviewBinding) ViewDataBinding.bind(component, view, R.layout.fragment_wf_customise_preview);
    }
}
