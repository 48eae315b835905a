package com.google.android.gms.cloudmessaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Minified helper: the cloud messaging client and its pending requests by id (a, also its lock).
 */
public final class a_2 {
    public final Map<String, Object> a = new HashMap<>();
}
