/*
 * Builds, once at class load, an array that maps each AQIType ordinal to a case number: AQI to 1,
 * PM10 to 2, PM25 to 3.
 */
package com.samsung.android.weather.api.unit;

public abstract class AqiTypeSwitchMap {
    // Ordinal lookup table used by switches over AQIType.
    public static final int[] $SwitchMap$com$samsung$android$weather$api$unit$AQIType;

    static {
        int[] table = new int[AQIType.values().length];
        // A NoSuchFieldError, like any constant not listed, leaves its slot at the array default
        // 0.
        try {
            table[AQIType.AQI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[AQIType.PM10.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[AQIType.PM25.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$weather$api$unit$AQIType = table;
    }
}
