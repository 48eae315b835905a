/*
 * Adapts one view model to a single-argument Kotlin function. Its behaviour is fixed at
 * construction by an integer branch: branch 0 casts the argument to Throwable and passes it to
 * onLoadFailed, and every other value casts it to List and passes it to onLoadSucceeded. In both
 * cases it returns whatever that static method returns.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.main.viewmodel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MyCommandResultHandler implements Function1 {

    // Selects which view model callback this handler forwards to.
    public final int branch;
    public final QuickCommandMyCommandViewModel viewModel;

    public MyCommandResultHandler(QuickCommandMyCommandViewModel viewModel, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.branch) {
            case 0:
                Throwable throwable = (Throwable) argument;
                return QuickCommandMyCommandViewModel.onLoadFailed(this.viewModel, throwable);
            // Any branch other than 0, including negative values, lands here; a Throwable argument
            // in this case fails the List cast with ClassCastException.
            default:
                List myCommandList = (List) argument;
                return QuickCommandMyCommandViewModel.onLoadSucceeded(this.viewModel, myCommandList);
        }
    }
}
