/*
 * Holds the three radio items of layout sos_df_when_to_detect_falls_v5 and a bindable slot typed
 * as WhenToDetectFallsV5ViewModel. The subclass hands the views to the protected constructor and
 * implements setViewModel. Each inflate and bind overload reaches ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id, using the default component when the caller gives
 * none.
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
import com.samsung.android.waterplugin.sos.v5.whentodetectfalls.WhenToDetectFallsV5ViewModel;

/**
 * Binding for sos_df_when_to_detect_falls_v5, with the views the SOS screen looks up and its one variable, viewModel.
 */
public abstract class SosDfWhenToDetectFallsV5Binding extends ViewDataBinding {
    @NonNull
    public final SingleTextItemWithRadioButton always;

    @NonNull
    public final SingleTextItemWithRadioButton duringPhysicalActivities;

    @NonNull
    public final SingleTextItemWithRadioButton onlyDuringWorkouts;

    @Bindable
    protected WhenToDetectFallsV5ViewModel mViewModel;

    /**
     * The three parameters have one type, so a swapped argument compiles yet binds the wrong radio
     * item.
     */
    protected SosDfWhenToDetectFallsV5Binding(Object bindingComponent, View root, int localFieldCount, SingleTextItemWithRadioButton always, SingleTextItemWithRadioButton duringPhysicalActivities, SingleTextItemWithRadioButton onlyDuringWorkouts) {
        super(bindingComponent, root, localFieldCount);
        this.always = always;
        this.duringPhysicalActivities = duringPhysicalActivities;
        this.onlyDuringWorkouts = onlyDuringWorkouts;
    }

    /**
     * Null clears the stored view model.
     */
    public abstract void setViewModel(@Nullable WhenToDetectFallsV5ViewModel viewModel);

    @Nullable
    public WhenToDetectFallsV5ViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SosDfWhenToDetectFallsV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SosDfWhenToDetectFallsV5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here ties this class to sos_df_when_to_detect_falls_v5.
        return ViewDataBinding.<SosDfWhenToDetectFallsV5Binding>inflateInternal(inflater, R.layout.sos_df_when_to_detect_falls_v5, root, attachToRoot, component);
    }

    @NonNull
    public static SosDfWhenToDetectFallsV5Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflated unattached and without a parent, so parent layout params are not applied.
        return inflate(inflater, null, false);
    }

    public static SosDfWhenToDetectFallsV5Binding bind(@NonNull View view) {
        // For a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SosDfWhenToDetectFallsV5Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views from sos_df_when_to_detect_falls_v5.
        return (SosDfWhenToDetectFallsV5Binding) ViewDataBinding.bind(component, view, R.layout.sos_df_when_to_detect_falls_v5);
    }
}
