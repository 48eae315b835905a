/*
 * Base for broadcast receivers that carry their own IntentFilter, fixed at construction and
 * returned unchanged by getIntentFilter, while each subclass decides through needsToRegister
 * whether it wants registering.
 */
package com.samsung.android.companionapps.softwareupdate.receiver.dynamic;

import android.content.IntentFilter;

import com.samsung.android.companionapps.softwareupdate.receiver.SafeBroadcastReceiver;

public abstract class ReceiverWithIntentFilter extends SafeBroadcastReceiver {

    protected final IntentFilter intentFilter;

    public ReceiverWithIntentFilter(IntentFilter intentFilter) {
        this.intentFilter = intentFilter;
    }

    public abstract boolean needsToRegister();

    public final IntentFilter getIntentFilter() {
        return intentFilter;
    }
}
