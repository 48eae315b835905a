package com.sec.ims.extensions;

/**
 * Helper: rounding of dimension values. rawScrollOffsetToDpi takes a scroll offset already divided
 * by the display density and rounds it to whole dp, the same rounding as c.y.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int rawScrollOffsetToDpi(float offsetDp) {
        return c.y(offsetDp);
    }
}
