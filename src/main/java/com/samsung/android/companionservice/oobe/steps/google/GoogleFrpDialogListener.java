/*
 * Dialog choice listener for the Google FRP step: kind 0 reports that the own account was chosen,
 * any other kind a supervised account, each handler getting the fragment, the dialog and the which
 * value unchanged.
 */
package com.samsung.android.companionservice.oobe.steps.google;

import android.content.DialogInterface;

public final class GoogleFrpDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final GoogleFRPSetupFragment fragment;

    public GoogleFrpDialogListener(GoogleFRPSetupFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.kind) {
            case 0:
                GoogleFRPSetupFragment.onOwnAccountChosen(this.fragment, dialogInterface, n);
                return;
            default:
                GoogleFRPSetupFragment.onSupervisedAccountChosen(this.fragment, dialogInterface, n);
        }
    }

}
