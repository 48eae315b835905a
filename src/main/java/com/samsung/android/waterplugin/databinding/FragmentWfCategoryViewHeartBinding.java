/*
 * Typed creation of the binding for fragment_wf_category_view_heart, either from a fresh inflation
 * or from an existing view. The single-argument inflate jumps straight to the four-argument
 * overload, while the others step through one another. The four-argument inflate and the
 * two-argument bind reach ViewDataBinding's static helpers with this layout's id.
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
 * Binding for fragment_wf_category_view_heart, the watch face category screen's root.
 */
public abstract class FragmentWfCategoryViewHeartBinding extends ViewDataBinding {

    /**
     * Only subclasses construct it, passing how many observable fields they track.
     */
    protected FragmentWfCategoryViewHeartBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentWfCategoryViewHeartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWfCategoryViewHeartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast narrows inflateInternal's generic result to this abstract type.
        return (FragmentWfCategoryViewHeartBinding) inflateInternal(inflater, R.layout.fragment_wf_category_view_heart, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWfCategoryViewHeartBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument overload with a null parent and attachToRoot false; the
        // returned root is detached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWfCategoryViewHeartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentWfCategoryViewHeartBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWfCategoryViewHeartBinding) bind(component, view, R.layout.fragment_wf_category_view_heart);
    }
}
