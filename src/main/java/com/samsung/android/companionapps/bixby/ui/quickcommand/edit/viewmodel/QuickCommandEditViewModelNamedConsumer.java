/*
 * BiConsumerCallback that binds a command index at construction. On accept, it calls
 * applyCommandDialogResult with that index, the Context and the String.
 */
package com.samsung.android.companionapps.bixby.ui.quickcommand.edit.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.BiConsumerCallback;

public final class QuickCommandEditViewModelNamedConsumer implements BiConsumerCallback {
    public final QuickCommandEditViewModel viewModel;
    public final int index;

    public QuickCommandEditViewModelNamedConsumer(QuickCommandEditViewModel viewModel, int index) {
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Unlike the caseId classes, this calls an instance method directly; both casts throw on
        // wrongly typed arguments.
        this.viewModel.applyCommandDialogResult(this.index, (Context) first, (String) second);
    }
}
