/*
 * Routes a dialog cancel to CmcPluginFragment: index 0 goes to the phone CMC dialog handler, and
 * any other index goes to the agreement dialog handler. No fragment reference is kept.
 */
package com.samsung.android.waterplugin.cmc.fragment;

import android.content.DialogInterface;

public final class FragmentCancelListener implements DialogInterface.OnCancelListener {
    public final int index;

    public FragmentCancelListener(int i) {
        this.index = i;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.index) {
            case 0:
                CmcPluginFragment.onPhoneCmcDialogCancel(dialogInterface);
                return;
            default:
                CmcPluginFragment.onPnAgreementDialogCancel(dialogInterface);
                return;
        }
    }
}
