package com.samsung.android.companionservice.watchstatus.messenger;

import com.google.android.gms.tasks.OnSuccessListener;
import com.samsung.android.companionservice.quicklaunch.QuickLaunchCallback;

import kotlin.jvm.functions.Function1;

public final class MessageSuccessListener
implements OnSuccessListener {
    // Selects which success handler this instance forwards to.
    public final int variant;
    public final Function1 callback;

    public MessageSuccessListener(int n, Function1 function1) {
        this.variant = n;
        this.callback = function1;
    }

    @Override
    public final void onSuccess(Object object) {
        // The callback's runtime type must match the variant. 0, 1, 4 and any value outside 0 to 4
        // need a MessageResultMapper, 2 needs a QuickLaunchCallback, and 3 needs an
        // androidx.room.support.c. Otherwise ClassCastException is thrown on success.
        switch (this.variant) {
            case 0: {
                WatchStatusMessageSender$sendActiveInfoMessage$2.onSendSuccess((MessageResultMapper)this.callback, object);
                return;
            }
            case 1: {
                WatchStatusMessageSender$sendMessage$2.onSendSuccess((MessageResultMapper)this.callback, object);
                return;
            }
            case 2: {
                WatchStatusMessageSender.invokeWatchNameResultCallback((QuickLaunchCallback)this.callback, object);
                return;
            }
            case 3: {
                WatchStatusMessageSender.invokeReportCallback((androidx.room.support.c)this.callback, object);
                return;
            }
            case 4: {
                WatchStatusMessageSender.invokeReportResultCallback((MessageResultMapper)this.callback, object);
                return;
            }
            default: {
                WatchStatusMessageSender.invokeWatchNameSendCallback((MessageResultMapper)this.callback, object);
                return;
            }
        }
    }
}
