/*
 * Binds the views of the preference list activity layout: an app bar, a root RelativeLayout, a
 * CoordinatorLayout and a FragmentContainerView. Each static bind or inflate overload reaches the
 * base class's bind or inflateInternal with this layout. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent(). The constructor receives the views from a concrete
 * subclass and keeps them in final fields.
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

public abstract class BixbyCapsulePreferenceListActivityBinding extends ViewDataBinding {
    
    /**
     * Each view field is set once in the constructor and never reassigned, so callers can hold on
     * to it for the binding's lifetime.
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
     * The view must come from this list activity layout, since the component overload casts the
     * result to this type.
     */
    public static BixbyCapsulePreferenceListActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated tree is added to the given parent or the parent
     * only provides layout parameters.
     */
    @NonNull
    public static BixbyCapsulePreferenceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyCapsulePreferenceListActivityBinding bind(@NonNull View root, @Nullable Object component) {
        return (BixbyCapsulePreferenceListActivityBinding) bind(component, root, R.layout.bixby_capsule_preference_list_activity);
    }

    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BixbyCapsulePreferenceListActivityBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_list_activity, root, attachToRoot, component);
    }

    /**
     * No parent is used, so the returned root is not attached to any view group.
     */
    @NonNull
    public static BixbyCapsulePreferenceListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BixbyCapsulePreferenceListActivityBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_list_activity, null, false, component);
    }

    /**
     * The concrete subclass passes 0 for _localFieldCount, as this layout observes no fields.
     */
    public BixbyCapsulePreferenceListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ExtendedAppBar bixbyMainExtendedAppBar, RelativeLayout bixbyMainRoot, CoordinatorLayout col, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbyMainExtendedAppBar = bixbyMainExtendedAppBar;
        this.bixbyMainRoot = bixbyMainRoot;
        this.col = col;
        this.fragmentContainer = fragmentContainer;
    }
}
