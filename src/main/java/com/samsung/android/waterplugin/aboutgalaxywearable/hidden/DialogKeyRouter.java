/*
 * Relays dialog key events to one of five static handlers across three dialog owners, chosen by an
 * index fixed at construction. The handler's boolean is returned unchanged. Under the Android key
 * listener contract, true marks the key as consumed, so the dialog does not process it further.
 */
package com.samsung.android.waterplugin.aboutgalaxywearable.hidden;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.waterplugin.backuprestore.bnrdialog.SSDeleteBackupDialog;
import com.samsung.android.waterplugin.settings.module.accessibility.ui.AccessibilityDialog;

public final class DialogKeyRouter implements DialogInterface.OnKeyListener {

    public final int index;

    public DialogKeyRouter(int i) {
        this.index = i;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (index) {
            case 0:
                return DumpstateHiddenFragment.onProgressDialogKey(dialog, keyCode, event);
            case 1:
                return DumpstateHiddenFragment.onResultDialogKey(dialog, keyCode, event);
            case 2:
                return SSDeleteBackupDialog.onProcessingKey(dialog, keyCode, event);
            case 3:
                return SSDeleteBackupDialog.onDeleteProcessingKey(dialog, keyCode, event);
            // Indexes 0 to 3 are matched exactly, and 4 or any other value reaches the
            // accessibility dialog handler.
            default:
                return AccessibilityDialog.onDialogKey(dialog, keyCode, event);
        }
    }
}
