/*
 * Abstract binding for the tag image item layout, declaring no views beyond the root held by the
 * base class. Its inflate and bind overloads all delegate to ViewDataBinding, which inflates or
 * binds R.layout.item_tag_image and returns the concrete subclass for that layout. The overloads
 * without a component use DataBindingUtil's default component.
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
 * Binding for item_tag_image; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class ItemTagImageBinding extends ViewDataBinding {
    /**
     * The concrete subclass passes 0 as localFieldCount, since nothing in the layout is observed.
     */
    protected ItemTagImageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ItemTagImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTagImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates and binds in one call; the type argument sets the result type.
        return ViewDataBinding.<ItemTagImageBinding>inflateInternal(inflater, R.layout.item_tag_image, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTagImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, through the default component.
        return inflate(inflater, null, false);
    }

    public static ItemTagImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTagImageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from item_tag_image, because the base
        // class selects the binding class by layout id.
        return (ItemTagImageBinding) ViewDataBinding.bind(component, view, R.layout.item_tag_image);
    }
}
