/*
 * Runnable that defers one restore step to MessageBnRService, passing along the Intent and start
 * id captured at construction. Mode 0 calls runRestoreSettingData, and any other mode calls
 * runRestoreMessageData.
 */
package com.samsung.android.companionapps.messagebnr.service;

import android.content.Intent;

public final class MessageBnRTask implements Runnable {
    public final int mode;
    public final MessageBnRService service;
    public final Intent intent;
    public final int startId;

    public MessageBnRTask(MessageBnRService service, Intent intent, int startId, int mode) {
        this.mode = mode;
        this.service = service;
        this.intent = intent;
        this.startId = startId;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MessageBnRService object = this.service;
                MessageBnRService.runRestoreSettingData(object, this.intent, this.startId);
                break;
            // Every mode other than 0 lands here, not only 1, so an unexpected mode value still
            // restores message data.
            default:
                object = this.service;
                MessageBnRService.runRestoreMessageData(object, this.intent, this.startId);
        }
    }
}
