/*
 * Declares the typed view handles and the view model slot for the recipe list screen's layout,
 * bixby_quickcommand_recipe_list_activty, plus static entry points that inflate that layout or
 * bind a view already inflated from it. Inflating and binding go through
 * ViewDataBinding.inflateInternal and ViewDataBinding.bind, which return the concrete subclass.
 * That subclass implements setViewModel and stores mViewModel for getViewModel. The five view
 * fields are final and set once by the constructor.
 */
package com.samsung.android.companionapps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.AppBarNestedScrollingLayout;
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandRecyclerView;
import com.samsung.android.bixby.companionui.widget.quickcommand.QuickCommandTipCard;
import com.samsung.android.companionapps.R;
import com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel.QuickCommandRecipeListViewModel;

public abstract class BixbyQuickcommandRecipeListActivtyBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar bixbyQuickCommandRecipeListActionBar;
    @NonNull
    public final TextView bixbyRecipeListDescriptionText;
    @NonNull
    public final AppBarNestedScrollingLayout progressBarContainer;
    @NonNull
    public final QuickCommandTipCard quickcommandRecipeTipCard;
    @NonNull
    public final QuickCommandRecyclerView recyclerView;

    @Bindable
    protected QuickCommandRecipeListViewModel mViewModel;

    /**
     * The concrete subclass passes 3 for _localFieldCount, one per observed LiveData. The toolbar
     * and description text are held here, but that subclass binds no values to them.
     */
    public BixbyQuickcommandRecipeListActivtyBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, Toolbar bixbyQuickCommandRecipeListActionBar, TextView bixbyRecipeListDescriptionText, AppBarNestedScrollingLayout progressBarContainer, QuickCommandTipCard quickcommandRecipeTipCard, QuickCommandRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bixbyQuickCommandRecipeListActionBar = bixbyQuickCommandRecipeListActionBar;
        this.bixbyRecipeListDescriptionText = bixbyRecipeListDescriptionText;
        this.progressBarContainer = progressBarContainer;
        this.quickcommandRecipeTipCard = quickcommandRecipeTipCard;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable QuickCommandRecipeListViewModel viewModel);

    @Nullable
    public QuickCommandRecipeListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BixbyQuickcommandRecipeListActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is false, the result is not
        // added to root, which only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BixbyQuickcommandRecipeListActivtyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static BixbyQuickcommandRecipeListActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root gets no parent layout parameters and is not
        // attached.
        return ViewDataBinding.<BixbyQuickcommandRecipeListActivtyBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_recipe_list_activty, null, false, component);
    }
    @Deprecated
    @NonNull
    public static BixbyQuickcommandRecipeListActivtyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends either here or in the two-argument form above, and both pass
        // the same layout id.
        return ViewDataBinding.<BixbyQuickcommandRecipeListActivtyBinding>inflateInternal(inflater, R.layout.bixby_quickcommand_recipe_list_activty, root, attachToRoot, component);
    }
    public static BixbyQuickcommandRecipeListActivtyBinding bind(@NonNull View view) {
        // For a view already inflated from the list layout; the default component is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BixbyQuickcommandRecipeListActivtyBinding bind(@NonNull View view, @Nullable Object component) {
        return (BixbyQuickcommandRecipeListActivtyBinding) ViewDataBinding.bind(component, view, R.layout.bixby_quickcommand_recipe_list_activty);
    }
}
