// Stand-in for the vendor voice assistant's app SDK (not served by any registry; names as the
// shrunk build calls them): c initialises it for the app, b gives the instance, a registers the
// handler of an action id. The assistant is not on this device; an action reaches its handler
// through execute, which answers on a new answer channel.
package com.samsung.android.sdk.bixby2;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.bixby2.provider.b;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private static final Map<String, com.samsung.android.sdk.bixby2.action.a_2> HANDLERS =
            new ConcurrentHashMap<>();
    private static volatile Context context;

    private a_2() {
    }

    public static void c(Context appContext) {
        context = appContext;
    }

    public static a_2 b() {
        return INSTANCE;
    }

    public static void a(String actionId, com.samsung.android.sdk.bixby2.action.a_2 handler) {
        HANDLERS.put(actionId, handler);
    }

    /** Runs the registered handler of actionId; null when none is registered. */
    public static b execute(String actionId, Bundle params) {
        com.samsung.android.sdk.bixby2.action.a_2 handler = HANDLERS.get(actionId);
        if (handler == null) {
            return null;
        }
        b callback = new b();
        handler.executeAction(context, actionId, params, callback);
        return callback;
    }
}
