/*
 * Declares the binding type for the v5 ecall row layout, which names one view, a
 * DoubleTextItemWithRadioButton, kept as a final field. Its inflate overloads end in
 * inflateInternal with the v5 layout id and its bind overloads wrap an inflated row, so each
 * method matches its twin in the non-v5 binding except for the layout id.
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
import com.samsung.android.waterplugin.sos.common.ui.DoubleTextItemWithRadioButton;

/**
 * Binding for sos_layout_double_text_ecall_item_with_radio_btn_v5, one emergency number row of the SOS call screens (version 5): the row
 * the adapter fills. The layout has no variables.
 */
public abstract class SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding extends ViewDataBinding {
    /**
     * Set once by the constructor and never reassigned; the binding puts no data into it.
     */
    @NonNull
    public final DoubleTextItemWithRadioButton sosEcallItem;

    /**
     * localFieldCount is the number of observable fields the subclass watches.
     */
    protected SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding(Object bindingComponent, View root, int localFieldCount, DoubleTextItemWithRadioButton sosEcallItem) {
        super(bindingComponent, root, localFieldCount);
        this.sosEcallItem = sosEcallItem;
    }

    @NonNull
    public static SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Using the v5 layout id makes the library build the binding class registered for that
        // layout.
        return ViewDataBinding.<SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding>inflateInternal(inflater, R.layout.sos_layout_double_text_ecall_item_with_radio_btn_v5, root, attachToRoot, component);
    }

    @NonNull
    public static SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the row's layout_ attributes are dropped until a parent gives
        // it params.
        return inflate(inflater, null, false);
    }

    public static SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of the v5 layout; the result is cast to this type.
        return (SosLayoutDoubleTextEcallItemWithRadioBtnV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_layout_double_text_ecall_item_with_radio_btn_v5);
    }
}
