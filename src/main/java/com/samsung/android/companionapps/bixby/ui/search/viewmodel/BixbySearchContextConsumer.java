/*
 * Adapts five BixbySearchViewModel actions that each need an Android Context to the
 * ConsumerCallback interface, choosing the action by a kind code fixed at construction. Kinds 0 to
 * 3 switch between longer and shorter lists of capsules or hints. Any other kind clears recent
 * searches and reloads.
 */
package com.samsung.android.companionapps.bixby.ui.search.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

public final class BixbySearchContextConsumer implements ConsumerCallback {
    public final int kind;
    public final BixbySearchViewModel viewModel;

    public BixbySearchContextConsumer(BixbySearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override // com.samsung.android.bixby.companionui.widget.base.ConsumerCallback
    public final void accept(Object context) {
        // Every branch casts the argument to Context, so passing anything else throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                BixbySearchViewModel.invokeViewLessCapsules(this.viewModel, (Context) context);
                break;
            case 1:
                BixbySearchViewModel.invokeViewMoreHints(this.viewModel, (Context) context);
                break;
            case 2:
                BixbySearchViewModel.invokeViewLessHints(this.viewModel, (Context) context);
                break;
            case 3:
                BixbySearchViewModel.invokeViewMoreCapsules(this.viewModel, (Context) context);
                break;
            default:
                BixbySearchViewModel.clearRecentSearchesAndReload(this.viewModel, (Context) context);
                break;
        }
    }
}
