/*
 * Declares the data-binding type for watchface_recommended_card with no view fields. Its overloads
 * all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id,
 * which return the concrete binding. Overloads given no component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for watchface_recommended_card; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class WatchfaceRecommendedCardBinding extends ViewDataBinding {
    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
     */
    protected WatchfaceRecommendedCardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static WatchfaceRecommendedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WatchfaceRecommendedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the card is added to root; with false, a non-null root only
        // supplies layout params.
        return ViewDataBinding.<WatchfaceRecommendedCardBinding>inflateInternal(inflater, R.layout.watchface_recommended_card, root, attachToRoot, component);
    }

    @NonNull
    public static WatchfaceRecommendedCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a card with no parent, so the caller must add getRoot() somewhere.
        return inflate(inflater, null, false);
    }

    public static WatchfaceRecommendedCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WatchfaceRecommendedCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (WatchfaceRecommendedCardBinding) ViewDataBinding.bind(component, view, R.layout.watchface_recommended_card);
    }
}
