package com.google.android.gms.internal.wear_companion;

import android.os.IInterface;

/** Minified helper: the callback binder that receives an entitlement (EPS) service's answer. */
public interface st extends IInterface {
}
