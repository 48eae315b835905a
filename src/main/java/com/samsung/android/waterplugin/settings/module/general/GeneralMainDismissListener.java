/*
 * Reports dialog dismissals to GeneralMainFragment for the fragment captured at construction. Id 0
 * marks the reset dialog closing, and any other id marks a popup closing.
 */
package com.samsung.android.waterplugin.settings.module.general;

import android.content.DialogInterface;

public final class GeneralMainDismissListener implements DialogInterface.OnDismissListener {
    public final int $r8$classId;
    public final GeneralMainFragment f$0;

    public GeneralMainDismissListener(GeneralMainFragment generalMainFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = generalMainFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // The dismissed DialogInterface goes to the handler along with the fragment.
        switch (this.$r8$classId) {
            case 0:
                GeneralMainFragment.onResetDialogDismissed(this.f$0, dialogInterface);
                return;
            default:
                GeneralMainFragment.onPopupDismissed(this.f$0, dialogInterface);
                return;
        }
    }
}
