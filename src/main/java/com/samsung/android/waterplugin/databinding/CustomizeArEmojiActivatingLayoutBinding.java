/*
 * Gives customize_ar_emoji_activating_layout a typed entry point, either for inflating the layout
 * or for attaching to a view already inflated from it. The shorter overloads fill in a null
 * parent, no attaching and the default component. All inflation then ends in inflateInternal with
 * the layout id, and all binding ends in ViewDataBinding.bind.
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
 * Binding for customize_ar_emoji_activating_layout; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class CustomizeArEmojiActivatingLayoutBinding extends ViewDataBinding {
    /**
     * localFieldCount goes to ViewDataBinding unchanged;
     * CustomizeArEmojiActivatingLayoutBindingImpl passes 0 because it observes nothing.
     */
    protected CustomizeArEmojiActivatingLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static CustomizeArEmojiActivatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomizeArEmojiActivatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CustomizeArEmojiActivatingLayoutBinding>inflateInternal(inflater, R.layout.customize_ar_emoji_activating_layout, root, attachToRoot, component);
    }

    @NonNull
    public static CustomizeArEmojiActivatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the returned root stays detached, and the caller must add
        // it to a hierarchy.
        return inflate(inflater, null, false);
    }

    public static CustomizeArEmojiActivatingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomizeArEmojiActivatingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (CustomizeArEmojiActivatingLayoutBinding) ViewDataBinding.bind(component, view, R.layout.customize_ar_emoji_activating_layout);
    }
}
