/*
 * Routes a dialog view's click to one of two handlers chosen by $id: 0 calls
 * AboutGalaxyWearableUtilities.dismissDialog, and any other value calls UtilsKt.handleDialogClick,
 * both with the stored dialog and the clicked view.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.utils;

import android.app.AlertDialog;
import android.view.View;

import com.samsung.android.waterplugin.notifications.utils.UtilsKt;

public final class AboutDialogClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only the value 0 is tested, so every other id takes the same default
     * branch.
     */
    public final int $id;
    public final AlertDialog dialog;

    public AboutDialogClickListener(AlertDialog alertDialog, int i) {
        this.$id = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$id) {
            case 0:
                AboutGalaxyWearableUtilities.dismissDialog(this.dialog, view);
                return;
            default:
                UtilsKt.handleDialogClick(this.dialog, view);
                return;
        }
    }
}
