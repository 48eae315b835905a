/*
 * Forwards dialog dismissals, together with the dismissed dialog, to one of three
 * DisconnectionAlertsFragment handlers chosen by case number.
 */
package com.samsung.android.waterplugin.settings.module.advanced;

import android.content.DialogInterface;

public final class DisconnectionAlertsDismissListener
        implements DialogInterface.OnDismissListener {
    public final int caseId;
    public final DisconnectionAlertsFragment fragment;

    public DisconnectionAlertsDismissListener(
            DisconnectionAlertsFragment disconnectionAlertsFragment, int i) {
        this.caseId = i;
        this.fragment = disconnectionAlertsFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Cases 0 and 1 select the first two handlers; any other number runs the third. onDismiss
        // returns nothing, so the handlers react to a dismissal but cannot stop it.
        switch (this.caseId) {
            case 0:
                DisconnectionAlertsFragment.onFirstDialogDismissed(this.fragment, dialogInterface);
                break;
            case 1:
                DisconnectionAlertsFragment.onSecondDialogDismissed(this.fragment, dialogInterface);
                break;
            default:
                DisconnectionAlertsFragment.onThirdDialogDismissed(this.fragment, dialogInterface);
                break;
        }
    }
}
