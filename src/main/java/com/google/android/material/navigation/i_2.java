package com.google.android.material.navigation;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.samsung.android.watch.watchface.util.MonitorHandler;
import com.samsung.android.watch.watchface.util.ReducedTickingMovementMonitor;
import com.samsung.android.waterplugin.watchapps.activity.AppsScreenHelper;
import com.samsung.android.waterplugin.watchapps.common.utils.WatchAppsUIUtils;

/**
 * The reduced ticking movement state request the app's code runs under this name: it reads the
 * state from the stylizer tutorial provider (b is the context) and hands it to the monitor's
 * handler (c_3) as message 1. The first column of the first row says the state: 1 reduced, 0
 * normal; no provider, no row or another value leaves it unknown.
 * Kind 3 (DelayedMessageTask) shows a message (c_3) on the watch apps screen (b, its
 * AppsScreenHelper) while that screen is in front; d is the flag the caller passes with it.
 */
public final class i_2 implements Runnable {
    public Object b;
    public Object c_3;
    public int a = -1;
    public boolean d;

    public i_2() {
    }

    public i_2(Object target, int kind, Object value, boolean flag) {
        this.b = target;
        this.a = kind;
        this.c_3 = value;
        this.d = flag;
    }

    @Override
    public void run() {
        if (this.a == 3) {
            AppsScreenHelper helper = (AppsScreenHelper) this.b;
            new WatchAppsUIUtils().showMessage(helper.activity, (String) this.c_3, null, null, null,
                    helper.activity.getLifecycle().getCurrentState());
            return;
        }
        ReducedTickingMovementMonitor.ReducedTickingMovementState state = ReducedTickingMovementMonitor.ReducedTickingMovementState.UNKNOWN;
        try (Cursor cursor = ((Context) this.b).getContentResolver().query(ReducedTickingMovementMonitor.reduceTickingUri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int value = cursor.getInt(0);
                if (value == 1) {
                    state = ReducedTickingMovementMonitor.ReducedTickingMovementState.REDUCED;
                } else if (value == 0) {
                    state = ReducedTickingMovementMonitor.ReducedTickingMovementState.NORMAL;
                }
            }
        } catch (RuntimeException e) {
            Log.w("ReducedTickingMovementMonitor", "reduced ticking movement state not readable: " + e.getMessage());
        }
        MonitorHandler handler = (MonitorHandler) this.c_3;
        handler.sendMessage(handler.obtainMessage(1, state));
    }
}
