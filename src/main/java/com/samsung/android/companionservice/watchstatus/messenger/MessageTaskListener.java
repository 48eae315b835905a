/*
 * Handles the complete, cancel and failure events of the Tasks API in one class and forwards each
 * event to a static WatchStatusMessageSender handler. Each method reads the variant with its own
 * set of cases, so one number can select different handlers for different events.
 */
package com.samsung.android.companionservice.watchstatus.messenger;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

public final class MessageTaskListener
implements OnCompleteListener,
OnCanceledListener,
OnFailureListener {
    // Selects which task handler this instance forwards to.
    public final int variant;

    public MessageTaskListener(int n) {
        this.variant = n;
    }

    @Override
    public void onCanceled() {
        // Only variant 1 reports a cancel under the sendActiveInfoMessage() label; 0 and every
        // other value use sendMessage().
        switch (this.variant) {
            case 1: {
                WatchStatusMessageSender.onSendCanceled("sendActiveInfoMessage()");
                return;
            }
            default: {
                WatchStatusMessageSender.onSendCanceled("sendMessage()");
                return;
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        // Here variant 0, not 1, selects the sendActiveInfoMessage() label; variant 1, for
        // example, completes under sendMessage().
        switch (this.variant) {
            case 0: {
                WatchStatusMessageSender.onSendComplete("sendActiveInfoMessage()", task);
                return;
            }
            default: {
                WatchStatusMessageSender.onSendComplete("sendMessage()", task);
                return;
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        // Variants 2 and 5 log a send failure under a method label, and 6 goes to the watch name
        // handler. Any other value, 0 and 1 included, goes to onReportSendFailure.
        switch (this.variant) {
            case 2: {
                WatchStatusMessageSender.onSendFailure("sendActiveInfoMessage()", exception);
                return;
            }
            case 5: {
                WatchStatusMessageSender.onSendFailure("sendMessage()", exception);
                return;
            }
            case 6: {
                WatchStatusMessageSender.onWatchNameSendFailure(exception);
                return;
            }
            default: {
                WatchStatusMessageSender.onReportSendFailure(exception);
                return;
            }
        }
    }
}
