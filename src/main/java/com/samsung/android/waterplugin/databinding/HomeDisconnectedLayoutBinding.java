/*
 * Abstract binding for home_disconnected_layout that exposes four views as final fields and
 * carries one bindable HeaderViewModel variable. The static inflate and bind methods obtain the
 * concrete subclass from the data binding library, and the caller then hands it a model through
 * the abstract setter. The fields are assigned once in the constructor and never change.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.maininfo.viewmodel.HeaderViewModel;
import com.samsung.android.waterplugin.ui.LoadingProgressButton;

/**
 * Binding for the home_disconnected_layout layout, shown in the home header while the watch is not
 * connected: the model name, the status text, and the connect and help buttons, whose taps go to
 * the HeaderViewModel variable.
 */
public abstract class HomeDisconnectedLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView DisconnectionStatusText;
    @NonNull
    public final TextView homeModelName;
    @NonNull
    public final LoadingProgressButton mainConnectBtn;
    @NonNull
    public final TextView mainConnectHelpBtn;
    @Bindable
    protected HeaderViewModel mHeaderViewModel;

    protected HomeDisconnectedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView DisconnectionStatusText, TextView homeModelName, LoadingProgressButton mainConnectBtn,
            TextView mainConnectHelpBtn) {
        // _localFieldCount sizes the base class's table of observed fields; the views arrive
        // already found by the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.DisconnectionStatusText = DisconnectionStatusText;
        this.homeModelName = homeModelName;
        this.mainConnectBtn = mainConnectBtn;
        this.mainConnectHelpBtn = mainConnectHelpBtn;
    }

    /**
     * Implemented by the concrete subclass; the annotation allows null.
     */
    public abstract void setHeaderViewModel(@Nullable HeaderViewModel headerViewModel);

    @Nullable
    public HeaderViewModel getHeaderViewModel() {
        return mHeaderViewModel;
    }

    @NonNull
    public static HomeDisconnectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeDisconnectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with attachToRoot false, so the root is returned detached.
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeDisconnectedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeDisconnectedLayoutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.home_disconnected_layout, root, attachToRoot, component);
    }

    public static HomeDisconnectedLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeDisconnectedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is built for the layout id given here, so view should be the root of an
        // inflated home_disconnected_layout.
        return (HomeDisconnectedLayoutBinding) bind(component, view, R.layout.home_disconnected_layout);
    }
}
