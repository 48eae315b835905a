package com.sec.ims.extensions;

import android.content.Context;

/**
 * Helper: rounding of dimension values. rawScrollOffsetToDpi takes a scroll offset already divided
 * by the display density and rounds it to whole dp, the same rounding as c.y.
 * isSamsungAccountCapabilitySupported tells whether the account app serves its capability
 * provider.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** The long as an int, held to the int range. */
    public static int longToInt(long value) {
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, value));
    }

    public static int rawScrollOffsetToDpi(float offsetDp) {
        return c.y(offsetDp);
    }

    public static boolean isSamsungAccountCapabilitySupported(Context context) {
        return context.getPackageManager().resolveContentProvider(
                "com.samsung.android.samsungaccount.mobileservice.SamsungAccountCapabilityProvider", 0) != null;
    }
}
