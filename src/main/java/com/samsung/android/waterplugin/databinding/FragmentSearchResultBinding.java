/*
 * Gives typed access to the search result layout. Four views, found by ID, are exposed as final
 * fields: the corrected-query text, the progress bar, the no-results text and the container for
 * result sections. The binding carries one bindable variable, the SearchResultViewModel. Inflate
 * and bind pass this layout's resource to the data-binding library, which returns the
 * implementation that fills these fields. Setting the model goes through the abstract setter so
 * the implementation can flag it and request a rebind.
 */
package com.samsung.android.waterplugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.samsung.android.heartplugin.R;
import com.samsung.android.waterplugin.searchable.ui.viewmodel.SearchResultViewModel;

/**
 * Binding for fragment_search_result, with the views the search result screen looks up (the corrected query,
 * the progress, the no-results text and the sections' container) and its one variable, viewModel.
 */
public abstract class FragmentSearchResultBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor from the view found under its ID.
     */
    @NonNull
    public final TextView searchResultCorrectedQuery;

    @NonNull
    public final ProgressBar searchResultProgress;

    @NonNull
    public final TextView searchResultNoResults;

    /**
     * Typed as LinearLayout, so the view with this ID in the layout must be a LinearLayout or the
     * implementation's cast fails.
     */
    @NonNull
    public final LinearLayout searchResultContainer;

    /**
     * Null until setViewModel or setVariable supplies a model.
     */
    @Bindable
    protected SearchResultViewModel mViewModel;

    /**
     * Views arrive in slot order: corrected query, progress, no results, container.
     */
    protected FragmentSearchResultBinding(Object bindingComponent, View root, int localFieldCount, TextView searchResultCorrectedQuery, ProgressBar searchResultProgress, TextView searchResultNoResults, LinearLayout searchResultContainer) {
        super(bindingComponent, root, localFieldCount);
        this.searchResultCorrectedQuery = searchResultCorrectedQuery;
        this.searchResultProgress = searchResultProgress;
        this.searchResultNoResults = searchResultNoResults;
        this.searchResultContainer = searchResultContainer;
    }

    /**
     * Abstract so the implementation can set a dirty bit and request a rebind along with storing
     * the model.
     */
    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

    @Nullable
    public SearchResultViewModel getViewModel() {
        // Returns the last model set, or null.
        return mViewModel;
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library inflates this layout and returns its registered binding. A true attachToRoot
        // adds the tree to root.
        return ViewDataBinding.<FragmentSearchResultBinding>inflateInternal(inflater, R.layout.fragment_search_result, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the tree detached.
        return inflate(inflater, null, false);
    }

    public static FragmentSearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from the search result layout.
        return (FragmentSearchResultBinding) ViewDataBinding.bind(component, view, R.layout.fragment_search_result);
    }
}
