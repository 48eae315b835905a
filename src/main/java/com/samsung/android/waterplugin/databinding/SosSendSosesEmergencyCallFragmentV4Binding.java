/*
 * Gives typed access to the version-4 emergency-call layout: a RecyclerView, a custom-number row
 * in single-text and double-text forms, and an SSEmergencyCallViewModelV4 slot. The static
 * factories inflate R.layout.sos_send_soses_emergency_call_fragment_v4, or bind to an already
 * inflated root, through ViewDataBinding and cast the result. Callers use the public final fields
 * for the views. getViewModel returns the object last stored by the concrete subclass.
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
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v4.ssemergencycall.SSEmergencyCallViewModelV4;

/**
 * Binding for sos_send_soses_emergency_call_fragment_v4, with the views the SOS screen looks up.
 */
public abstract class SosSendSosesEmergencyCallFragmentV4Binding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SingleTextItemWithRadioButton emergencyCallCustomNoSingle;

    @NonNull
    public final DoubleTextItemWithRadioButton emergencyCallCustomNoDouble;

    @Bindable
    protected SSEmergencyCallViewModelV4 mViewModel;

    /**
     * Receives the views from the subclass's bindings slots 1 to 3 in this order. localFieldCount
     * is 0 because nothing in the layout is observed.
     */
    protected SosSendSosesEmergencyCallFragmentV4Binding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SingleTextItemWithRadioButton emergencyCallCustomNoSingle, DoubleTextItemWithRadioButton emergencyCallCustomNoDouble) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emergencyCallCustomNoSingle = emergencyCallCustomNoSingle;
        this.emergencyCallCustomNoDouble = emergencyCallCustomNoDouble;
    }

    /**
     * The concrete binding stores the model and notifies BR.viewModel listeners; it does not
     * request a rebind.
     */
    public abstract void setViewModel(@Nullable SSEmergencyCallViewModelV4 viewModel);

    @Nullable
    public SSEmergencyCallViewModelV4 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosSendSosesEmergencyCallFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosSendSosesEmergencyCallFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for this layout id, cast to this type.
        return ViewDataBinding.<SosSendSosesEmergencyCallFragmentV4Binding>inflateInternal(inflater, R.layout.sos_send_soses_emergency_call_fragment_v4, root, attachToRoot, component);
    }

    @NonNull
    public static SosSendSosesEmergencyCallFragmentV4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SosSendSosesEmergencyCallFragmentV4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosSendSosesEmergencyCallFragmentV4Binding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view that is this layout's root; a view from another layout
        // fails the cast.
        return (SosSendSosesEmergencyCallFragmentV4Binding) ViewDataBinding.bind(component, view, R.layout.sos_send_soses_emergency_call_fragment_v4);
    }
}
