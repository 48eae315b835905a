package com.sec.ims.extensions;

/**
 * Minified helper: rounding as the contacts medical-info code calls it; z(value) is
 * Math.round(value).
 */
public final class c {
    private c() {
    }

    public static int z(float value) {
        return Math.round(value);
    }
}
