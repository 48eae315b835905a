/*
 * Dialog button listener for the network prompt of the Google account waiting step; it passes the
 * fragment, the dialog and the which argument unchanged to the retry handler for kind 0 and to the
 * cancel handler otherwise.
 */
package com.samsung.android.companionservice.oobe.steps.google;

import android.content.DialogInterface;

public final class GoogleAccountWaitingDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GoogleAccountWaitingSetupFragment fragment;

    public GoogleAccountWaitingDialogListener(GoogleAccountWaitingSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0:
                GoogleAccountWaitingSetupFragment.onNetworkRetryClick(this.fragment, dialogInterface, n);
                return;
            default:
                GoogleAccountWaitingSetupFragment.onNetworkCancelClick(this.fragment, dialogInterface, n);
        }
    }

}
