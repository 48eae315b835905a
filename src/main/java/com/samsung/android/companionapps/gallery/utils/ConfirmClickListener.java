/*
 * Passes every dialog click, with its dialog and button index, to
 * ConfirmDialogUtils.dismissDialog.
 */
package com.samsung.android.companionapps.gallery.utils;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfirmDialogUtils.dismissDialog(dialogInterface, i);
    }
}
