/*
 * Holds a lookup from DataSourceType ordinals to the case numbers 1 to 6 for the three time
 * sources and three weather sources. It is built once when the class loads, and every other type's
 * slot stays 0.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext;

import com.samsung.android.watch.watchface.data.DataSourceType;

public abstract class DataSourceSwitchMap {
    /**
     * Sized to the whole enum, so any ordinal indexes it without a bounds error.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType = new int[DataSourceType.values().length];

    static {
        // Each entry has its own try block. A constant missing from the runtime enum throws
        // NoSuchFieldError only for that entry, which leaves its slot at 0 while the others are
        // still filled.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.HOUR_0_23.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.MINUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.IS_24HOUR_MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.WEATHER_TIMEZONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.WEATHER_SUNRISE_TIMESTAMP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.WEATHER_SUNSET_TIMESTAMP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
