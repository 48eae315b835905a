/*
 * Routes a dialog button press to the privacy view model's disagree or agree handler. It forwards
 * the dialog, the pressed button index and a stored Kotlin action.
 */
package com.samsung.android.companionapps.bixby.ui.settings.viewmodel;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class PrivacyDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Function0 action;

    public PrivacyDialogClickListener(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 0 goes to onDisagreeClick and every other kind to onAgreeClick. The kind given to a
        // listener therefore decides which handler its button triggers.
        switch (this.kind) {
            case 0:
                BixbyPrivacyViewModel.onDisagreeClick(this.action, dialogInterface, which);
                return;
            default:
                BixbyPrivacyViewModel.onAgreeClick(this.action, dialogInterface, which);
                return;
        }
    }
}
