// Stand-in for the vendor mobile-service SDK (account, profile and social services reached through
// an agent app on the device; not served by any registry), under the names the shrunk build gave
// it. Only the members the code calls. No agent runs here, so a session never connects: its
// connection callback hears onFailure (reason 1, agent not installed; 2, agent refused), no API is
// supported and every service stays unavailable. k: what a session offers.
package com.samsung.android.sdk.mobileservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;

import java.util.HashSet;
import java.util.Set;

public abstract class k {
    /** The agent app's package. */
    public static final String AGENT_PACKAGE = "com.samsung.android.mobileservice";

    private final Context context;

    private final f_2 callback;

    private final Set<String> services;

    private boolean connected;

    /** Told of status changes. */
    public h d;

    /** Told when the agent app is updated. */
    public g_2 e;

    /** The calling app's id. */
    public String g;

    /** The services of this session. */
    public final Services h = new Services();

    protected k(Context context, f_2 callback, Set<String> services, String appId) {
        this.context = context;
        this.callback = callback;
        this.services = new HashSet<>(services);
        this.g = appId;
    }

    /** Connects; the callback hears the result on the main thread. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(() -> {
            connected = false;
            if (callback != null) {
                callback.onFailure(isAgentInstalled() ? 2 : 1);
            }
        });
    }

    /** Disconnects. */
    public void d() {
        connected = false;
    }

    /** Connects again after a status change. */
    public void o() {
        d();
        b();
    }

    /** Whether the session is bound to the agent. */
    public boolean k() {
        return connected;
    }

    /** Whether the named API can be used: only on a connected session. */
    public boolean l(String apiName) {
        return connected;
    }

    /** The bound social service. */
    public Object i() throws NotConnectedException {
        requireConnected();
        return null;
    }

    /** The bound auth service. */
    public Object f() throws NotConnectedException {
        requireConnected();
        return null;
    }

    /** The bound profile service. */
    public Object h() throws NotConnectedException {
        requireConnected();
        return null;
    }

    /** The agent's version. */
    public AgentInfo j() {
        long version = 0L;
        try {
            version = context.getPackageManager().getPackageInfo(AGENT_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            // no agent: version 0
        }
        return new AgentInfo(version);
    }

    private boolean isAgentInstalled() {
        return j().b > 0L;
    }

    private void requireConnected() throws NotConnectedException {
        if (!connected) {
            throw new NotConnectedException("session is not connected");
        }
    }

    public final class Services {
        /** The named service of this session. */
        public Service i(String name) {
            return new Service(name);
        }
    }

    public final class Service {
        private final String name;

        Service(String name) {
            this.name = name;
        }

        /** Whether the session asked for this service and is connected. */
        public boolean c(k session) {
            return services.contains(name) && session.k();
        }
    }

    public static final class AgentInfo {
        public final long b;

        AgentInfo(long version) {
            this.b = version;
        }
    }
}
