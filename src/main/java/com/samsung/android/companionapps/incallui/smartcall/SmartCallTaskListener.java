/*
 * Forwards the outcome of a wearable message send to SmartCallDataTask, whose static handlers only
 * log success or failure. The success result is cast to Integer.
 */
package com.samsung.android.companionapps.incallui.smartcall;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class SmartCallTaskListener implements OnSuccessListener, OnFailureListener {
    @Override
    public void onFailure(Exception e) {
        SmartCallDataTask.onSendFailed(e);
    }

    @Override
    public void onSuccess(Object resultCode) {
        SmartCallDataTask.onSendSucceeded((Integer) resultCode);
    }
}
