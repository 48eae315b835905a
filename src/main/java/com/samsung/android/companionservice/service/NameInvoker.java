/*
 * Holds one string and reports it to an IWatchFaceEventListener, as an idle watch face change for
 * id 0 and as a restore state update for any other id.
 */
package com.samsung.android.companionservice.service;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

// Reports a captured string to a listener; the target is chosen by the class id.
public final class NameInvoker implements kotlin.jvm.functions.Function1 {
    public final String f$0;
    public final int $r8$classId;

    public NameInvoker(String str, int classId) {
        this.$r8$classId = classId;
        this.f$0 = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only id 0 is tested, so every other id, valid or not, reaches the restore state branch.
        switch (this.$r8$classId) {
            case 0:
                return WatchFaceCompanion.notifyIdleWatchFaceChanged(this.f$0, (IWatchFaceEventListener) obj);
            default:
                return WatchFaceCompanion.notifyWatchfaceRestoreStateUpdate(this.f$0, (IWatchFaceEventListener) obj);
        }
    }
}
