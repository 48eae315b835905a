/*
 * Sends a view click to one of seven static TncModel handlers, picked by the integer selector set
 * in the constructor, so one listener class can serve several buttons of the same model. Model and
 * selector are final, so each instance always calls the same handler.
 */
package com.samsung.android.companionservice.oobe.steps.tnc.model;

import android.view.View;

public final class TncModelClickListener implements View.OnClickListener {
    public final TncModel model;
    public final int selector;

    public TncModelClickListener(TncModel tncModel, int selector) {
        this.selector = selector;
        this.model = tncModel;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 5 have their own cases, and any other value, such as 6 or -1, falls through
        // to the privacy notice handler.
        switch (this.selector) {
            case 0:
                TncModel.onAutoUpdateWatchClick(this.model, view);
                return;
            case 1:
                TncModel.onDiagnosticItemClick(this.model, view);
                return;
            case 2:
                TncModel.onAutoUpdateGWClick(this.model, view);
                return;
            case 3:
                TncModel.onSecondaryClick(this.model, view);
                return;
            case 4:
                TncModel.onContinueClick(this.model, view);
                return;
            case 5:
                TncModel.onEulaClick(this.model, view);
                return;
            default:
                TncModel.onPrivacyNoticeClick(this.model, view);
                return;
        }
    }
}
