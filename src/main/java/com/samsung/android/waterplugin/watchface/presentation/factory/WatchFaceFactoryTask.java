package com.samsung.android.waterplugin.watchface.presentation.factory;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.SContext;
import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.util.DeviceUtil;

/**
 * One class serves three interfaces, and each method reads variant differently: get() uses 21 and
 * 23 to 27, onNeedToUpdate() uses 0 to 19, and run() ignores it.
 */
public final class WatchFaceFactoryTask implements WatchfaceUpdateListener, FaultBarrier.ThrowableSupplier, FaultBarrier.ThrowableRunnable {
    // Selects which supplier value or update handler this instance dispatches to.
    public final int variant;

    public WatchFaceFactoryTask(int variant) {
        this.variant = variant;
    }

    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableSupplier
    public final Object get() {
        // Unlisted variants, including every value below 21, return DeviceUtil.e(), so a wrong
        // number yields a value rather than an error.
        switch (this.variant) {
            case 21:
                return SContext.a();
            case 23:
                return DeviceUtil.k();
            case 24:
                return DeviceUtil.m();
            case 25:
                return DeviceUtil.i();
            case 26:
                return DeviceUtil.h();
            case 27:
                return DeviceUtil.n();
            // For example, variant 0 and variant 30 both land here.
            default:
                return DeviceUtil.e();
        }
    }

    @Override // com.samsung.android.watch.watchface.WatchfaceUpdateListener
    public final void onNeedToUpdate() {
        // Variants 20 and up reach a(); for example, variant 7 calls WatchFaceFactory.c() and
        // variant 21 calls a().
        switch (this.variant) {
            case 0:
                WatchFaceFactory.t();
                return;
            case 1:
                WatchFaceFactory.s();
                return;
            case 2:
                WatchFaceFactory.b();
                return;
            case 3:
                WatchFaceFactory.u();
                return;
            case 4:
                WatchFaceFactory.j();
                return;
            case 5:
                WatchFaceFactory.d();
                return;
            case 6:
                WatchFaceFactory.e();
                return;
            case 7:
                WatchFaceFactory.c();
                return;
            case 8:
                WatchFaceFactory.o();
                return;
            case 9:
                WatchFaceFactory.n();
                return;
            case 10:
                WatchFaceFactory.p();
                return;
            case 11:
                WatchFaceFactory.r();
                return;
            case 12:
                WatchFaceFactory.g();
                return;
            case 13:
                WatchFaceFactory.y();
                return;
            case 14:
                WatchFaceFactory.q();
                return;
            case 15:
                WatchFaceFactory.h();
                return;
            case 16:
                WatchFaceFactory.m();
                return;
            case 17:
                WatchFaceFactory.E();
                return;
            case 18:
                WatchFaceFactory.v();
                return;
            case 19:
                WatchFaceFactory.C();
                return;
            default:
                WatchFaceFactory.a();
                return;
        }
    }

    /**
     * Same action for every variant, so an instance built for get() or onNeedToUpdate() still
     * calls Scsp.a() when run.
     */
    @Override // com.samsung.scsp.error.FaultBarrier.ThrowableRunnable
    public final void run() {
        Scsp.a();
    }
}
