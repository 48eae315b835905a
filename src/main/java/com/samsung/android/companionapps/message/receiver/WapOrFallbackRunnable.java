/*
 * Carries either RCS fallback work or MMS push handling into a Runnable so it can run on another
 * thread. Kind 0 casts the target to a FallbackHandler and both arguments to Strings. Any other
 * kind casts them to WapMessagesReceiver, Context and Intent, which is how
 * WapMessagesReceiver.onReceive uses it with kind 1.
 */
package com.samsung.android.companionapps.message.receiver;

import android.content.Context;
import android.content.Intent;

public final class WapOrFallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public WapOrFallbackRunnable(Object target, int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RcsFallbackReceiver.FallbackHandler.invokeProcessFallback((RcsFallbackReceiver.FallbackHandler)this.target, (String)this.arg1, (String)this.arg2);
                break;
            }
            default: {
                WapMessagesReceiver.invokeSendMmsDdm((WapMessagesReceiver)this.target, (Context)this.arg1, (Intent)this.arg2);
            }
        }
    }
}
