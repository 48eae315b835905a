package com.samsung.android.companionservice.service;

/**
 * Shared runnable: kind 0 refreshes the Bixby battery status, any other kind the main battery.
 */
public final class BatteryStatusRunnable implements Runnable {
    public final BaseCompanion companion;
    public final int kind;

    public BatteryStatusRunnable(BaseCompanion baseCompanion, int kind) {
        this.kind = kind;
        this.companion = baseCompanion;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any non-zero kind casts companion to MainBatteryCompanion; kind 0 casts it to
        // BixbyBatteryStatusCompanion. A mismatched companion throws ClassCastException.
        if (this.kind != 0) {
            MainBatteryCompanion.requestBatteryRefreshFor((MainBatteryCompanion) this.companion);
        } else {
            BixbyBatteryStatusCompanion.invokeRequestBatteryRefresh((BixbyBatteryStatusCompanion) this.companion);
        }
    }
}
