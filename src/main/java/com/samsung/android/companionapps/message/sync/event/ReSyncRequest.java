/*
 * An Error that a sync step throws to ask for the sync to run again. It carries a reason and a
 * delay. sendReSyncIntent waits the given delay on the shared handler thread, then posts a re-sync
 * intent flagged noDelay to TelephonySyncHandler.
 */
package com.samsung.android.companionapps.message.sync.event;

import android.content.Intent;

import com.samsung.android.companionapps.message.common.CommonHandlerThread;
import com.samsung.android.companionapps.message.sync.TelephonySyncHandler;

/**
 * InternalError is an unchecked Error, so it passes through catch (Exception) blocks such as the
 * one in SingleThreadBatch.
 */
public class ReSyncRequest extends InternalError {
    private String mReason;
    private long mDelayTime;


    public ReSyncRequest(String reason, long delay) {
        mReason = reason;
        mDelayTime = delay;
    }

    public ReSyncRequest(String reason) {
        mReason = reason;
        mDelayTime = 0L;
    }


    private static void postNoDelayReSyncIntent() {
        Intent intent = new Intent("com.samsung.wearos.message.RE_SYNC_REQUEST");
        intent.putExtra("noDelay", true);
        TelephonySyncHandler.post(intent);
    }

    /**
     * Uses the delay argument, not mDelayTime; a caller that wants the stored delay passes
     * getDelayTime().
     */
    public void sendReSyncIntent(long delay) {
        CommonHandlerThread.getInstance().postDelayed(
                ReSyncRequest::postNoDelayReSyncIntent,
                delay
        );
    }

    public long getDelayTime() {
        return mDelayTime;
    }

    public String getReason() {
        return mReason;
    }

}
