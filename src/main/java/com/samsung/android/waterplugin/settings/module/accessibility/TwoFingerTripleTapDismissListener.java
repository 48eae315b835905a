/*
 * Dismiss listener for the two-finger triple tap fragment: kind 0 reports the settings dialog
 * closing and any other kind the tutorial dialog, each with the dismissed DialogInterface.
 */
package com.samsung.android.waterplugin.settings.module.accessibility;

import android.content.DialogInterface;

public final class TwoFingerTripleTapDismissListener implements DialogInterface.OnDismissListener {
    public final TwoFingerTripleTapFragment fragment;
    public final int kind;
    
    public TwoFingerTripleTapDismissListener(TwoFingerTripleTapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if(kind == 0) {
            // The return keeps a settings dismissal from also reaching the tutorial handler.
            TwoFingerTripleTapFragment.onSettingsDialogDismissed(fragment, dialog);
            return;
        }
        TwoFingerTripleTapFragment.onTutorialDialogDismissed(fragment, dialog);
    }
}
