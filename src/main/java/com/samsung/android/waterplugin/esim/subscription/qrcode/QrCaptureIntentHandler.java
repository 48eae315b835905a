/*
 * Fills an outgoing navigation Intent on behalf of QrCaptureActivity by calling one of two static
 * helpers chosen by the kind given at construction: kind 0 uses addFirstIntentData and any other
 * value uses addSecondIntentData.
 */
package com.samsung.android.waterplugin.esim.subscription.qrcode;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class QrCaptureIntentHandler implements Navigator.IntentHandler {

    private final QrCaptureActivity activity;
    private final int kind;

    public QrCaptureIntentHandler(QrCaptureActivity qrCaptureActivity, int i) {
        this.kind = i;
        this.activity = qrCaptureActivity;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        switch (this.kind) {
            case 0:
                QrCaptureActivity.addFirstIntentData(this.activity, intent);
                return;
            default:
                QrCaptureActivity.addSecondIntentData(this.activity, intent);
        }
    }
}
