/*
 * Declares the typed view handles and the view model slot for the recipe fragment layout, plus
 * static entry points that either inflate bixby_quickcommand_recipe_fragment or attach to a view
 * already inflated from it. Every entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which return the concrete subclass. That subclass implements setViewModel
 * and writes mViewModel, which getViewModel reads back. The four view fields are final and set
 * once in the constructor, so they stay fixed for the life of the binding.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout;
import com.samsung.android.bixby.companionui.widget.NoNetworkView;
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandRecyclerView;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeViewModel;

public abstract class BixbyQuickcommandRecipeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final NoNetworkView noNetworkLayout;
    @NonNull
    public final AppBarNestedScrollingLayout noNetworkLayoutContainer;
    @NonNull
    public final AppBarNestedScrollingLayout progressBarContainer;
    @NonNull
    public final QuickCommandRecyclerView quickcommandListFragmentContainer;

    @Bindable
    protected QuickCommandRecipeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass registers; the concrete
     * subclass passes 3, one per observed LiveData.
     */
    public BixbyQuickcommandRecipeFragmentBinding(Object _bindingComponent, View _root,
                                                     int _localFieldCount, NoNetworkView noNetworkLayout, AppBarNestedScrollingLayout noNetworkLayoutContainer, AppBarNestedScrollingLayout progressBarContainer, QuickCommandRecyclerView quickcommandListFragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noNetworkLayout = noNetworkLayout;
        this.noNetworkLayoutContainer = noNetworkLayoutContainer;
        this.progressBarContainer = progressBarContainer;
        this.quickcommandListFragmentContainer = quickcommandListFragmentContainer;
    }

    public abstract void setViewModel(@Nullable QuickCommandRecipeViewModel viewModel);

    @Nullable
    public QuickCommandRecipeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BixbyQuickcommandRecipeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component. With attachToRoot false, the result is not
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BixbyQuickcommandRecipeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyQuickcommandRecipeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is unattached and has no parent layout
        // parameters.
        return ViewDataBinding.<BixbyQuickcommandRecipeFragmentBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_recipe_fragment, null, false, component);
    }
    @Deprecated
    @NonNull
    public static BixbyQuickcommandRecipeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BixbyQuickcommandRecipeFragmentBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_recipe_fragment, root, attachToRoot, component);
    }
    public static BixbyQuickcommandRecipeFragmentBinding bind(@NonNull View view) {
        // For a view already inflated from bixby_quickcommand_recipe_fragment, for example one a
        // fragment inflated itself; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyQuickcommandRecipeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (BixbyQuickcommandRecipeFragmentBinding) ViewDataBinding.bind(component, view, R.layout.bixby_quickcommand_recipe_fragment);
    }
}
