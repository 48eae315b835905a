/*
 * Wraps a DelayedMessageHandlerCallback and an int mode so that a later invoke calls exactly one
 * of twelve static forwarders on that callback's class and returns its result. The mode works as a
 * table index: values 0 to 10 each name one setting, log or data change forwarder, and every other
 * value starts the self-stop timer. Both fields are final, so one instance can be invoked
 * repeatedly and always takes the same branch.
 */
package com.samsung.android.companionapps.contacts;

import kotlin.jvm.functions.Function0;

public final class DelayedMessageFunction implements Function0 {
    public final DelayedMessageHandlerCallback callback;
    public final int mode;

    public DelayedMessageFunction(DelayedMessageHandlerCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Example: mode 4 sends SIM IMSI data and mode 10 reports a message-log option change.
        // Mode 11 and mode 99 both start the self-stop timer because neither matches a case.
        switch (this.mode) {
            case 0:
                return DelayedMessageHandlerCallback.forwardSettingContactDisplayOrderChanged(this.callback);
            case 1:
                return DelayedMessageHandlerCallback.forwardContactSADataChange(this.callback);
            case 2:
                return DelayedMessageHandlerCallback.forwardLogsDataChange(this.callback);
            case 3:
                return DelayedMessageHandlerCallback.forwardBlockedLogOptionChanged(this.callback);
            case 4:
                return DelayedMessageHandlerCallback.forwardSendSimImsiData(this.callback);
            case 5:
                return DelayedMessageHandlerCallback.forwardSettingLockScreenEmergencyContactsAccessChanged(this.callback);
            case 6:
                return DelayedMessageHandlerCallback.forwardSettingLockScreenMedicalInfoAccessChanged(this.callback);
            case 7:
                return DelayedMessageHandlerCallback.forwardSecTagDataChange(this.callback);
            case 8:
                return DelayedMessageHandlerCallback.forwardSettingContactShowFrequentlyContactedChanged(this.callback);
            case 9:
                return DelayedMessageHandlerCallback.forwardSettingContactSortOrderChanged(this.callback);
            case 10:
                return DelayedMessageHandlerCallback.forwardMessageLogOptionChanged(this.callback);
            default:
                return DelayedMessageHandlerCallback.forwardStartSelfStopTimer(this.callback);
        }
    }
}
