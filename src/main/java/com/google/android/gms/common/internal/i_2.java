package com.google.android.gms.common.internal;

import com.google.android.gms.common.api.p;

/** Minified helper: turns a call's result into the value its caller wants. */
public interface i_2 {
    Object g(p result);
}
