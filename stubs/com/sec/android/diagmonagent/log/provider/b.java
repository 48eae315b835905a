/*
 * Stand-in for the vendor diagnostic-monitoring agent's SDK setup (not served by any registry;
 * names as the shrunk build calls them): d sets the app up for the agent, a registers it. Without
 * the agent on the device nothing is registered anywhere; the calls are only remembered.
 */
package com.sec.android.diagmonagent.log.provider;

import android.content.Context;

public final class b {
    private static volatile boolean configured;
    private static volatile boolean registered;

    private b() {
    }

    public static void d(Context context) {
        configured = true;
    }

    public static void a(Context context) {
        registered = configured;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
