/*
 * ConsumerCallback that forwards a Context to one of nine QuickCommandEditViewModel menu and edit
 * handlers, chosen by the caseId fixed at construction. Each instance therefore stands in for
 * exactly one handler.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

// Shared context callback; caseId selects which view model handler runs.
public final class QuickCommandEditViewModelConsumer implements ConsumerCallback {
    public final int caseId;
    public final QuickCommandEditViewModel viewModel;

    public QuickCommandEditViewModelConsumer(QuickCommandEditViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        // Ids 0 to 7 map to the explicit cases; for example, caseId 5 calls openAddCommandDialog.
        switch (this.caseId) {
            case 0:
                QuickCommandEditViewModel.saveFromMenu(this.viewModel, (Context) value);
                return;
            case 1:
                QuickCommandEditViewModel.startEditFromMenu(this.viewModel, (Context) value);
                return;
            case 2:
                QuickCommandEditViewModel.deleteFromMenu(this.viewModel, (Context) value);
                return;
            case 3:
                QuickCommandEditViewModel.startRunQuicklyEdit(this.viewModel, (Context) value);
                return;
            case 4:
                QuickCommandEditViewModel.simulateRunCommand(this.viewModel, (Context) value);
                return;
            case 5:
                QuickCommandEditViewModel.openAddCommandDialog(this.viewModel, (Context) value);
                return;
            case 6:
                QuickCommandEditViewModel.startKeywordEdit(this.viewModel, (Context) value);
                return;
            case 7:
                QuickCommandEditViewModel.clearDuplicateName(this.viewModel, (Context) value);
                return;
            // Catches 8 and every other id, so an out-of-range caseId runs the cancel handler
            // instead of failing.
            default:
                QuickCommandEditViewModel.onCancelMenuClick(this.viewModel, (Context) value);
                return;
        }
    }
}
