/*
 * Base binding for app_uninstall_confirm_dialog that exposes no child views. Its static methods
 * inflate the layout or attach to an existing view through the data-binding runtime, which returns
 * the concrete subclass.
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
 * Binding for app_uninstall_confirm_dialog; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class AppUninstallConfirmDialogBinding extends ViewDataBinding {
    /**
     * localFieldCount is passed straight to the base class; the subclass passes 0 because nothing
     * in the layout is observed.
     */
    protected AppUninstallConfirmDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static AppUninstallConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppUninstallConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed here, so every binding created this way is for
        // app_uninstall_confirm_dialog.
        return ViewDataBinding.<AppUninstallConfirmDialogBinding>inflateInternal(inflater, R.layout.app_uninstall_confirm_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static AppUninstallConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static AppUninstallConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppUninstallConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning this type for the fixed layout id.
        return (AppUninstallConfirmDialogBinding) ViewDataBinding.bind(component, view, R.layout.app_uninstall_confirm_dialog);
    }
}
