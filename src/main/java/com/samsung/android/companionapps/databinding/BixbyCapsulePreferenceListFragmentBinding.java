/*
 * Declares the binding for the preference list fragment layout. It references one RecyclerView and
 * a bindable list view model. Static bind and inflate overloads hand this layout to the base
 * class, using DataBindingUtil.getDefaultComponent() when no component is supplied. A subclass
 * provides the RecyclerView through the constructor and implements setVm to store the model in
 * mVm, which getVm returns.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.RecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceListViewModel;

public abstract class BixbyCapsulePreferenceListFragmentBinding extends ViewDataBinding {
    
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected BixbyCapsulePreferenceListViewModel mVm;

    /**
     * Only valid for a root inflated from this list fragment layout, as the cast in the component
     * overload assumes.
     */
    public static BixbyCapsulePreferenceListFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BixbyCapsulePreferenceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyCapsulePreferenceListFragmentBinding bind(@NonNull View root, @Nullable Object component) {
        return (BixbyCapsulePreferenceListFragmentBinding) bind(component, root, R.layout.bixby_capsule_preference_list_fragment);
    }

    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BixbyCapsulePreferenceListFragmentBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_list_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static BixbyCapsulePreferenceListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent with attachToRoot false leaves the caller to add the returned root.
     */
    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BixbyCapsulePreferenceListFragmentBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_list_fragment, null, false, component);
    }

    /**
     * _localFieldCount sizes the base class's table of observed fields for this layout.
     */
    public BixbyCapsulePreferenceListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(@Nullable BixbyCapsulePreferenceListViewModel vm);

    /**
     * Null until a model is set through setVm.
     */
    @Nullable
    public BixbyCapsulePreferenceListViewModel getVm() {
        return mVm;
    }
}
