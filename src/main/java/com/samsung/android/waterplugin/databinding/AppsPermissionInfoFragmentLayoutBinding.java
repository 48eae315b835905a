/*
 * Base binding for the app permission info layout, exposing its group list as a typed field. The
 * static methods inflate the layout or bind an existing view through the data-binding runtime,
 * which builds the concrete subclass with the list view already found.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;

/**
 * Binding for apps_permission_info_fragment_layout, with the views its screen looks up.
 */
public abstract class AppsPermissionInfoFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Recycler view for the permission groups; it is set once from binding slot 1 by the subclass
     * constructor and is final.
     */
    @NonNull
    public final RecyclerView appPermissionGroupList;

    protected AppsPermissionInfoFragmentLayoutBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView appPermissionGroupList) {
        super(bindingComponent, root, localFieldCount);
        this.appPermissionGroupList = appPermissionGroupList;
    }

    @NonNull
    public static AppsPermissionInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppsPermissionInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so the runtime builds the binding class for this layout only.
        return ViewDataBinding.<AppsPermissionInfoFragmentLayoutBinding>inflateInternal(inflater, R.layout.apps_permission_info_fragment_layout, root, attachToRoot, component);
    }

    @NonNull
    public static AppsPermissionInfoFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static AppsPermissionInfoFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppsPermissionInfoFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime producing this type for the fixed layout id.
        return (AppsPermissionInfoFragmentLayoutBinding) ViewDataBinding.bind(component, view, R.layout.apps_permission_info_fragment_layout);
    }
}
