/*
 * Function1 that routes a loaded value or an error to a QuickCommandEditViewModel handler and
 * returns that handler's result. Cases 0 and 2 take a device type and a count, and the rest take a
 * Throwable.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import com.samsung.android.bixby.companion.quickcommand.QuickCommandDeviceType;

import kotlin.jvm.functions.Function1;

// Shared result callback; caseId selects which view model handler runs.
public final class QuickCommandEditViewModelFunction implements Function1 {
    public final int caseId;
    public final QuickCommandEditViewModel viewModel;

    public QuickCommandEditViewModelFunction(QuickCommandEditViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.caseId) {
            case 0:
                return QuickCommandEditViewModel.onDeviceTypeLoaded(this.viewModel, (QuickCommandDeviceType) value);
            case 1:
                return QuickCommandEditViewModel.clearDeviceTypeOnError(this.viewModel, (Throwable) value);
            case 2:
                return QuickCommandEditViewModel.onQuickCommandCountLoaded(this.viewModel, (Integer) value);
            // Catches 3 and every other id, so an unknown caseId treats its argument as a save
            // error; a non-Throwable argument fails at the cast.
            default:
                return QuickCommandEditViewModel.onSaveError(this.viewModel, (Throwable) value);
        }
    }
}
