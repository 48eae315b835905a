/*
 * Dispatches clicks in the eSIM reset dialog to ReseteSIMInstalled, passing the screen object, the
 * CommonDialog and the clicked View. Id 0 confirms the reset and any other id cancels it.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class ResetSimClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final ReseteSIMInstalled f$0;
    /**
     * This dialog is stored beside the screen object so both handlers can act on the dialog that
     * holds the clicked view.
     */
    public final CommonDialog f$1;

    public ResetSimClickListener(ReseteSIMInstalled reseteSIMInstalled, CommonDialog commonDialog, int i) {
        this.$r8$classId = i;
        this.f$0 = reseteSIMInstalled;
        this.f$1 = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only the id differs between the two branches, and both use the same pair of fields.
        switch (this.$r8$classId) {
            case 0:
                ReseteSIMInstalled.onResetConfirmClicked(this.f$0, this.f$1, view);
                return;
            default:
                ReseteSIMInstalled.onResetCancelClicked(this.f$0, this.f$1, view);
                return;
        }
    }
}
