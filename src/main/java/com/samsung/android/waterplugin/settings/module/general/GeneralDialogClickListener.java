/*
 * Dispatches clicks on dialog views to static handlers in three classes, always passing the
 * CommonDialog captured at construction and the clicked View. Id 0 dismisses the update dialog, 1
 * closes the eSIM dialog, and 2 and 3 are the transfer dialog's confirm and cancel.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class GeneralDialogClickListener implements View.OnClickListener {
    public final int $r8$classId;
    /**
     * Every branch shares this dialog, and it goes to the handler as is.
     */
    public final CommonDialog f$0;

    public GeneralDialogClickListener(CommonDialog commonDialog, int i) {
        this.$r8$classId = i;
        this.f$0 = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                GeneralConstants.dismissUpdateDialog(this.f$0, view);
                return;
            case 1:
                ReseteSIMInstalled.onDialogCloseClicked(this.f$0, view);
                return;
            case 2:
                TransferWatchToNewPhoneFragment.onDialogConfirmClicked(this.f$0, view);
                return;
            case 3:
                TransferWatchToNewPhoneFragment.onDialogCancelClicked(this.f$0, view);
                return;
            // Id 4, and any id not in 0 to 3, runs the transfer dialog's close handler.
            default:
                TransferWatchToNewPhoneFragment.onDialogCloseClicked(this.f$0, view);
                return;
        }
    }
}
