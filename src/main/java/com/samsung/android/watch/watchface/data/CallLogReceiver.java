/*
 * BroadcastReceiver that keeps an integer index fixed at construction; onReceive reads that index
 * and does nothing more, and both handler methods have empty bodies.
 */
package com.samsung.android.watch.watchface.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CallLogReceiver extends BroadcastReceiver {
    public final int index;

    public CallLogReceiver(int i) {
        this.index = i;
    }

    private final void handleCallEnd(Context context, Intent intent) {
    }

    private final void handleCallStart(Context context, Intent intent) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int index = this.index;
    }
}
