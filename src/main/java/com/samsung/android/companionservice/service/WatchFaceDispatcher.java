/*
 * Routes one invoke argument, together with the stored companion, to a static WatchFaceCompanion
 * method. Id 0 dumps state to a PrintWriter, id 1 reports a connection change from a Boolean, and
 * any other id handles a WatchFaceEventRequest.
 */
package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.watchface.model.WatchFaceEventRequest;

import java.io.PrintWriter;

// Calls back into the watch face companion; the target is chosen by the class id.
public final class WatchFaceDispatcher implements kotlin.jvm.functions.Function1 {
    public final WatchFaceCompanion $tmp0;
    public final int $r8$classId;

    public WatchFaceDispatcher(WatchFaceCompanion watchFaceCompanion, int classId) {
        this.$r8$classId = classId;
        this.$tmp0 = watchFaceCompanion;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                return WatchFaceCompanion.dumpState(this.$tmp0, (PrintWriter) obj);
            case 1:
                // Unboxing a null Boolean throws NullPointerException, so the caller must send a
                // real value.
                boolean connected = ((Boolean) obj).booleanValue();
                return WatchFaceCompanion.onConnectionChanged(this.$tmp0, connected);
            default:
                return WatchFaceCompanion.handleEventRequest(this.$tmp0, (WatchFaceEventRequest) obj);
        }
    }
}
