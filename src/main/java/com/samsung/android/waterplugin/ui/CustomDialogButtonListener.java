/*
 * Routes a click to one of the static CustomDialog handlers. The handler is fixed by the case
 * index given at construction and receives the dialog and the clicked view.
 */
package com.samsung.android.waterplugin.ui;

import android.view.View;

/**
 * Click listener that dispatches to a CustomDialog handler chosen by the case index.
*/
public final class CustomDialogButtonListener implements View.OnClickListener {
    /**
     * Dialog instance passed as the first argument to whichever handler runs.
     */
    public final CustomDialog dialog;
    /**
     * caseIndex selects which CustomDialog handler runs on click.
     */
    public final int caseIndex;

    public CustomDialogButtonListener(CustomDialog dialog, int caseIndex) {
        this.caseIndex = caseIndex;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        // Indices 0 to 10 each map to their own handler. Every other value, including negatives
        // and values above 10, falls to the default branch, so caseIndex 12 calls CustomDialog.k.
        switch (caseIndex) {
            case 0:
                CustomDialog.a(dialog, view);
                break;
            case 1:
                CustomDialog.i(dialog, view);
                break;
            case 2:
                CustomDialog.f(dialog, view);
                break;

            case 3:
                CustomDialog.g(dialog, view);
                break;
            case 4:
                CustomDialog.o(dialog, view);
                break;
            case 5:
                CustomDialog.q(dialog, view);
                break;
            case 6:
                CustomDialog.n(dialog, view);
                break;
            case 7:
                CustomDialog.m(dialog, view);
                break;
            case 8:
                CustomDialog.c(dialog, view);
                break;
            case 9:
                CustomDialog.d(dialog, view);
                break;

            case 10:
                CustomDialog.h(dialog, view);
                break;
            default:
                CustomDialog.k(dialog, view);
                break;
        }
    }
}
