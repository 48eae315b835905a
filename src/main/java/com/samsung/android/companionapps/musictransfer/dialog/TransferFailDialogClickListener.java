/*
 * Lets one OnClickListener class handle both buttons of a TransferFailDialogFragment dialog.
 * Unlike the other dialog listeners it captures two objects, the fragment and its
 * BaseAlertDialog.Builder, and hands both to the static handler along with the clicked dialog and
 * button index.
 */
package com.samsung.android.companionapps.musictransfer.dialog;

import android.content.DialogInterface;

import com.samsung.android.companionapps.musictransfer.basics.BaseAlertDialog;

// Button click listener for TransferFailDialogFragment; passes the captured builder
// along to the handler that $op selects.
public final class TransferFailDialogClickListener
        implements DialogInterface.OnClickListener {
    public final int $op;
    public final TransferFailDialogFragment $fragment;
    public final BaseAlertDialog.Builder $builder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch ($op) {
            case 0: {
                TransferFailDialogFragment.onRetryClick($fragment, $builder, dialog, which);
                break;
            }

            // Any op other than 0 is treated as cancel.
            default: {
                TransferFailDialogFragment.onCancelClick($fragment, $builder, dialog, which);
                break;
            }
        }
    }

    public TransferFailDialogClickListener(TransferFailDialogFragment fragment,
            BaseAlertDialog.Builder builder, int op) {
        $op = op;
        $fragment = fragment;
        $builder = builder;
    }
}
