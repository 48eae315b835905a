/*
 * Captures a DelayedMessageHandlerCallback together with a boolean flag. On invoke, it forwards
 * both to one of three profile-data change forwarders on that callback's class and returns
 * whatever the forwarder returns.
 */
package com.samsung.android.companionapps.contacts;

import kotlin.jvm.functions.Function0;

public final class DelayedMessageFlagFunction implements Function0 {
    public final DelayedMessageHandlerCallback callback;
    public final boolean flag;
    public final int mode;

    public DelayedMessageFlagFunction(DelayedMessageHandlerCallback callback, boolean flag, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Mode 0 reaches the profile forwarder and 1 the SA-profile forwarder, while 2 or any
        // other value reaches the cached-profile forwarder. Because the flag is final, one
        // instance always reports the same value.
        switch (this.mode) {
            case 0:
                return DelayedMessageHandlerCallback.forwardProfileDataChange(this.callback, this.flag);
            case 1:
                return DelayedMessageHandlerCallback.forwardSaProfileDataChange(this.callback, this.flag);
            default:
                return DelayedMessageHandlerCallback.forwardCachedProfileDataChanged(this.callback, this.flag);
        }
    }
}
