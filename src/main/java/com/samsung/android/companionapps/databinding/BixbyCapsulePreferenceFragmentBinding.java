/*
 * Declares the binding for a fragment layout whose only referenced view is a RecyclerView from the
 * companion UI widget package, plus a bindable view model variable. Static bind and inflate
 * overloads route to the base class with this layout. When no component is given, they use
 * DataBindingUtil.getDefaultComponent(). The subclass fills the RecyclerView field through the
 * constructor and implements setVm, which stores the model in mVm; getVm only reads it back.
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
import com.samsung.android.companionapps.bixby.ui.capsule.viewmodel.BixbyCapsulePreferenceViewModel;

public abstract class BixbyCapsulePreferenceFragmentBinding extends ViewDataBinding {
    
    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected BixbyCapsulePreferenceViewModel mVm;

    /**
     * Expects a root already inflated from this layout; the cast in the component overload depends
     * on it.
     */
    public static BixbyCapsulePreferenceFragmentBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BixbyCapsulePreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyCapsulePreferenceFragmentBinding bind(@NonNull View root, @Nullable Object component) {
        return (BixbyCapsulePreferenceFragmentBinding) bind(component, root, R.layout.bixby_capsule_preference_fragment);
    }

    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BixbyCapsulePreferenceFragmentBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static BixbyCapsulePreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attachToRoot false, the returned root is detached and sized by its
     * own layout parameters once added.
     */
    @Deprecated
    @NonNull
    public static BixbyCapsulePreferenceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BixbyCapsulePreferenceFragmentBinding) inflateInternal(inflater, R.layout.bixby_capsule_preference_fragment, null, false, component);
    }

    /**
     * The subclass passes 1 for _localFieldCount, giving one observable slot for the view model's
     * list.
     */
    public BixbyCapsulePreferenceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(@Nullable BixbyCapsulePreferenceViewModel vm);

    /**
     * Returns null until setVm has been called with a model.
     */
    @Nullable
    public BixbyCapsulePreferenceViewModel getVm() {
        return mVm;
    }
}
