/*
 * Holds a KidsModeDelayedMessageHandlerCallback and, when invoked, runs one of four static
 * invokers for it and returns that invoker's result.
 */
package com.samsung.android.companionapps.contacts;

import kotlin.jvm.functions.Function0;

public final class KidsModeDelayedMessageFunction implements Function0 {
    public final KidsModeDelayedMessageHandlerCallback callback;
    public final int mode;

    public KidsModeDelayedMessageFunction(KidsModeDelayedMessageHandlerCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 1 and 2 map to emergency-contact change, self-stop timer and lock-screen access
        // change. Any other mode, not only 3, triggers the medical-info change.
        switch (this.mode) {
            case 0:
                return KidsModeDelayedMessageHandlerCallback.invokeEmergencyContactChange(this.callback);
            case 1:
                return KidsModeDelayedMessageHandlerCallback.invokeStartSelfStopTimer(this.callback);
            case 2:
                return KidsModeDelayedMessageHandlerCallback.invokeSettingLockScreenAccessChanged(this.callback);
            default:
                return KidsModeDelayedMessageHandlerCallback.invokeMedicalInfoChanged(this.callback);
        }
    }
}
