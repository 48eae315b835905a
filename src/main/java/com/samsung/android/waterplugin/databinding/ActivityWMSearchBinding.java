/*
 * Abstract data binding for activity_w_m_search that exposes the search field and the fragment
 * container as public final fields, set once by the constructor, and holds the one bindable
 * variable, a SearchActivityViewModel. setViewModel is left to the concrete binding, which stores
 * the model in mViewModel and schedules a rebind; getViewModel reads it back and is null until one
 * is set. The static inflate and bind helpers delegate to ViewDataBinding, using the default
 * binding component unless one is passed.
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
import android.widget.FrameLayout;
import com.samsung.android.waterplugin.searchable.ui.customview.WMSearchView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchActivityViewModel;

/**
 * Binding for activity_w_m_search: the search field and the container of the search screens, and its one
 * variable, viewModel.
 */
public abstract class ActivityWMSearchBinding extends ViewDataBinding {
    @NonNull
    public final WMSearchView searchView;

    @NonNull
    public final FrameLayout searchFragmentContainer;

    @Bindable
    protected SearchActivityViewModel mViewModel;

    /**
     * localFieldCount is how many observable fields the binding watches; the concrete binding
     * passes zero.
     */
    protected ActivityWMSearchBinding(Object bindingComponent, View root, int localFieldCount, WMSearchView searchView, FrameLayout searchFragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
        this.searchFragmentContainer = searchFragmentContainer;
    }

    public abstract void setViewModel(@Nullable SearchActivityViewModel viewModel);

    @Nullable
    public SearchActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWMSearchBinding>inflateInternal(inflater, R.layout.activity_w_m_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWMSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is detached and the caller must add it
        // to a view tree.
        return inflate(inflater, null, false);
    }

    public static ActivityWMSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWMSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityWMSearchBinding) ViewDataBinding.bind(component, view, R.layout.activity_w_m_search);
    }
}
