/*
 * Task failure listener that hands each reported exception, unchanged, to the shared
 * HandleSendError instance.
 */
package com.samsung.android.companionapps.gallery.utils;

import com.google.android.gms.tasks.OnFailureListener;
import com.samsung.android.companionapps.gallery.transfer.HandleSendError;

public final class SendFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        HandleSendError.INSTANCE.handleError(exc);
    }
}
