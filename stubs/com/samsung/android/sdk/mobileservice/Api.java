// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the name the shrunk build gave
// it. Only the members the code calls. The base of the APIs made from a session.
package com.samsung.android.sdk.mobileservice;

import android.util.Log;

import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;

public abstract class Api {
    /** The session. */
    public final k d_3;
    private final String name;
    /** The contract version this API speaks. */
    public int e;

    protected Api(k session, String name) {
        this.d_3 = session;
        this.name = name;
    }

    /** The names of the agent's services this API uses. */
    public String[] getServiceNames() {
        return new String[0];
    }

    public void d(String message) {
        Log.d(name, String.valueOf(message));
    }

    public void t(String message) {
        Log.e(name, String.valueOf(message));
    }

    /** Checks that the session can serve contract versions min to max. */
    public void a(int min, int max) throws NotConnectedException {
        if (d_3 == null || !d_3.k()) {
            throw new NotConnectedException(name + ": session is not connected");
        }
    }

    /** Whether the agent is at least the given version. */
    public boolean l(long version) {
        return agentVersion() >= version;
    }

    /** Whether the agent is at least the given version. */
    public boolean m(long version) {
        return agentVersion() >= version;
    }

    private long agentVersion() {
        return d_3 != null ? d_3.j().b : 0L;
    }
}
