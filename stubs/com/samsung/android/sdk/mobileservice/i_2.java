// Stand-in for the vendor's mobile-service SDK (account profile and social services; a vendor SDK no
// registry serves, named here as the minified build calls it). No such service runs here: a
// session never connects (its connection callback hears onFailure), and no API is supported.
// i_2: a session. b() connects, d() disconnects, o() reconnects after a status change; d and e
// hold the status and agent-update listeners.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;

import java.util.Set;

public class i_2 extends k {
    public h d;
    public g_2 e;

    private final Context context;
    private final f_2 callback;
    private final Set<String> services;

    public i_2(Context context, f_2 callback, Set<String> services) {
        this.context = context;
        this.callback = callback;
        this.services = services;
    }

    /** Connects the requested services: none is available here, so the callback hears onFailure. */
    public void b() {
        if (callback != null) {
            callback.onFailure(-1);
        }
    }

    /** Disconnects; nothing is connected. */
    public void d() {
    }

    /** Reconnects, which fails as the first connection did. */
    public void o() {
        b();
    }

    /** Whether the session is bound to the agent. */
    public abstract boolean k();
}
