/*
 * BiConsumerCallback that passes a Context plus one typed value to a QuickCommandEditViewModel
 * handler chosen by caseId. The value is a Boolean run-quickly flag, a String keyword, or an
 * Integer command index.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;

// Shared context-and-value callback; caseId selects which view model handler runs.
public final class QuickCommandEditViewModelContextBiConsumer implements BiConsumerCallback {
    public final int caseId;
    public final QuickCommandEditViewModel viewModel;

    public QuickCommandEditViewModelContextBiConsumer(QuickCommandEditViewModel viewModel, int caseId) {
        this.caseId = caseId;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object first, Object second) {
        int caseId = this.caseId;
        // The first argument is cast once, before dispatch, so a non-Context value fails for every
        // case before any handler runs.
        Context context = (Context) first;
        switch (caseId) {
            case 0:
                Boolean flag = (Boolean) second;
                QuickCommandEditViewModel.setRunQuicklyFlag(this.viewModel, context, flag);
                return;
            case 1:
                String text = (String) second;
                QuickCommandEditViewModel.updateKeyword(this.viewModel, context, text);
                return;
            case 2:
                // Cases 2 and 3 and the default all take an Integer index; the ids differ only in
                // which handler receives it.
                Integer editIndex = (Integer) second;
                QuickCommandEditViewModel.editCommandAt(this.viewModel, context, editIndex);
                return;
            case 3:
                Integer startIndex = (Integer) second;
                QuickCommandEditViewModel.startCommandEdit(this.viewModel, context, startIndex);
                return;
            // Covers 4 and any other id, so caseId 9 would delete the command at the given index.
            default:
                Integer deleteIndex = (Integer) second;
                QuickCommandEditViewModel.deleteCommandAt(this.viewModel, context, deleteIndex);
                return;
        }
    }
}
