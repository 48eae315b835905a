/*
 * Sends a view click on the agreement dialog to the static handler picked by the type given at
 * construction: 0 for disagree, 1 for agree, 2 for a single item checkbox, and any other value for
 * the select-all checkbox. One class thus serves four controls, with each instance bound to one
 * dialog.
 */
package com.samsung.android.waterplugin.backuprestore.utils;

import android.view.View;

public final class BNRAgreementDialogClickListener implements View.OnClickListener {
    public final int type;
    public final BNRAgreementDialog dialog;

    public BNRAgreementDialogClickListener(BNRAgreementDialog bNRAgreementDialog, int type) {
        this.type = type;
        this.dialog = bNRAgreementDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                BNRAgreementDialog.onDisagreeClicked(dialog, v);
                return;
            case 1:
                BNRAgreementDialog.onAgreeClicked(dialog, v);
                return;
            case 2:
                BNRAgreementDialog.onItemCheckBoxClicked(dialog, v);
                return;
            default:
                BNRAgreementDialog.onAllItemCheckBoxClicked(dialog, v);
                return;
        }
    }
}
