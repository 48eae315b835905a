package com.android.volley;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.samsung.android.sdk.accessory.n_2;

/**
 * Minified helper: one runnable for several small jobs, chosen by kind. Kind 13 hands a service
 * connection request of the accessory framework (a, the SDK's holder; b, the request intent) to
 * the app's agent service named by c; with the flag set the agent starts as a foreground service.
 */
public final class e_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;
    public final boolean flag;

    public e_2(Object a, Object b, Object c, int kind, boolean flag) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13: {
                Context context = (Context) ((n_2) a).c;
                Intent intent = (Intent) b;
                intent.setClassName(context, (String) c);
                if (flag && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
                break;
            }
            default:
                throw new UnsupportedOperationException("e_2 kind " + kind + " runs no task");
        }
    }
}
