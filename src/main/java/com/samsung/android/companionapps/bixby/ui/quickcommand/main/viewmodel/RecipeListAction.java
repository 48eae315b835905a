/*
 * Adapts a QuickCommandRecipeListViewModel to a no-argument Kotlin function. Its result comes from
 * readDeviceAddress when branch is 0 and from readCategory for every other branch.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

public final class RecipeListAction implements kotlin.jvm.functions.Function0 {
    // Selects which view model callback this action forwards to.
    public final int branch;
    public final QuickCommandRecipeListViewModel viewModel;

    public RecipeListAction(QuickCommandRecipeListViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Despite its name, this holds whichever static call the branch selected; in the default
        // case it carries the readCategory result.
        Object readDeviceAddress;
        switch (this.branch) {
            case 0:
                readDeviceAddress = QuickCommandRecipeListViewModel.readDeviceAddress(this.viewModel);
                break;
            default:
                readDeviceAddress = QuickCommandRecipeListViewModel.readCategory(this.viewModel);
                break;
        }
        return readDeviceAddress;
    }
}
