/*
 * Binds a button click to a CmcPluginFragment dialog handler that receives the fragment, its
 * dialog and the clicked view. Index 0 selects the agreement accept handler, and any other index
 * selects the phone CMC settings handler.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class FragmentDialogClickListener implements View.OnClickListener {
    public final int index;
    public final CmcPluginFragment fragment;
    public final AlertDialog dialog;

    /**
     * Arguments arrive as index, dialog, fragment, but the handler receives the fragment first.
     */
    public FragmentDialogClickListener(int i, AlertDialog alertDialog, CmcPluginFragment cmcPluginFragment) {
        this.index = i;
        this.fragment = cmcPluginFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CmcPluginFragment.onPnAgreementAgreeClick(this.fragment, this.dialog, view);
                return;
            default:
                CmcPluginFragment.onPhoneCmcSettingsClick(this.fragment, this.dialog, view);
                return;
        }
    }
}
