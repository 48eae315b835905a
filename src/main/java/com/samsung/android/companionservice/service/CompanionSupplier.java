/*
 * Defers work until invoke. Ids 0 and 1 build watch face event and message handlers from the
 * stored companion, and any other id looks up the paired watch through SOSCompanion.
 */
package com.samsung.android.companionservice.service;

// Supplies a value from a companion; the target is chosen by the class id.
public final class CompanionSupplier implements kotlin.jvm.functions.Function0 {
    public final int $r8$classId;
    public final BaseCompanion f$0;

    public CompanionSupplier(BaseCompanion baseCompanion, int i) {
        this.$r8$classId = i;
        this.f$0 = baseCompanion;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The stored BaseCompanion is cast in each branch, so it must be the subclass that
                // its id expects.
                return WatchFaceCompanion.createEventHandler((WatchFaceCompanion) this.f$0);
            case 1:
                return WatchFaceCompanion.createMessageHandler((WatchFaceCompanion) this.f$0);
            default:
                return SOSCompanion.lookupPairedWatch((SOSCompanion) this.f$0);
        }
    }
}
