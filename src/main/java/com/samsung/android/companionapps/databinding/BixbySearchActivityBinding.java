/*
 * Declares the binding for the search screen layout: five view references, one bindable view-model
 * slot, and static factories that inflate or bind that layout. Each factory ends in
 * ViewDataBinding's inflateInternal or bind with the search activity layout id. The concrete
 * subclass chosen for that layout then looks up the views and fills these fields through the
 * constructor. Callers set the view model through setVm, which the subclass implements, and read
 * it back through getVm.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.marketplace.SearchExtendedAppBar;
import com.samsung.android.bixby.companionui.widget.marketplace.search.DeviceFilterView;
import com.samsung.android.bixby.companionui.widget.marketplace.search.SearchRecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.search.viewmodel.BixbySearchViewModel;

public abstract class BixbySearchActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout bixbySearchRoot;
    @NonNull
    public final DeviceFilterView deviceFilter;
    /**
     * Holds the binding object of an included layout, not a View; its views are reached through
     * getRoot().
     */
    @NonNull
    public final BixbyProgressViewBinding progressView;
    @NonNull
    public final SearchExtendedAppBar searchAppBar;
    @NonNull
    public final SearchRecyclerView searchView;
    /**
     * Written only by the subclass's setVm, so getVm returns null until a view model has been set.
     */
    @Bindable
    protected BixbySearchViewModel mVm;

    public BixbySearchActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout bixbySearchRoot, DeviceFilterView deviceFilter, BixbyProgressViewBinding progressView,
            SearchExtendedAppBar searchAppBar, SearchRecyclerView searchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbySearchRoot = bixbySearchRoot;
        this.deviceFilter = deviceFilter;
        this.progressView = progressView;
        this.searchAppBar = searchAppBar;
        this.searchView = searchView;
    }

    public abstract void setVm(@Nullable BixbySearchViewModel vm);

    @Nullable
    public BixbySearchViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static BixbySearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Fills in DataBindingUtil's default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BixbySearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BixbySearchActivityBinding>inflateInternal(inflater, R.layout.bixby_search_activity, root,
                attachToRoot, component);
    }

    @NonNull
    public static BixbySearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BixbySearchActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Deprecated like its four-argument sibling; the non-deprecated overloads only supply the
        // default component.
        return ViewDataBinding.<BixbySearchActivityBinding>inflateInternal(inflater, R.layout.bixby_search_activity, null, false, component);
    }

    public static BixbySearchActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbySearchActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from the layout named in the call.
        return (BixbySearchActivityBinding)bind(component, view, R.layout.bixby_search_activity);
    }
}
