/*
 * Routes a dialog button click to a static handler on either LegalInformationFragment or
 * PreviewImageFragment, holding no fragment reference, only the kind.
 */
package com.samsung.android.waterplugin.watchstatus.fragments;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog handler the click is dispatched to.
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // 0 goes to the legal information handler and anything else to the preview image one; the
        // button index i is forwarded unchanged.
        switch (this.kind) {
            case 0:
                LegalInformationFragment.onNoResponseDialogButtonClick(dialogInterface, i);
                return;
            default:
                PreviewImageFragment.onDialogButtonClick(dialogInterface, i);
                return;
        }
    }
}
