/*
 * Static factory and attach methods for the layout_complication_contents_itemview binding. Inflate
 * overloads narrow to the four-argument one, which calls inflateInternal with this layout's id,
 * and bind overloads pass the same id to ViewDataBinding.bind. Overloads that take no component
 * use DataBindingUtil's default.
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
 * Binding for layout_complication_contents_itemview; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class LayoutComplicationContentsItemviewBinding extends ViewDataBinding {
    /**
     * localFieldCount is the number of observable fields; the subclass passes 0.
     */
    protected LayoutComplicationContentsItemviewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ViewDataBinding.<LayoutComplicationContentsItemviewBinding>inflateInternal(inflater, R.layout.layout_complication_contents_itemview, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutComplicationContentsItemviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's XML layout parameters are not applied.
        return inflate(inflater, null, false);
    }

    public static LayoutComplicationContentsItemviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutComplicationContentsItemviewBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of this layout; the cast assumes the library maps this
        // layout id to a subclass of this type.
        return (LayoutComplicationContentsItemviewBinding) ViewDataBinding.bind(component, view, R.layout.layout_complication_contents_itemview);
    }
}
