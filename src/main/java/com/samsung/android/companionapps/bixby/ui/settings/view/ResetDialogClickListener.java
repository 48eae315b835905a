package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.content.DialogInterface;

/**
 * The type code picks the handler: 0 positive, 1 negative, anything else neutral. The which index
 * the dialog supplies does not affect the choice; it is only forwarded unchanged.
 */
public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BixbyResetActivity activity;

    public ResetDialogClickListener(BixbyResetActivity bixbyResetActivity, int i) {
        this.type = i;
        this.activity = bixbyResetActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        BixbyResetActivity bixbyResetActivity = this.activity;
        switch (i2) {
            case 0:
                BixbyResetActivity.onPositiveClick(bixbyResetActivity, dialogInterface, i);
                return;
            case 1:
                BixbyResetActivity.onNegativeClick(bixbyResetActivity, dialogInterface, i);
                return;
            default:
                BixbyResetActivity.onNeutralClick(bixbyResetActivity, dialogInterface, i);
                return;
        }
    }
}
