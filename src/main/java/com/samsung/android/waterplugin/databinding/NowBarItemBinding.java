/*
 * Abstract binding for one layout that exposes a container and two text views as public final
 * fields for the caller to fill. The concrete subclass finds those views while mapping the
 * inflated tree and passes them to the protected constructor. The static inflate and bind
 * overloads reach the library with this layout's id.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;

/**
 * Binding for now_bar_item, with the views its screen looks up.
 */
public abstract class NowBarItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;

    @NonNull
    public final TextView appTitle;

    @NonNull
    public final TextView appDescription;

    /**
     * The views arrive already found, so the fields are set once here and never change.
     */
    protected NowBarItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemContainer, TextView appTitle, TextView appDescription) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.appTitle = appTitle;
        this.appDescription = appDescription;
    }

    @NonNull
    public static NowBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NowBarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id chooses which layout is inflated; the library then builds the concrete
        // binding that fills the three fields.
        return ViewDataBinding.<NowBarItemBinding>inflateInternal(inflater, R.layout.now_bar_item, root, attachToRoot, component);
    }

    @NonNull
    public static NowBarItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NowBarItemBinding bind(@NonNull View view) {
        // Falls back to the library's default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NowBarItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NowBarItemBinding) ViewDataBinding.bind(component, view, R.layout.now_bar_item);
    }
}
