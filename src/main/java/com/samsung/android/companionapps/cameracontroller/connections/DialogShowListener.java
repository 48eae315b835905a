/*
 * Forwards a dialog's show event to one of two static handlers, chosen by an int kind fixed at
 * construction.
 */
package com.samsung.android.companionapps.cameracontroller.connections;

import android.content.DialogInterface;

import com.samsung.android.companionapps.contacts.ui.util.EditorDialogUtil;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Only 0 selects InnerHandle; any other value, including a negative one, selects
     * EditorDialogUtil.
     */
    public final int kind;

    public DialogShowListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Kind 0 goes to the InnerHandle handler. Any other value goes to
        // EditorDialogUtil.
        switch (this.kind) {
            case 0:
                InnerHandle.onBlackDialogShown(dialogInterface);
                return;
            default:
                EditorDialogUtil.onBackDialogShown(dialogInterface);
                return;
        }
    }
}
