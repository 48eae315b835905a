package com.journeyapps.barcodescanner;

import android.content.DialogInterface;

import com.samsung.android.companionapps.softwareupdate.autoupdate.agreement.AgreementDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * Minified helper: one dialog button listener shared by several screens, built with the target
 * and a kind number that picks what a click does.
 * Kinds 2, 3 and 4: the target is an action (the quick command editor's save, discard and delete
 * confirmations), run on click. Kind 16: the target is the auto-update agreement dialog, whose
 * positive button handler runs.
 */
public final class g_2 implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public g_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 16:
                AgreementDialogFragment.onPositiveButtonClicked((AgreementDialogFragment) target, dialog, which);
                return;
            default:
                ((Function0<?>) target).invoke();
        }
    }
}
