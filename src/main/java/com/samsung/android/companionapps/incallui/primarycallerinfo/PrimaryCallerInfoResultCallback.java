/*
 * Adapts send results to the static log hooks on PrimaryCallerInfoDataTask. The raw listener types
 * make onSuccess take Object, which is cast to the Integer that a Task<Integer> yields.
 */
package com.samsung.android.companionapps.incallui.primarycallerinfo;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class PrimaryCallerInfoResultCallback implements OnSuccessListener, OnFailureListener {
    @Override
    public void onFailure(Exception error) {
        PrimaryCallerInfoDataTask.onSendFailure(error);
    }

    @Override
    public void onSuccess(Object result) {
        PrimaryCallerInfoDataTask.onSendSuccess((Integer) result);
    }
}
