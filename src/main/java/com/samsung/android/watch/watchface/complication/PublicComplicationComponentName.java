/*
 * Gives the public complication kinds as enum constants, from app and health shortcuts to
 * workouts, weather, dates and a LEGACY_ set; the outer class only nests the enum and cannot be
 * instantiated.
 */
package com.samsung.android.watch.watchface.complication;

/**
 * Holds the types nested in PublicComplicationComponentName.
 */
public final class PublicComplicationComponentName {
    private PublicComplicationComponentName() {
    }

    /**
     * Shares several names, such as CALENDAR or RECENT_APPS, with
     * PrivateComplicationComponentName.Complication, but the two are distinct types, so equal
     * names never make their constants equal.
     */
    public enum Complication {
        RECENT_APPS,
        ALARMS,
        BIXBY,
        CALENDAR,
        ALTIMETER,
        BAROMETER,
        MEDIA_CONTROLLER,
        MESSAGES,
        CALL_HISTORY,
        PPT_CONTROLLER,
        REMINDER,
        BIA,
        BLOOD_OXYGEN,
        BREATHE,
        DAILY_ACTIVITY,
        FOOD,
        HEART_RATE,
        SLEEP,
        STEPS,
        STRESS,
        TOGETHER,
        WATER,
        WOMENS_HEALTH,
        CIRCUIT_TRAINING,
        CYCLING,
        ELLIPTICAL_TRAINER,
        EXERCISE_BIKE,
        HIKING,
        OTHER_WORKOUT,
        RUNNING,
        RUNNING_COACH,
        SWIMMING_OUTDOOR,
        SWIMMING_POOL,
        TREADMILL,
        WALKING,
        WEIGHT_MACHINE,
        WORK_OUT,
        STOPWATCH,
        TIMER,
        VOICE_MEMO,
        CHANCE_OF_RAIN,
        DATE_AND_WEATHER,
        FEEL_LIKE_TEMP,
        SUNRISE_SUNSET,
        UV_INDEX,
        WEATHER,
        WORLDCLOCK,
        WATCH_BATTERY,
        DATE,
        DAY_AND_DATE,
        DAY_OF_WEEK,
        DAY_OF_WEEK_AND_DAY_OF_MONTH,
        TIME_AND_DATE,
        APPS_SHORTCUT,
        SYSTEM_STEPS,
        SYSTEM_WORLDCLOCK,
        SYSTEM_SUNRISE_SUNSET,
        UNREAD_NOTIFICATION_COUNT,
        TOP_NOTIFICATION,
        FAVORITE_CONTACT,
        /**
         * Each LEGACY_ constant has a counterpart without the prefix above (WATCH_BATTERY,
         * CALENDAR and so on), yet they are separate constants; renaming or reordering any one
         * changes its name() or the ordinal() of those after it.
         */
        LEGACY_WATCH_BATTERY,
        LEGACY_CALENDAR,
        LEGACY_DATE,
        LEGACY_DAY_AND_DATE,
        LEGACY_DAY_OF_WEEK,
        LEGACY_TIME_AND_DATE,
        LEGACY_APPS_SHORTCUT,
        LEGACY_MEDIA_CONTROLLER,
        LEGACY_SYSTEM_STEPS,
        LEGACY_SYSTEM_WORLDCLOCK,
        LEGACY_SYSTEM_SUNRISE_SUNSET,
        LEGACY_UNREAD_NOTIFICATION_COUNT,
        LEGACY_TOP_NOTIFICATION
    }
}
