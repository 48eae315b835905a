/*
 * Abstract binding type for the version 3 make-call layout. It exposes the RecyclerView that lists
 * the call entries and holds a bindable MakeCallViewModel whose setter the concrete class
 * supplies. The list view is set once, in the constructor, from slot 1 of the mapped tree. The
 * static inflate and bind helpers pass sos_make_call_to_fragment_v3 to the data binding library,
 * with the default component unless one is given.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.sos.v3.makecallto.MakeCallViewModel;

/**
 * Binding for sos_make_call_to_fragment_v3, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosMakeCallToFragmentV3Binding extends ViewDataBinding {
    /**
     * The list's adapter and layout manager are not set by this binding, only the view reference.
     */
    @NonNull
    public final RecyclerView sosMakeCallToListView;

    /**
     * Stored by the concrete setViewModel; null until set, and getViewModel returns it as is.
     */
    @Bindable
    protected MakeCallViewModel mViewModel;

    protected SosMakeCallToFragmentV3Binding(Object bindingComponent, View root, int localFieldCount, RecyclerView sosMakeCallToListView) {
        super(bindingComponent, root, localFieldCount);
        this.sosMakeCallToListView = sosMakeCallToListView;
    }

    /**
     * Null is accepted; the concrete class records the change in its dirty flags and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable MakeCallViewModel viewModel);

    @Nullable
    public MakeCallViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosMakeCallToFragmentV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosMakeCallToFragmentV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the version 3 make-call layout and returns its generated binding, cast to this
        // type.
        return ViewDataBinding.<SosMakeCallToFragmentV3Binding>inflateInternal(inflater, R.layout.sos_make_call_to_fragment_v3, root, attachToRoot, component);
    }

    @NonNull
    public static SosMakeCallToFragmentV3Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent or attaching, the root's layout params are left for whoever adds the
        // view.
        return inflate(inflater, null, false);
    }

    public static SosMakeCallToFragmentV3Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosMakeCallToFragmentV3Binding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return (SosMakeCallToFragmentV3Binding) ViewDataBinding.bind(component, view, R.layout.sos_make_call_to_fragment_v3);
    }
}
