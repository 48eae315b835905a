/*
 * Declares the binding type for one ecall row layout, whose single named view is a
 * DoubleTextItemWithRadioButton stored as a final field. The static inflate overloads all end in
 * inflateInternal with this layout's id, and the bind overloads wrap a row that is already
 * inflated.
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
 * Binding for sos_layout_double_text_ecall_item_with_radio_btn, one emergency number row of the SOS call screens (version 4): the row
 * the adapter fills. The layout has no variables.
 */
public abstract class SosLayoutDoubleTextEcallItemWithRadioBtnBinding extends ViewDataBinding {
    /**
     * Set once by the constructor from slot 1 of the concrete binding and never reassigned;
     * callers configure the row through it.
     */
    @NonNull
    public final DoubleTextItemWithRadioButton sosEcallItem;

    protected SosLayoutDoubleTextEcallItemWithRadioBtnBinding(Object bindingComponent, View root, int localFieldCount, DoubleTextItemWithRadioButton sosEcallItem) {
        super(bindingComponent, root, localFieldCount);
        this.sosEcallItem = sosEcallItem;
    }

    @NonNull
    public static SosLayoutDoubleTextEcallItemWithRadioBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent stored, possibly
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosLayoutDoubleTextEcallItemWithRadioBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SosLayoutDoubleTextEcallItemWithRadioBtnBinding>inflateInternal(inflater, R.layout.sos_layout_double_text_ecall_item_with_radio_btn, root, attachToRoot, component);
    }

    @NonNull
    public static SosLayoutDoubleTextEcallItemWithRadioBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are ignored, so the row takes default
        // params from the parent it is later added to.
        return inflate(inflater, null, false);
    }

    public static SosLayoutDoubleTextEcallItemWithRadioBtnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosLayoutDoubleTextEcallItemWithRadioBtnBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout; the library's result is cast to this type.
        return (SosLayoutDoubleTextEcallItemWithRadioBtnBinding) ViewDataBinding.bind(component, view, R.layout.sos_layout_double_text_ecall_item_with_radio_btn);
    }
}
