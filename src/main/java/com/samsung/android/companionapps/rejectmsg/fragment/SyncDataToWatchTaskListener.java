/*
 * Relays the outcome of a Play services task to AnsweringAndEndingCallFragment. A failure goes to
 * onPutDataItemFailure with its exception, and the callback e() from interface c goes to
 * onPutDataItemCanceled.
 */
package com.samsung.android.companionapps.rejectmsg.fragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.c;

public final class SyncDataToWatchTaskListener implements c, OnFailureListener {

    @Override
    public final void e() {
        AnsweringAndEndingCallFragment.onPutDataItemCanceled();
    }

    @Override
    public void onFailure(Exception exc) {
       AnsweringAndEndingCallFragment.onPutDataItemFailure(exc);
    }
}
