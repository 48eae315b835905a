package com.google.android.gms.internal.wear_companion;

import android.os.IInterface;

/** Minified helper: the binder interface of the entitlement (EPS) service that PreferenceCache holds. */
public interface fN extends IInterface {
}
