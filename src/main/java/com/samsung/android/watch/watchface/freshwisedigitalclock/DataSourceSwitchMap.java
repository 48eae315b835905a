/*
 * Lookup table from a DataSourceType ordinal to a small case number: 1 to 5 for the hour, minute,
 * second, 24-hour mode and language code sources, and 0 for every other type.
 */
package com.samsung.android.watch.watchface.freshwisedigitalclock;

import com.samsung.android.watch.watchface.data.DataSourceType;

public abstract class DataSourceSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType = new int[DataSourceType.values().length];

    static {
        try {
            // Each entry sits in its own try, so a constant missing from the enum at run time only
            // leaves its slot at 0 instead of failing class loading.
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.HOUR_0_23.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.MINUTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.SECOND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.IS_24HOUR_MODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$data$DataSourceType[DataSourceType.LANGUAGE_COUNTRY_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
