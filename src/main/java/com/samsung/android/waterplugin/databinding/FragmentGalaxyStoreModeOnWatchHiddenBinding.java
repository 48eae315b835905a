/*
 * Declares the data-binding surface for fragment_galaxy_store_mode_on_watch_hidden: four typed
 * child views, a bindable fragment variable and static factories. The inflate overloads that take
 * no component pass DataBindingUtil's default component on, and the four-argument form ends in
 * ViewDataBinding.inflateInternal with this layout's id. bind likewise forwards to
 * ViewDataBinding.bind and casts the result to this type. Setting the fragment is left abstract,
 * so a concrete subclass decides how a new value reaches the views.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.aboutgalaxywearable.hidden.GalaxyStoreModeOnWatchHiddenFragment;

/**
 * Binding for fragment_galaxy_store_mode_on_watch_hidden, with the QA mode row's views and its
 * variable, fragment.
 */
public abstract class FragmentGalaxyStoreModeOnWatchHiddenBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemQaModeSwitch;

    @NonNull
    public final SeslProgressBar progressBar;

    @NonNull
    public final SwitchCompat switchQaMode;

    @NonNull
    public final TextView textTitle;

    /**
     * Read by getFragment. This class never assigns it, so it stays null until a subclass stores a
     * value.
     */
    @Bindable
    protected GalaxyStoreModeOnWatchHiddenFragment mFragment;

    /**
     * localFieldCount goes straight to ViewDataBinding and sizes how many observable fields can be
     * tracked. The four views must come from the root that was already inflated.
     */
    protected FragmentGalaxyStoreModeOnWatchHiddenBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemQaModeSwitch, SeslProgressBar progressBar, SwitchCompat switchQaMode, TextView textTitle) {
        super(bindingComponent, root, localFieldCount);
        this.itemQaModeSwitch = itemQaModeSwitch;
        this.progressBar = progressBar;
        this.switchQaMode = switchQaMode;
        this.textTitle = textTitle;
    }

    public abstract void setFragment(@Nullable GalaxyStoreModeOnWatchHiddenFragment fragment);

    @Nullable
    public GalaxyStoreModeOnWatchHiddenFragment getFragment() {
        return mFragment;
    }

    @NonNull
    public static FragmentGalaxyStoreModeOnWatchHiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentGalaxyStoreModeOnWatchHiddenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGalaxyStoreModeOnWatchHiddenBinding>inflateInternal(inflater, R.layout.fragment_galaxy_store_mode_on_watch_hidden, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and the default component, so the caller must add the returned root
     * to a container itself.
     */
    @NonNull
    public static FragmentGalaxyStoreModeOnWatchHiddenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentGalaxyStoreModeOnWatchHiddenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentGalaxyStoreModeOnWatchHiddenBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGalaxyStoreModeOnWatchHiddenBinding) ViewDataBinding.bind(component, view, R.layout.fragment_galaxy_store_mode_on_watch_hidden);
    }
}
