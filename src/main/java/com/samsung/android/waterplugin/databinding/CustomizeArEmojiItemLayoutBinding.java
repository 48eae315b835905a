/*
 * Offers static factories that inflate customize_ar_emoji_item_layout or bind an existing view to
 * it, each returning this abstract type. Calls pass from the overloads with the fewest arguments
 * to those with the most, with DataBindingUtil.getDefaultComponent filling in the component. They
 * end in inflateInternal or ViewDataBinding.bind with the layout id.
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
 * Binding for customize_ar_emoji_item_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class CustomizeArEmojiItemLayoutBinding extends ViewDataBinding {
    /**
     * Each subclass reports how many observable fields it tracks; the Impl passes 0.
     */
    protected CustomizeArEmojiItemLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CustomizeArEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizeArEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomizeArEmojiItemLayoutBinding>inflateInternal(inflater, R.layout.customize_ar_emoji_item_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CustomizeArEmojiItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomizeArEmojiItemLayoutBinding bind(@NonNull View view) {
        // Uses the default component, the same one the inflate path picks.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomizeArEmojiItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to build, and the result is cast
        // to this type.
        return (CustomizeArEmojiItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.customize_ar_emoji_item_layout);
    }
}
