/*
 * Abstract binding type for the version 4 main SOS layout. It holds four setting rows found in the
 * inflated tree and a bindable SOSMainViewModelV4 whose setter the concrete class supplies. The
 * rows are final and set in the constructor from slots 1 to 4. The static inflate and bind helpers
 * pass sos_main_fragment_v4 to the data binding library, with the default component unless one is
 * given.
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
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.activity.setting.items.SettingDoubleTextItem;
import com.samsung.android.waterplugin.activity.setting.items.SettingSingleTextItem;
import com.samsung.android.waterplugin.sos.common.ui.SOSSettingTripleTextWithSwitchItem;
import com.samsung.android.waterplugin.sos.v4.main.SOSMainViewModelV4;

/**
 * Binding for sos_main_fragment_v4, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosMainFragmentV4Binding extends ViewDataBinding {
    @NonNull
    public final SettingSingleTextItem medicalInfoItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem sendSosMenuItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fallDetectMenuItem;

    /**
     * Unlike the main layout's binding, only the double-text form of this row is bound here.
     */
    @NonNull
    public final SettingDoubleTextItem sendMessageToDoubleItem;

    /**
     * Stored by the concrete setViewModel; getViewModel returns it, null until set.
     */
    @Bindable
    protected SOSMainViewModelV4 mViewModel;

    /**
     * The parameter order must match the slot order of the concrete class: medical info 1, send
     * SOS 2, fall detection 3, send message 4.
     */
    protected SosMainFragmentV4Binding(Object bindingComponent, View root, int localFieldCount, SettingSingleTextItem medicalInfoItem, SOSSettingTripleTextWithSwitchItem sendSosMenuItem, SOSSettingTripleTextWithSwitchItem fallDetectMenuItem, SettingDoubleTextItem sendMessageToDoubleItem) {
        super(bindingComponent, root, localFieldCount);
        this.medicalInfoItem = medicalInfoItem;
        this.sendSosMenuItem = sendSosMenuItem;
        this.fallDetectMenuItem = fallDetectMenuItem;
        this.sendMessageToDoubleItem = sendMessageToDoubleItem;
    }

    /**
     * Accepts null; the concrete class stores it, sets the viewModel dirty bit and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable SOSMainViewModelV4 viewModel);

    @Nullable
    public SOSMainViewModelV4 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosMainFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosMainFragmentV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the version 4 layout and returns its generated binding, cast to this type.
        return ViewDataBinding.<SosMainFragmentV4Binding>inflateInternal(inflater, R.layout.sos_main_fragment_v4, root, attachToRoot, component);
    }

    @NonNull
    public static SosMainFragmentV4Binding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching leave the root unattached, with its layout params
        // unresolved.
        return inflate(inflater, null, false);
    }

    public static SosMainFragmentV4Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosMainFragmentV4Binding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view already inflated from sos_main_fragment_v4.
        return (SosMainFragmentV4Binding) ViewDataBinding.bind(component, view, R.layout.sos_main_fragment_v4);
    }
}
