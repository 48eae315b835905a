/*
 * Forwards a click on a dialog button to the positive or negative static handler of an
 * SSDeleteBackupHelperFragment. It passes along the CommonDialog captured at construction, so the
 * handler acts on that dialog.
 */
package com.samsung.android.waterplugin.backuprestore.smartswitchbnr.fragment;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class SSDeleteBackupHelperClickListener implements View.OnClickListener {
    /**
     * This dialog is handed to the handler on every click and stays fixed for the life of the
     * listener.
     */
    public final CommonDialog dialog;
    public final int selector;

    public final SSDeleteBackupHelperFragment fragment;

    public SSDeleteBackupHelperClickListener(SSDeleteBackupHelperFragment sSDeleteBackupHelperFragment, CommonDialog commonDialog, int i) {
        this.selector = i;
        this.fragment = sSDeleteBackupHelperFragment;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                SSDeleteBackupHelperFragment.onDialogPositiveClick(this.fragment, this.dialog, view);
                break;
            // Any selector other than 0 reaches the negative handler.
            default:
                SSDeleteBackupHelperFragment.onDialogNegativeClick(this.fragment, this.dialog, view);
                break;
        }
    }
}
