/*
 * Routes clicks from views on the QR capture screen to one of four static handlers on
 * QrCaptureActivity, chosen by the kind given at construction: 0, 1 and 2 map to the first three
 * handlers and any other value falls through to the fourth, so one listener class serves several
 * views.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode;

import android.view.View;

public final class QrCaptureClickListener implements View.OnClickListener {

    private final QrCaptureActivity activity;
    private final int kind;

    public QrCaptureClickListener(QrCaptureActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                QrCaptureActivity.handleFirstViewClick(this.activity, view);
                return;
            case 1:
                QrCaptureActivity.handleSecondViewClick(this.activity, view);
                return;
            case 2:
                QrCaptureActivity.handleThirdViewClick(this.activity, view);
                return;
            default:
                QrCaptureActivity.handleFourthViewClick(this.activity, view);
        }
    }
}
