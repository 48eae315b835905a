/*
 * Lists thirteen colour roles: day and date text, selected-day highlights, moon phase, weather
 * time and weather, and weekly icons with their backgrounds, active and inactive.
 */
package com.samsung.android.watch.watchface.ultraarccomplication;

/**
 * Holds the types nested in ArcComplicationColorStorage.
 */
public final class ArcComplicationColorStorage {
    private ArcComplicationColorStorage() {
    }

    public enum colorRefIndex {
        DAY_TEXT_COLOR,
        SELECTED_DAY_TEXT_COLOR,
        SELECTED_DAY_BG_COLOR,
        DATE_TEXT_COLOR,
        SELECTED_DATE_TEXT_COLOR,
        MOON_PHASE_BG_COLOR,
        MOON_PHASE_COLOR,
        WEATHER_TIME_COLOR,
        WEATHER_COLOR,
        WEEKLY_ACTIVE_ICON_BG_COLOR,
        WEEKLY_ACTIVE_ICON_COLOR,
        WEEKLY_INACTIVE_ICON_BG_COLOR,
        WEEKLY_INACTIVE_ICON_COLOR
    }
}
