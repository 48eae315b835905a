/*
 * Runs a dismiss action when a dialog closes, passing both the held object and the dismissed
 * DialogInterface. Id 0 marks a popup as appeared for a Context, and any other id reports the
 * dismissal to KeyboardSettingsFragment.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.content.Context;
import android.content.DialogInterface;

public final class GeneralDismissListener implements DialogInterface.OnDismissListener {
    public final int $r8$classId;
    /**
     * The required type of this field depends on $r8$classId. Id 0 needs a Context and any other
     * id needs a KeyboardSettingsFragment, and a mismatch throws ClassCastException when the
     * dialog is dismissed.
     */
    public final Object f$0;

    public GeneralDismissListener(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.$r8$classId) {
            case 0:
                GeneralConstants.markPopupAppeared((Context) this.f$0, dialogInterface);
                return;
            default:
                KeyboardSettingsFragment.onDialogDismissed((KeyboardSettingsFragment) this.f$0, dialogInterface);
                return;
        }
    }
}
