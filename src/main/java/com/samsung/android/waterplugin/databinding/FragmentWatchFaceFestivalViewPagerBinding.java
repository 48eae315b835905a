/*
 * Base binding type for the festival view pager layout; it adds no views or variables to what
 * ViewDataBinding keeps. Its inflate overloads narrow down to the four-argument one, which passes
 * the layout id to ViewDataBinding.inflateInternal. The bind overloads end in
 * ViewDataBinding.bind, and each shorter overload supplies DataBindingUtil's default component.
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
 * Binding for fragment_watch_face_festival_view_pager; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWatchFaceFestivalViewPagerBinding extends ViewDataBinding {
    /**
     * localFieldCount tells the base class how many observed fields to track.
     */
    protected FragmentWatchFaceFestivalViewPagerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWatchFaceFestivalViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil holds as its default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWatchFaceFestivalViewPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument fixes the return type, so no cast is needed; attachToRoot true adds
        // the inflated tree under root.
        return ViewDataBinding.<FragmentWatchFaceFestivalViewPagerBinding>inflateInternal(inflater, R.layout.fragment_watch_face_festival_view_pager, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchFaceFestivalViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root comes back detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static FragmentWatchFaceFestivalViewPagerBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchFaceFestivalViewPagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Matches the view to this layout by its id and casts the binding returned.
        return (FragmentWatchFaceFestivalViewPagerBinding) ViewDataBinding.bind(component, view, R.layout.fragment_watch_face_festival_view_pager);
    }
}
