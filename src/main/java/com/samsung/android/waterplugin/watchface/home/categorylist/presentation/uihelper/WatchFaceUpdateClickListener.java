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
     * Sets type 0, so clicks run the FOTA cancel handler.
     */
    public WatchFaceUpdateClickListener(WatchFaceUpdateHelper watchFaceUpdateHelper, String str, String str2, int i, int i2, CommonDialog commonDialog) {
        this.type = 0;
        this.helper = watchFaceUpdateHelper;
        this.text = str;
        this.extraText = str2;
        this.firstNumber = i;
        this.secondNumber = i2;
        this.dialog = commonDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Both handlers take the same six values in the same order, so type alone decides
                // the outcome.
                WatchFaceUpdateHelper.onFotaCancelClick(this.dialog, this.text, this.helper, this.extraText, this.firstNumber, this.secondNumber, view);
                return;
            default:
                WatchFaceUpdateHelper.onWatchFaceCancelClick(this.dialog, this.text, this.helper, this.extraText, this.firstNumber, this.secondNumber, view);
                return;
        }
    }

    /**
     * Only the parameter order differs from the other constructor. That order alone selects type
     * 1, the watch face cancel handler.
     */
    public WatchFaceUpdateClickListener(CommonDialog commonDialog, String str, WatchFaceUpdateHelper watchFaceUpdateHelper, String str2, int i, int i2) {
        this.type = 1;
        this.dialog = commonDialog;
        this.text = str;
        this.helper = watchFaceUpdateHelper;
        this.extraText = str2;
        this.firstNumber = i;
        this.secondNumber = i2;
    }
}
