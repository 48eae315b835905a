package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.p;

/** Minified helper: a result that carries one value, b. */
public class G implements p {
    public Object b;
}
