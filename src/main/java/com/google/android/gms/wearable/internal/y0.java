package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;
import android.os.IBinder;

import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.tasks.n_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Minified helper: the connected Data Layer client as a remote call sees it: it registers
 * listeners (z, and through its registrars K and O) and gives the service proxy (n). There is no
 * Data Layer service on this phone, so a registration is kept in the client and succeeds at once.
 */
public final class y0 {
    public final Registrar K = new Registrar();
    public final Registrar O = new Registrar();
    public final List<Object> listeners = new ArrayList<>();
    private final IBinder service;

    public y0(IBinder service) {
        this.service = service;
    }

    public void z(n_2 callback, q listener, i_2<?> registration, Object unused, IntentFilter[] filters) {
        listeners.add(listener);
        callback.b(null);
    }

    public Object n() {
        return new i0(service);
    }

    public static final class Registrar {
        public void c(y0 client, n_2 callback, Object listener, z0 stub) {
            client.listeners.add(listener);
            callback.b(null);
        }
    }
}
