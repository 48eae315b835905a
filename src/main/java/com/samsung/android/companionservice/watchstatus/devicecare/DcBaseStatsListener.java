/*
 * Sends the cancel and failure outcomes of a Tasks API call to static logging helpers on
 * DcBaseStats. Each helper receives the stats object the listener was built with, and a failure
 * also passes its exception.
 */
package com.samsung.android.companionservice.watchstatus.devicecare;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

public final class DcBaseStatsListener
implements OnFailureListener,
OnCanceledListener {
    public final DcBaseStats stats;

    public DcBaseStatsListener(DcBaseStats dcBaseStats) {
        this.stats = dcBaseStats;
    }

    @Override
    public void onCanceled() {
        DcBaseStats.logSendMessageCanceled(this.stats);
    }

    @Override
    public void onFailure(Exception exception) {
        DcBaseStats.logSendMessageFailure(this.stats, exception);
    }
}
