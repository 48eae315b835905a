package com.google.android.gms.internal.wear_companion;

import android.os.RemoteException;

/** Minified helper: the entitlement (EPS) service's request call; the answer comes to the callback. */
public interface dN extends fN {
    void s0(String requestJson, st callback) throws RemoteException;
}
