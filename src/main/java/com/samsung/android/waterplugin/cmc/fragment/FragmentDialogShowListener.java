/*
 * Runs setup when a dialog is shown by passing the stored AlertDialog, the fragment and the shown
 * DialogInterface to a static CmcPluginFragment handler. Index 0 selects the agreement dialog
 * handler, and any other index selects the phone CMC dialog handler.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class FragmentDialogShowListener implements DialogInterface.OnShowListener {
    public final int index;
    public final AlertDialog dialog;
    public final CmcPluginFragment fragment;

    /**
     * The dialog is kept here so the handler gets it already typed as AlertDialog, alongside the
     * untyped onShow argument.
     */
    public FragmentDialogShowListener(int i, AlertDialog alertDialog, CmcPluginFragment cmcPluginFragment) {
        this.index = i;
        this.dialog = alertDialog;
        this.fragment = cmcPluginFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.index) {
            case 0:
                CmcPluginFragment.onPnAgreementDialogShow(this.dialog, this.fragment, dialogInterface);
                return;
            default:
                CmcPluginFragment.onPhoneCmcDialogShow(this.dialog, this.fragment, dialogInterface);
                return;
        }
    }
}
