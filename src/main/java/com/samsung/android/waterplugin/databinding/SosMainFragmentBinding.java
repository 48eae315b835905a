/*
 * Abstract binding type for the main SOS layout. It holds seven setting rows found in the inflated
 * tree and a bindable viewModel whose setter the concrete class supplies. The rows are final and
 * set once, in the constructor, from slots 1 to 7 of the mapped array. The static inflate and bind
 * helpers give this layout's resource id to the data binding library, using the default component
 * unless one is passed.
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
import com.samsung.android.waterplugin.sos.main.SOSMainViewModel;

/**
 * Binding for sos_main_fragment, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosMainFragmentBinding extends ViewDataBinding {
    /**
     * The row fields are assigned in the order of the constructor's parameters, which is also the
     * order of the slots the concrete class maps.
     */
    @NonNull
    public final SettingSingleTextItem medicalInfoItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem sendSosMenuItem;

    @NonNull
    public final SOSSettingTripleTextWithSwitchItem fallDetectMenuItem;

    @NonNull
    public final SettingSingleTextItem sendMessageToSingleItem;

    @NonNull
    public final SettingDoubleTextItem sendMessageToDoubleItem;

    @NonNull
    public final SettingSingleTextItem makeSosCallToSingleItem;

    @NonNull
    public final SettingDoubleTextItem makeSosCallToDoubleItem;

    /**
     * The concrete setViewModel stores the value here; it stays null until one is set.
     */
    @Bindable
    protected SOSMainViewModel mViewModel;

    /**
     * The rows arrive already cast to their classes, so a mismatch between the layout and these
     * types shows up in the concrete constructor, not here.
     */
    protected SosMainFragmentBinding(Object bindingComponent, View root, int localFieldCount, SettingSingleTextItem medicalInfoItem, SOSSettingTripleTextWithSwitchItem sendSosMenuItem, SOSSettingTripleTextWithSwitchItem fallDetectMenuItem, SettingSingleTextItem sendMessageToSingleItem, SettingDoubleTextItem sendMessageToDoubleItem, SettingSingleTextItem makeSosCallToSingleItem, SettingDoubleTextItem makeSosCallToDoubleItem) {
        super(bindingComponent, root, localFieldCount);
        this.medicalInfoItem = medicalInfoItem;
        this.sendSosMenuItem = sendSosMenuItem;
        this.fallDetectMenuItem = fallDetectMenuItem;
        this.sendMessageToSingleItem = sendMessageToSingleItem;
        this.sendMessageToDoubleItem = sendMessageToDoubleItem;
        this.makeSosCallToSingleItem = makeSosCallToSingleItem;
        this.makeSosCallToDoubleItem = makeSosCallToDoubleItem;
    }

    /**
     * Null is allowed; the concrete class stores the value, marks it dirty and asks for a rebind.
     */
    public abstract void setViewModel(@Nullable SOSMainViewModel viewModel);

    @Nullable
    public SOSMainViewModel getViewModel() {
        // Returns the stored field as it is, without a rebind or copy.
        return mViewModel;
    }

    @NonNull
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates sos_main_fragment and returns the generated binding, cast to this type.
        return ViewDataBinding.<SosMainFragmentBinding>inflateInternal(inflater, R.layout.sos_main_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static SosMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root's layout params are left for whoever adds
        // the view.
        return inflate(inflater, null, false);
    }

    public static SosMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that already holds this layout, without inflating anything.
        return (SosMainFragmentBinding) ViewDataBinding.bind(component, view, R.layout.sos_main_fragment);
    }
}
