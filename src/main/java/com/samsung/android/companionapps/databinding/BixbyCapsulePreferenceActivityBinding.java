/*
 * Holds typed references to four views of one activity layout (an app bar, the root
 * RelativeLayout, a CoordinatorLayout and a FragmentContainerView) and offers static factories
 * that create the binding. Every bind and inflate overload ends in the base class's bind or
 * inflateInternal with this layout's resource. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the views and hands them to the
 * constructor, which stores each one exactly once.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.samsung.android.bixby.companionui.widget.base.ExtendedAppBar;
import com.samsung.android.companionapps.R;

public abstract class BixbyCapsulePreferenceActivityBinding extends ViewDataBinding {
    
    /**
     * The four view fields are final and assigned only in the constructor, so they stay fixed for
     * the life of the binding.
     */
    @NonNull
    public final ExtendedAppBar bixbyMainExtendedAppBar;

    @NonNull
    public final RelativeLayout bixbyMainRoot;

    @NonNull
    public final CoordinatorLayout col;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Wraps a view that was already inflated from this layout; the cast in the component overload
     * assumes the root belongs to this layout.
     */
    public static BixbyCapsulePreferenceActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent only supplies layout parameters unless attachToRoot is true, in which case the
     * inflated view is also added to it, as with LayoutInflater.
     */
    @NonNull
    public static BixbyCapsulePreferenceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyCapsulePreferenceActivityBinding bind(@NonNull View root, @Nullable Object component) {
        return (BixbyCapsulePreferenceActivityBinding) bind(component, root, R.layout.bixby_capsule_preference_activity);
    }

    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BixbyCapsulePreferenceActivityBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place the returned root
     * view itself.
     */
    @NonNull
    public static BixbyCapsulePreferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BixbyCapsulePreferenceActivityBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_activity, null, false, component);
    }

    /**
     * _localFieldCount tells the base class how many observable slots to track; the concrete
     * subclass passes zero because this layout observes nothing.
     */
    public BixbyCapsulePreferenceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedAppBar bixbyMainExtendedAppBar, RelativeLayout bixbyMainRoot, CoordinatorLayout col, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbyMainExtendedAppBar = bixbyMainExtendedAppBar;
        this.bixbyMainRoot = bixbyMainRoot;
        this.col = col;
        this.fragmentContainer = fragmentContainer;
    }
}
