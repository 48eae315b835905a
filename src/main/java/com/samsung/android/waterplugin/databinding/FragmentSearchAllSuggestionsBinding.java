/*
 * Gives typed access to the all-suggestions search layout. The suggestions RecyclerView is exposed
 * as a final field, and the binding carries one bindable variable, the
 * SearchAllSuggestionsViewModel. The inflate and bind overloads route through the data-binding
 * library with this layout's resource, and the library returns the implementation. The view model
 * is set through the abstract setter so the implementation can mark it dirty and schedule a
 * rebind.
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
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchAllSuggestionsViewModel;

/**
 * Binding for fragment_search_all_suggestions, with the list of all suggested tags and its one variable, viewModel.
 */
public abstract class FragmentSearchAllSuggestionsBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the library found under its ID.
     */
    @NonNull
    public final RecyclerView searchAllSuggestionsList;

    @Bindable
    protected SearchAllSuggestionsViewModel mViewModel;

    protected FragmentSearchAllSuggestionsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView searchAllSuggestionsList) {
        super(bindingComponent, root, localFieldCount);
        this.searchAllSuggestionsList = searchAllSuggestionsList;
    }

    /**
     * This setter is abstract so the implementation can flag the variable dirty and request a
     * rebind, which a plain field write here would not do.
     */
    public abstract void setViewModel(@Nullable SearchAllSuggestionsViewModel viewModel);

    @Nullable
    public SearchAllSuggestionsViewModel getViewModel() {
        // Returns the last value passed to setViewModel, or null if none was set.
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates the tree, maps it and returns the binding class registered for this
        // layout. A true attachToRoot adds the tree to root.
        return ViewDataBinding.<FragmentSearchAllSuggestionsBinding>inflateInternal(inflater, R.layout.fragment_search_all_suggestions, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchAllSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchAllSuggestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchAllSuggestionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from the all-suggestions layout.
        return (FragmentSearchAllSuggestionsBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_all_suggestions);
    }
}
