/*
 * Declares the typed binding for the activity_esim_test_oobe layout. It exposes no child views,
 * only the root held by ViewDataBinding. Every bind and inflate overload ends in ViewDataBinding's
 * bind or inflateInternal with this layout id and casts the result to this type. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.samsung.android.companionservice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.companionservice.R;

public abstract class ActivityEsimTestOobeBinding extends ViewDataBinding {

    /**
     * _localFieldCount is forwarded unchanged; the Impl subclass passes 0 because it observes no
     * fields.
     */
    public ActivityEsimTestOobeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ActivityEsimTestOobeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEsimTestOobeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEsimTestOobeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding resolved for this view and layout id is of this type.
        return (ActivityEsimTestOobeBinding) bind(component, view,
                R.layout.activity_esim_test_oobe);
    }

    @Deprecated
    @NonNull
    public static ActivityEsimTestOobeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through unchanged; when attachToRoot is true, the
        // inflated view is added to root.
        return (ActivityEsimTestOobeBinding) inflateInternal(inflater,
                R.layout.activity_esim_test_oobe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEsimTestOobeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEsimTestOobeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root with attachToRoot false, so the inflated view is returned unattached.
        return (ActivityEsimTestOobeBinding) inflateInternal(inflater,
                R.layout.activity_esim_test_oobe, null, false, component);
    }
}
