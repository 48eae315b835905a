/*
 * Reads the ro.product_ship system property once, at class load; the flag is true only for the
 * exact value "true" and defaults to false.
 */
package com.samsung.android.cmcsetting;

import android.os.SemSystemProperties;

public abstract class ShipBuildCheck {
    public static final boolean isProductShip = "true".equals(SemSystemProperties.get("ro.product_ship", "false"));
}
