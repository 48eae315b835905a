/*
 * Routes one callback to one of three static view model handlers, chosen by the action code fixed
 * at construction, and passes along the stored view model, the item and the callback argument.
 */
package com.samsung.android.companionapps.bixby.ui.history.viewmodel;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;
import com.samsung.android.bixby.companionui.widget.base.StateDataItem;

public final class HistoryActionConsumer implements ConsumerCallback {
    public final int action;

    public final BixbyHistoryViewModel viewModel;

    public final StateDataItem widget;

    public HistoryActionConsumer(BixbyHistoryViewModel viewModel,
                                 StateDataItem widget,
                                 int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.widget = widget;
    }

    @Override
    public final void accept(Object o) {
        // Action 0 handles a click in delete mode and 1 a click in normal mode, both casting the
        // argument to Context. Any other code binds item variables, so the argument must then be a
        // ViewDataBinding or the cast throws ClassCastException.
        switch (action) {
            case 0:
                BixbyHistoryViewModel.onItemClickInDeleteMode(viewModel, widget, (Context) o);
                return;
            case 1:
                BixbyHistoryViewModel.onItemClickInNormalMode(viewModel, widget, (Context) o);
                return;
            default:
                BixbyHistoryViewModel.bindItemVariables(viewModel, widget, (ViewDataBinding) o);
        }
    }
}
