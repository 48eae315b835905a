package com.samsung.android.waterplugin.watchface.presentation.factory;

import com.samsung.android.watch.watchface.WatchfaceUpdateListener;
import com.samsung.scsp.error.FaultBarrier;
import com.samsung.scsp.framework.core.SContext;
import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.util.DeviceUtil;

/**
 * One class serves three interfaces: get() reads variant (21 and 23 to 27), onNeedToUpdate() and
 * run() ignore it.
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
        // Every variant redraws the previews the factory shows.
        WatchFaceFactory.onDefaultFaceUpdate();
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
