/*
 * Context callback that works on the stored preference proposal through the detail view model.
 * Type 0 accepts the proposal and any other code dismisses it.
 */
package com.samsung.android.companionapps.bixby.ui.capsule.viewmodel;

import android.content.Context;

import com.samsung.android.bixby.companion.marketplace.capsule.PreferenceProposal;
import com.samsung.android.bixby.companionui.widget.base.ConsumerCallback;

public final class PreferenceProposalConsumer implements ConsumerCallback {
    public final int type;
    public final PreferenceProposal proposal;
    public final BixbyCapsuleDetailViewModel viewModel;

    public PreferenceProposalConsumer(PreferenceProposal proposal, BixbyCapsuleDetailViewModel viewModel, int type) {
        this.type = type;
        this.proposal = proposal;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object contextObject) {
        // The proposal and view model are fixed at construction, so one instance acts on exactly
        // one proposal. Only the Context varies per call, and a non-Context argument throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                BixbyCapsuleDetailViewModel.acceptPreferenceProposal(this.proposal, this.viewModel, (Context) contextObject);
                return;
            default:
                BixbyCapsuleDetailViewModel.dismissPreferenceProposal(this.proposal, this.viewModel, (Context) contextObject);
                return;
        }
    }
}
