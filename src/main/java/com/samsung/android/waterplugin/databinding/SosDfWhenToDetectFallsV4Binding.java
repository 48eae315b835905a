/*
 * Holds the three radio items of layout sos_df_when_to_detect_falls_v4 and a bindable slot typed
 * as WhenToDetectFallsV4ViewModel. A subclass supplies the views through the protected constructor
 * and implements setViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, and the default
 * component stands in when none is passed.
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
import com.samsung.android.waterplugin.sos.common.ui.SingleTextItemWithRadioButton;
import com.samsung.android.waterplugin.sos.v4.whentodetectfalls.WhenToDetectFallsV4ViewModel;

/**
 * Binding for sos_df_when_to_detect_falls_v4, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosDfWhenToDetectFallsV4Binding extends ViewDataBinding {
    @NonNull
    public final SingleTextItemWithRadioButton always;

    @NonNull
    public final SingleTextItemWithRadioButton duringPhysicalActivities;

    @NonNull
    public final SingleTextItemWithRadioButton onlyDuringWorkouts;

    @Bindable
    protected WhenToDetectFallsV4ViewModel mViewModel;

    /**
     * All three parameters share one type, so swapping arguments compiles but attaches the wrong
     * radio item to a field.
     */
    protected SosDfWhenToDetectFallsV4Binding(Object bindingComponent, View root, int localFieldCount, SingleTextItemWithRadioButton always, SingleTextItemWithRadioButton duringPhysicalActivities, SingleTextItemWithRadioButton onlyDuringWorkouts) {
        super(bindingComponent, root, localFieldCount);
        this.always = always;
        this.duringPhysicalActivities = duringPhysicalActivities;
        this.onlyDuringWorkouts = onlyDuringWorkouts;
    }

    /**
     * Null clears the stored view model.
     */
    public abstract void setViewModel(@Nullable WhenToDetectFallsV4ViewModel viewModel);

    @Nullable
    public WhenToDetectFallsV4ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDfWhenToDetectFallsV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDfWhenToDetectFallsV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id here ties this class to sos_df_when_to_detect_falls_v4.
        return ViewDataBinding.<SosDfWhenToDetectFallsV4Binding>inflateInternal(inflater, R.layout.sos_df_when_to_detect_falls_v4, root, attachToRoot, component);
    }

    @NonNull
    public static SosDfWhenToDetectFallsV4Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root keeps no parent layout params.
        return inflate(inflater, null, false);
    }

    public static SosDfWhenToDetectFallsV4Binding bind(@NonNull View view) {
        // Binds an already inflated view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDfWhenToDetectFallsV4Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view from this layout.
        return (SosDfWhenToDetectFallsV4Binding) ViewDataBinding.bind(component, view, R.layout.sos_df_when_to_detect_falls_v4);
    }
}
