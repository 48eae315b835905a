/*
 * Sends a click on a dialog's view to one of three handlers, chosen by an integer mode fixed at
 * construction: 0 goes to EsimUIUtil.onDialogClick, 1 to the add-button handler, and any other
 * value to the backup-button handler.
 */
package com.samsung.android.waterplugin.esim.utils;

import android.content.Context;
import android.view.View;

import com.samsung.android.waterplugin.searchable.utils.DrawerMenuLaunchUtil;
import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final CommonDialog dialog;
    public final Context context;
    /**
     * Final, so one listener always routes to the same handler.
     */
    public final int mode;

    /**
     * The two-argument form always uses mode 0.
     */
    public DialogClickListener(Context context, CommonDialog dialog) {
        this.mode = 0;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                EsimUIUtil.onDialogClick(this.context, this.dialog, v);
                return;
            case 1:
                DrawerMenuLaunchUtil.onAddButtonClick(this.context, this.dialog, v);
                return;
            // Any mode other than 0 or 1, including negatives, lands here.
            default:
                DrawerMenuLaunchUtil.onBackupButtonClick(this.context, this.dialog, v);
                return;
        }
    }

    public DialogClickListener(Context context, CommonDialog commonDialog, int mode) {
        this.mode = mode;
        this.context = context;
        this.dialog = commonDialog;
    }
}
