/*
 * Routes clicks on the Google account waiting screen to four fragment handlers by kind: 0 kids
 * try-again, 1 add account, 2 skip, and retry for every other value.
 */
package com.samsung.android.companionservice.oobe.steps.google;

import android.view.View;

public final class GoogleAccountWaitingClickListener implements View.OnClickListener {
    public final int kind;
    public final GoogleAccountWaitingSetupFragment fragment;

    public GoogleAccountWaitingClickListener(GoogleAccountWaitingSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GoogleAccountWaitingSetupFragment.onKidsTryAgainClick(this.fragment, view);
                return;
            case 1:
                GoogleAccountWaitingSetupFragment.onAddAccountClick(this.fragment, view);
                return;
            case 2:
                GoogleAccountWaitingSetupFragment.onSkipClick(this.fragment, view);
                return;
            // Retry covers kind 3 and every other unmatched value, negatives included.
            default:
                GoogleAccountWaitingSetupFragment.onRetryClick(this.fragment, view);
        }
    }

}
