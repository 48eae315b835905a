/*
 * Gives typed access to the search home layout. It exposes two
 * WMSearchHistorySuggestionRecyclerCardView fields, one for search history and one for
 * suggestions, each set once from the view the library finds by ID. It also carries one bindable
 * variable, the SearchHomeViewModel. Inflate and bind go through the data-binding library with
 * this layout's resource, and the library returns the implementation that fills the fields.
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
import com.samsung.android.waterplugin.searchable.ui.customview.WMSearchHistorySuggestionRecyclerCardView;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchHomeViewModel;

/**
 * Binding for fragment_search_home, with the history and suggestion cards the search home screen looks up
 * and its one variable, viewModel.
 */
public abstract class FragmentSearchHomeBinding extends ViewDataBinding {
    /**
     * Both card fields have the same type. They differ only by the ID each was found under.
     */
    @NonNull
    public final WMSearchHistorySuggestionRecyclerCardView searchHistoryLayout;

    @NonNull
    public final WMSearchHistorySuggestionRecyclerCardView searchSuggestionLayout;

    /**
     * Null until a model is set. It is protected so the implementation's setter can write it.
     */
    @Bindable
    protected SearchHomeViewModel mViewModel;

    /**
     * The card views arrive already found, in the order history, then suggestion.
     */
    protected FragmentSearchHomeBinding(Object bindingComponent, View root, int localFieldCount, WMSearchHistorySuggestionRecyclerCardView searchHistoryLayout, WMSearchHistorySuggestionRecyclerCardView searchSuggestionLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchHistoryLayout = searchHistoryLayout;
        this.searchSuggestionLayout = searchSuggestionLayout;
    }

    /**
     * Abstract so the implementation can mark the variable dirty and schedule a rebind when it is
     * set.
     */
    public abstract void setViewModel(@Nullable SearchHomeViewModel viewModel);

    @Nullable
    public SearchHomeViewModel getViewModel() {
        // Returns the last model set, or null.
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component stands in when the caller gives none, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates this layout and returns the binding registered for it. A true
        // attachToRoot adds the tree to root.
        return ViewDataBinding.<FragmentSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_search_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from the search home layout.
        return (FragmentSearchHomeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_home);
    }
}
