/* Stand-in for the cloud platform SDK (not served by any registry): */
package com.samsung.scsp.framework.core.network;

import java.util.function.IntPredicate;

/** Which HTTP status codes carry a body to read (2xx) and which redirect (301, 302, 303, 307, 308). */
public final class ResponseUtil {
    private ResponseUtil() {
    }

    public static IntPredicate responsible() {
        return code -> code >= 200 && code < 300;
    }

    public static IntPredicate redirected() {
        return code -> code == 301 || code == 302 || code == 303 || code == 307 || code == 308;
    }
}
