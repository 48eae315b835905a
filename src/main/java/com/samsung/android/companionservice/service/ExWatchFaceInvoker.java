/*
 * Holds one ExWatchFace and, when invoked with an IWatchFaceEventListener, tells that listener the
 * face was added (id 0) or updated (any other id).
 */
package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

// Reports a captured watch face to a listener; the target is chosen by the class id.
public final class ExWatchFaceInvoker implements kotlin.jvm.functions.Function1 {
    public final ExWatchFace f$0;
    public final int $r8$classId;

    public ExWatchFaceInvoker(ExWatchFace exWatchFace, int classId) {
        this.$r8$classId = classId;
        this.f$0 = exWatchFace;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object listener) {
        // Only id 0 is checked, so any nonzero id, including a mistaken one, reports an update
        // rather than an addition.
        switch (this.$r8$classId) {
            case 0:
                return WatchFaceCompanion.notifyWatchFaceAdded(this.f$0, (IWatchFaceEventListener) listener);
            default:
                return WatchFaceCompanion.notifyWatchFaceUpdated(this.f$0, (IWatchFaceEventListener) listener);
        }
    }
}
