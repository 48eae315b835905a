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
import com.samsung.android.waterplugin.activity.setting.items.SingleTextWithSwitchItem;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchSettingsViewModel;

/**
 * Binding for fragment_search_settings, with the views the search settings screen looks up and its one variable,
 * viewModel.
 */
public abstract class FragmentSearchSettingsBinding extends ViewDataBinding {
    @NonNull
    public final SingleTextWithSwitchItem showRecentSearches;

    @Bindable
    protected SearchSettingsViewModel mViewModel;

    protected FragmentSearchSettingsBinding(Object bindingComponent, View root, int localFieldCount, SingleTextWithSwitchItem showRecentSearches) {
        super(bindingComponent, root, localFieldCount);
        this.showRecentSearches = showRecentSearches;
    }

    public abstract void setViewModel(@Nullable SearchSettingsViewModel viewModel);

    @Nullable
    public SearchSettingsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSearchSettingsBinding>inflateInternal(inflater, R.layout.fragment_search_settings, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSearchSettingsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_settings);
    }
}
