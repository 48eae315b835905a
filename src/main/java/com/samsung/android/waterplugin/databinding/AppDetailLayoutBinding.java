/*
 * Abstract data binding for app_detail_layout exposing the app name and version text views, the
 * uninstall icon and usagesSection, the nested binding of the included usage layout. The
 * constructor only stores these references, which the concrete binding takes from its mapped view
 * array. inflate and bind hand over to ViewDataBinding with this layout id and the default
 * component unless one is passed.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for app_detail_layout, the app detail screen, with its included usage section.
 */
public abstract class AppDetailLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView appDetailAppName;

    @NonNull
    public final TextView appDetailVersion;

    /**
     * A binding rather than a view: the included app_detail_resource_usage layout has its own
     * binding, which this one invalidates and rebinds along with itself.
     */
    @NonNull
    public final AppDetailResourceUsageBinding usagesSection;

    @NonNull
    public final ImageView uninstallIcon;

    /**
     * localFieldCount counts the observed fields; the concrete binding passes one.
     */
    protected AppDetailLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView appDetailAppName,
            TextView appDetailVersion, AppDetailResourceUsageBinding usagesSection, ImageView uninstallIcon) {
        super(bindingComponent, root, localFieldCount);
        this.appDetailAppName = appDetailAppName;
        this.appDetailVersion = appDetailVersion;
        this.usagesSection = usagesSection;
        this.uninstallIcon = uninstallIcon;
    }

    @NonNull
    public static AppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AppDetailLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AppDetailLayoutBinding>inflateInternal(inflater, R.layout.app_detail_layout, root, attachToRoot, component);
    }

    public static AppDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view from app_detail_layout, since the library picks the
        // binding class by this layout id.
        return (AppDetailLayoutBinding) ViewDataBinding.bind(component, view, R.layout.app_detail_layout);
    }
}
