/*
 * Carries the same six values to one of two cancel handlers on the update helper, the FOTA cancel
 * or the watch-face cancel. Which constructor was used picks the handler. The two constructors
 * take the same parameters in a different order, and that order, not the values, sets type, so
 * swapping the argument order at a call site silently changes which handler runs.
 */
package com.samsung.android.waterplugin.watchface.home.categorylist.presentation.uihelper;

import android.view.View;

import com.samsung.android.companionservice.oobe.setupwizardrestore.utils.CommonDialog;

public final class WatchFaceUpdateClickListener implements View.OnClickListener {

    // Selects which handler onClick dispatches to
    public final int type;

    public final WatchFaceUpdateHelper helper;

    public final String text;

    public final String extraText;

    public final int firstNumber;

    public final int secondNumber;

    public final CommonDialog dialog;

    /**
     * Helper-first order gives type 0, so clicks go to onFotaCancelClick.
     */
    public WatchFaceUpdateClickListener(WatchFaceUpdateHelper helper, String text, String extraText, int firstNumber, int secondNumber, CommonDialog dialog) {
        this.type = 0;
        this.helper = helper;
        this.text = text;
        this.extraText = extraText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                WatchFaceUpdateHelper.onFotaCancelClick(this.dialog, this.text, this.helper, this.extraText, this.firstNumber, this.secondNumber, view);
                return;
            default:
                WatchFaceUpdateHelper.onWatchFaceCancelClick(this.dialog, this.text, this.helper, this.extraText, this.firstNumber, this.secondNumber, view);
                return;
        }
    }

    /**
     * Dialog-first order gives type 1, so clicks go to onWatchFaceCancelClick.
     */
    public WatchFaceUpdateClickListener(CommonDialog dialog, String text, WatchFaceUpdateHelper helper, String extraText, int firstNumber, int secondNumber) {
        this.type = 1;
        this.dialog = dialog;
        this.text = text;
        this.helper = helper;
        this.extraText = extraText;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }
}
