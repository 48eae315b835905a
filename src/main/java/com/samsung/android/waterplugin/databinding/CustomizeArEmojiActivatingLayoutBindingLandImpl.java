package com.samsung.android.waterplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout-land variant of customize_ar_emoji_activating_layout: the same views, laid out for its screen size, bound the same way.
 */
public class CustomizeArEmojiActivatingLayoutBindingLandImpl extends CustomizeArEmojiActivatingLayoutBindingImpl {
    public CustomizeArEmojiActivatingLayoutBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
