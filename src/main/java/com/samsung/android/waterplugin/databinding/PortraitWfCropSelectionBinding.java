/*
 * Creation paths for the binding of one layout. The inflate overloads build new views through the
 * library, and the bind overloads attach a binding to a view that already exists. Each delegates
 * to a deprecated overload that takes the component as an Object, and only those two name the
 * layout id.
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
 * Binding for portrait_wf_crop_selection; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class PortraitWfCropSelectionBinding extends ViewDataBinding {
    /**
     * Called by the concrete subclass; the field count sets how many observed objects the base
     * class tracks.
     */
    protected PortraitWfCropSelectionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static PortraitWfCropSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the library's default component for the missing one before delegating.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PortraitWfCropSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<PortraitWfCropSelectionBinding>inflateInternal(inflater, R.layout.portrait_wf_crop_selection, root, attachToRoot, component);
    }

    @NonNull
    public static PortraitWfCropSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PortraitWfCropSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PortraitWfCropSelectionBinding bind(@NonNull View view, @Nullable Object component) {
        return (PortraitWfCropSelectionBinding) ViewDataBinding.bind(component, view, R.layout.portrait_wf_crop_selection);
    }
}
