package com.google.android.gms.wearable.internal;

import com.google.android.gms.common.api.p;

/**
 * Minified helper: the result of a Data Layer call that its converter wraps in a response (V).
 */
public class U implements p {
}
