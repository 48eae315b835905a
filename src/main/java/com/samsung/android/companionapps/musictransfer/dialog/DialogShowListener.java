/*
 * Acts as the onShow listener for four unrelated dialogs. It holds an untyped owner and an
 * operation code, and each case casts the owner to the type that case expects. Caller must pair
 * code and owner correctly, or a ClassCastException is thrown once the dialog appears.
 */
package com.samsung.android.companionapps.musictransfer.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.companionservice.tiles.util.TLSLog;
import com.samsung.android.companionservice.watchapps.common.QRLog;
import com.samsung.android.companionservice.watchapps.common.WALog;
import com.samsung.android.waterplugin.quickresponses.fragment.QuickResponsesFragment;
import com.samsung.android.waterplugin.tiles.multiInfoTile.activetiles.ActiveMultiInfoTile;

// Shared alert-dialog onShow listener; $op selects which owner's handling runs.
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final int $op;
    public final Object $capture;

    @Override
    public void onShow(DialogInterface dialog) {
        switch ($op) {
            case 0: {
                // Both the captured AlertDialog and the DialogInterface that Android reports are
                // passed to the handler.
                DeleteDialogUtils.onDeleteDialogShow((AlertDialog) $capture, dialog);
                break;
            }

            case 1: {
                QRLog.INSTANCE.d(((QuickResponsesFragment) $capture).getLogTag(),
                        "[showAddOrEditDialog] alert dialog shown");
                break;
            }

            case 2: {
                TLSLog.INSTANCE.d(((ActiveMultiInfoTile) $capture).logTag,
                        "[showAddOrEditDialog] alert dialog shown");
                break;
            }

            // Any code other than 0 to 2 only logs with a fixed tag and never reads $capture, so
            // the owner is unused here.
            default: {
                WALog.INSTANCE.d("AppsMainViewHelper",
                        "[showFilterAndSortByDialog] alert dialog shown");
                break;
            }
        }
    }

    public DialogShowListener(Object capture, int op) {
        $op = op;
        $capture = capture;
    }
}
