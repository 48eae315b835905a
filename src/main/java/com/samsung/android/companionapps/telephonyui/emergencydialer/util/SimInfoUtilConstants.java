/*
 * Holds the ICC type string that means no card and the two SIM slot indices.
 */
package com.samsung.android.companionapps.telephonyui.emergencydialer.util;

public class SimInfoUtilConstants {
    public static final String ICC_TYPE_SIM_UNKNOWN = "0";
    public static final int SIM_SLOT_1 = 0;
    public static final int SIM_SLOT_2 = 1;
}
