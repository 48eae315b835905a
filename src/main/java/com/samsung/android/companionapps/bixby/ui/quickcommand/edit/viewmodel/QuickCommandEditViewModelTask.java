/*
 * Runnable that runs one QuickCommandEditViewModel action, chosen by caseId: 0 calls
 * performDelete, and any other id calls cancelOnBack.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

// Shared task; caseId selects which view model action runs.
public final class QuickCommandEditViewModelTask implements Runnable {
    public final int caseId;
    public final QuickCommandEditViewModel viewModel;

    public QuickCommandEditViewModelTask(QuickCommandEditViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                QuickCommandEditViewModel.performDelete(this.viewModel);
                return;
            // The default catches every id besides 0, so a wrong id cancels rather than deleting.
            default:
                QuickCommandEditViewModel.cancelOnBack(this.viewModel);
                return;
        }
    }
}
