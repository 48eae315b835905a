package com.samsung.context.sdk.samsunganalytics.internal.sender;

import android.app.Application;

import com.samsung.android.sdk.mobileservice.profile.AnalyticsConfig;
import com.samsung.context.sdk.samsunganalytics.internal.sender.DMA.DmaSender;

/**
 * The analytics sender of a mode: 2 and 3 are the diagnostics agent's (DmaSender), one for the
 * process; other modes have no sender here.
 */
public final class SenderFactory {
    private static DmaSender dmaSender;

    private SenderFactory() {
    }

    public static synchronized Object getSender(Application application, int mode, AnalyticsConfig config) {
        if (mode == 2 || mode == 3) {
            if (dmaSender == null) {
                dmaSender = new DmaSender();
            }
            return dmaSender;
        }
        return null;
    }
}
