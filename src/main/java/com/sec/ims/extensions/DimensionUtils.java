package com.sec.ims.extensions;

import android.content.Context;

/**
 * Helper: rounding of dimension values. rawScrollOffsetToDpi takes a scroll offset already divided
 * by the display density and rounds it to whole dp, the same rounding as c.y; roundToInt rounds
 * any value that way.
 * isSamsungAccountCapabilitySupported tells whether the account app serves its capability
 * provider.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static int rawScrollOffsetToDpi(float offsetDp) {
        return c.y(offsetDp);
    }

    /** The nearest whole number, as kotlin.math.roundToInt gives it. */
    public static int roundToInt(float value) {
        return c.y(value);
    }

    public static boolean isSamsungAccountCapabilitySupported(Context context) {
        return context.getPackageManager().resolveContentProvider(
                "com.samsung.android.samsungaccount.mobileservice.SamsungAccountCapabilityProvider", 0) != null;
    }
}
