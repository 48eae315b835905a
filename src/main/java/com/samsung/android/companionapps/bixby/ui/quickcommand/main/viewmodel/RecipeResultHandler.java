/*
 * Turns a QuickCommandRecipeViewModel into a one-argument Kotlin function. With branch 0 the
 * argument is cast to Throwable and given to handleLoadError; otherwise it is cast to List and
 * given to handleRecipesLoaded. The callee's return value is passed back.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import java.util.List;

public final class RecipeResultHandler implements kotlin.jvm.functions.Function1 {
    // Selects which view model callback this handler forwards to.
    public final int branch;
    public final QuickCommandRecipeViewModel viewModel;

    public RecipeResultHandler(QuickCommandRecipeViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object argument) {
        Object result;
        switch (this.branch) {
            case 0:
                // A non-Throwable argument here throws ClassCastException before the view model is
                // reached.
                result = QuickCommandRecipeViewModel.handleLoadError(this.viewModel, (Throwable) argument);
                break;
            default:
                result = QuickCommandRecipeViewModel.handleRecipesLoaded(this.viewModel, (List) argument);
                break;
        }
        return result;
    }
}
