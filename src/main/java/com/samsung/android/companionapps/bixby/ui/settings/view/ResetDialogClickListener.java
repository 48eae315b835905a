/*
 * Forwards reset dialog button clicks on BixbyResetActivity to a positive, negative or neutral
 * handler, chosen by the type code set when the listener is attached to a button.
 */
package com.samsung.android.companionapps.bixby.ui.settings.view;

import android.content.DialogInterface;

public final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final BixbyResetActivity activity;

    public ResetDialogClickListener(BixbyResetActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        BixbyResetActivity bixbyResetActivity = this.activity;
        // Selection uses the stored type, not the which index. Any type other than 0 or 1 is
        // handled as neutral.
        switch (this.type) {
            case 0:
                BixbyResetActivity.onPositiveClick(bixbyResetActivity, dialogInterface, which);
                return;
            case 1:
                BixbyResetActivity.onNegativeClick(bixbyResetActivity, dialogInterface, which);
                return;
            default:
                BixbyResetActivity.onNeutralClick(bixbyResetActivity, dialogInterface, which);
                return;
        }
    }
}
