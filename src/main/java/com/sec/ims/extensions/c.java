package com.sec.ims.extensions;

/**
 * Minified helper: y rounds a float to the nearest int (half up), as Math.round does; the
 * decorations and dp conversions use it for pixel positions.
 */
public final class c {

    private c() {
    }

    public static int y(float value) {
        return Math.round(value);
    }

    public static int z(float value) {
        return Math.round(value);
    }
}
