package com.samsung.android.companionapps.gallery.utils;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * This holds no state; every send failure goes to handleSendError.
 */
public final class SendFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        MessageSender$sendMessage$1.handleSendError(exc);
    }
}
