/*
 * Names four detailed weather readings. toInt returns the ordinal, so FEELS_LIKE_TEMP is 0 and
 * WIND is 3, and reordering the constants changes those numbers.
 */
package com.samsung.android.watch.watchface.ultraarccomplication.complication.viewer;

/**
 * Holds the types nested in DetailedWeatherViewer.
 */
public final class DetailedWeatherViewer {
    private DetailedWeatherViewer() {
    }

    enum DetailedWeatherInfo {
        FEELS_LIKE_TEMP,
        RAIN_PROBABILITY,
        UV_INDEX,
        WIND;

        public int toInt() {
            return ordinal();
        }
    }
}
