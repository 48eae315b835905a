/*
 * Gives the private complication kinds as enum constants whose names identify them; the outer
 * class only nests the enum, and its private constructor keeps it from being instantiated.
 */
package com.samsung.android.watch.watchface.complication;

/**
 * Holds the types nested in PrivateComplicationComponentName.
 */
public final class PrivateComplicationComponentName {
    private PrivateComplicationComponentName() {
    }

    /**
     * Renaming a constant changes what name() and valueOf give for it, and inserting one in the
     * middle shifts the ordinal() of every constant after it.
     */
    public enum Complication {
        BATTERY,
        CALENDAR,
        CALENDAR_DATE,
        CALENDAR_EVENT,
        MEDIA_CONTROLLER,
        MOONPHASE,
        PHONE,
        ACTIVITY_CALORIE,
        BLOOD_PRESSURE,
        ECG,
        SLEEP_COACHING,
        TIME,
        FINEDUST,
        ULTRA_FINEDUST,
        AIR_QUALITY,
        DETAILED_WEATHER,
        TEMPERATURE,
        RECENT_APPS,
        CHRONOGRAPH_HOUR,
        CHRONOGRAPH_MINUTE,
        CHRONOGRAPH_SECOND,
        COMPASS,
        WEEKLY_STEPS,
        HOURLY_STEPS,
        HOURLY_HEART_RATE,
        HOURLY_SLEEP,
        WIND,
        DAY_COUNTER,
        LAST_WORKOUT,
        TRACK_RUN,
        HOURLY_STRESS,
        MEDICATION,
        VITALITY_SCORE,
        VITALITY_SCORE_WEEKLY,
        WORKOUT_THIS_WEEK,
        MULTI_SPORTS_THIS_WEEK,
        WEEKLY_ACTIVITY,
        MULTI_SPORTS,
        MOOD,
        LATEST_VO2_MAX_BIKE,
        LATEST_VO2_MAX_RUN,
        LATEST_DISTANCE_RUN,
        LATEST_FTP,
        LATEST_ELEVATION_GAIN,
        DAY_OF_WEEK
    }
}
