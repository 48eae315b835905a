package com.sec.ims.options;

import android.content.Context;
import android.util.Log;

import com.google.firebase.iid.h;

import java.util.HashSet;

import shared.core.base.service.tasks.ActivityTaskRunnable;

/**
 * Minified helper: the legacy vendor IMS capability manager of one SIM slot, its state kept in
 * fields that its owner (CapabilityManagerImpl) sets: a the slot, b the log tag, c the bound
 * capability service (null while not connected), d the registered capability listeners, e the
 * context, f the receiver of the IMS restart broadcast (h type 13), g the connection listener,
 * h the service connection (ActivityTaskRunnable type 4), i whether a restart is pending.
 */
public final class d {
    public int a;
    public String b;
    public e_2 c;
    public HashSet<b> d;
    public Context e;
    public h f;
    public c g;
    public ActivityTaskRunnable h;
    public boolean i;

    /** Registers a listener for capability changes. */
    public void a(b listener) {
        synchronized (this) {
            d.add(listener);
        }
    }

    /** Unregisters a listener. */
    public void b(b listener) {
        synchronized (this) {
            d.remove(listener);
        }
    }

    /** The binding came up: the service is held and the connection listener told. */
    public void onServiceConnected(e_2 service) {
        c = service;
        i = false;
        Log.d(b, "Connected to CapabilityDiscoveryService.");
        if (g != null) {
            g.onConnected();
        }
    }

    /** The binding went away (or the IMS service restarted): the service is dropped. */
    public void onServiceDisconnected() {
        c = null;
        Log.d(b, "Disconnected from CapabilityDiscoveryService.");
        if (g != null) {
            g.onDisconnected();
        }
    }

    /** The IMS service restarted: the service held is stale until the binding comes up again. */
    public void restart() {
        i = true;
        if (c != null) {
            onServiceDisconnected();
        }
    }
}
