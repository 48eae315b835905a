/*
 * Abstract data binding type for a layout that exposes nothing but its root. Callers get an
 * instance through the static inflate and bind methods, which hand the layout's resource id to the
 * library so it creates the generated Impl subclass.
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
 * Binding for fragment_watchface_face_detect; its screen inflates the layout and finds its views itself, so only the root is bound.
 */
public abstract class FragmentWatchfaceFaceDetectBinding extends ViewDataBinding {
    /**
     * Only the subclass calls this, passing 0 because it watches no observable fields.
     */
    protected FragmentWatchfaceFaceDetectBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentWatchfaceFaceDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentWatchfaceFaceDetectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The explicit type argument lets inflateInternal's generic result be returned without a
        // cast.
        return ViewDataBinding.<FragmentWatchfaceFaceDetectBinding>inflateInternal(inflater, R.layout.fragment_watchface_face_detect, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWatchfaceFaceDetectBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the three-argument overload, so the default component still applies; with
        // no parent, no layout params are set.
        return inflate(inflater, null, false);
    }

    public static FragmentWatchfaceFaceDetectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWatchfaceFaceDetectBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWatchfaceFaceDetectBinding) ViewDataBinding.bind(component, view, R.layout.fragment_watchface_face_detect);
    }
}
