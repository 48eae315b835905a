/*
 * Defines fixed groups of multi-info tile service class names, one set per featured grouping, so
 * code can check which group a tile belongs to. Each set is built once when the class loads. The
 * TilesClassName constants are turned into their string values and passed through Kotlin's
 * ArraysKt.toSet, which keeps the listing order and drops repeats. The sets hold strings rather
 * than enum constants, so a contains check needs the exact value returned by getValue. A name can
 * fall in more than one set, as wellnessHighlightTileNames shows.
 */
package com.samsung.android.waterplugin.tiles.multiInfoTile.util.featured;

import com.samsung.android.waterplugin.tiles.util.TilesClassName;

import java.util.Set;

import kotlin.collections.ArraysKt;

public abstract class FeaturedTileGroups {

    /**
     * Fourteen names for battery, buds, media, device, multi control, routine and pointer mode
     * tiles. The ROUTINE_* names here differ from the ROUTINES_* names in toolTileNames, so the
     * two routine families do not collide.
     */
    public static final Set<String> controlTileNames = ArraysKt.toSet(new String[]{
            TilesClassName.BATTERY_2x1.getValue(),
            TilesClassName.BATTERY_2x2.getValue(),
            TilesClassName.BUDS_CONTROLLER_2x1.getValue(),
            TilesClassName.BUDS_CONTROLLER_2x2.getValue(),
            TilesClassName.MEDIA_CONTROLLER_2x1.getValue(),
            TilesClassName.MEDIA_CONTROLLER_2x2.getValue(),
            TilesClassName.DEVICE_CONTROL_2x1.getValue(),
            TilesClassName.DEVICE_CONTROL_2x2.getValue(),
            TilesClassName.MULTI_CONTROL_2x2.getValue(),
            TilesClassName.ROUTINE_MAININFO_2x1.getValue(),
            TilesClassName.ROUTINE_MULTIINFO_2x1.getValue(),
            TilesClassName.ROUTINE_2x2.getValue(),
            TilesClassName.POINTER_MODE_2x1.getValue(),
            TilesClassName.POINTER_MODE_2x2.getValue()
    });

    /**
     * Nineteen names. Most tools come in both 2x1 and 2x2, but only the 2x1 names of MODES,
     * ROUTINES_SINGLE and ROUTINES_MULTI are in this set.
     */
    public static final Set<String> toolTileNames = ArraysKt.toSet(new String[]{
            TilesClassName.CALCULATOR_2x1.getValue(),
            TilesClassName.CALCULATOR_2x2.getValue(),
            TilesClassName.ALARM_2x1.getValue(),
            TilesClassName.ALARM_2x2.getValue(),
            TilesClassName.TIMER_2x1.getValue(),
            TilesClassName.TIMER_2x2.getValue(),
            TilesClassName.WORLD_CLOCK_2x1.getValue(),
            TilesClassName.WORLD_CLOCK_2x2.getValue(),
            TilesClassName.CONTACTS_2x1.getValue(),
            TilesClassName.CONTACTS_2x2.getValue(),
            TilesClassName.MODES_2x1.getValue(),
            TilesClassName.ROUTINES_SINGLE_2x1.getValue(),
            TilesClassName.ROUTINES_MULTI_2x1.getValue(),
            TilesClassName.SHORTCUTS_2x1.getValue(),
            TilesClassName.SHORTCUTS_2x2.getValue(),
            TilesClassName.VOICE_RECORDER_2x1.getValue(),
            TilesClassName.VOICE_RECORDER_2x2.getValue(),
            TilesClassName.STOPWATCH_2x1.getValue(),
            TilesClassName.STOPWATCH_2x2.getValue()
    });

    /**
     * Seven names. MONTH appears only as 2x2, while events, reminder and weather list both sizes.
     */
    public static final Set<String> upcomingTileNames = ArraysKt.toSet(new String[]{
            TilesClassName.TODAYS_EVENTS_2x1.getValue(),
            TilesClassName.TODAYS_EVENTS_2x2.getValue(),
            TilesClassName.MONTH_2x2.getValue(),
            TilesClassName.REMINDER_2x1.getValue(),
            TilesClassName.REMINDER_2x2.getValue(),
            TilesClassName.WEATHER_2x1.getValue(),
            TilesClassName.WEATHER_2x2.getValue()
    });

    /**
     * The largest group, with 27 names. Ages index, antioxidant, cycle tracking, energy score,
     * sleep, vascular load, blood pressure and ECG are present only as 2x1, and medication only as
     * 2x2.
     */
    public static final Set<String> wellnessTileNames = ArraysKt.toSet(new String[]{
            TilesClassName.AGES_INDEX_2x1.getValue(),
            TilesClassName.ANTIOXIDANT_2x1.getValue(),
            TilesClassName.BLOOD_OXYGEN_2x1.getValue(),
            TilesClassName.BLOOD_OXYGEN_2x2.getValue(),
            TilesClassName.BODY_COMPOSITION_2x1.getValue(),
            TilesClassName.BODY_COMPOSITION_2x2.getValue(),
            TilesClassName.BREATHING_EXERCISE_2x1.getValue(),
            TilesClassName.BREATHING_EXERCISE_2x2.getValue(),
            TilesClassName.CYCLE_TRACKING_2x1.getValue(),
            TilesClassName.ENERGY_SCORE_2x1.getValue(),
            TilesClassName.FOOD_2x1.getValue(),
            TilesClassName.FOOD_2x2.getValue(),
            TilesClassName.HEART_RATE_2x1.getValue(),
            TilesClassName.HEART_RATE_2x2.getValue(),
            TilesClassName.HEALTH_SHORTCUT_2x1.getValue(),
            TilesClassName.HEALTH_SHORTCUT_2x2.getValue(),
            TilesClassName.MEDICATION_2x2.getValue(),
            TilesClassName.MOOD_CHECK_IN_2x1.getValue(),
            TilesClassName.MOOD_CHECK_IN_2x2.getValue(),
            TilesClassName.SLEEP_2x1.getValue(),
            TilesClassName.STRESS_2x1.getValue(),
            TilesClassName.STRESS_2x2.getValue(),
            TilesClassName.VASCULAR_LOAD_2x1.getValue(),
            TilesClassName.WATER_2x1.getValue(),
            TilesClassName.WATER_2x2.getValue(),
            TilesClassName.BLOOD_PRESSURE_2x1.getValue(),
            TilesClassName.ECG_2x1.getValue()
    });

    /**
     * Six names in mixed sizes: EXERCISES and RUNNING_COACH are 2x2 and the other four are 2x1.
     */
    public static final Set<String> fitnessTileNames = ArraysKt.toSet(new String[]{
            TilesClassName.DAILY_ACTIVITY_2x1.getValue(),
            TilesClassName.EXERCISES_2x2.getValue(),
            TilesClassName.MULTI_SPORT_2x1.getValue(),
            TilesClassName.RUNNING_COACH_2x2.getValue(),
            TilesClassName.STEPS_2x1.getValue(),
            TilesClassName.TOGETHER_2x1.getValue()
    });

    /**
     * A subset of wellnessTileNames: each of these five 2x1 names is also listed there, so a tile
     * found here is also in the wellness group. Adding a name here without adding it there breaks
     * that.
     */
    public static final Set<String> wellnessHighlightTileNames = ArraysKt.toSet(new String[]{
            TilesClassName.ANTIOXIDANT_2x1.getValue(),
            TilesClassName.AGES_INDEX_2x1.getValue(),
            TilesClassName.STRESS_2x1.getValue(),
            TilesClassName.HEART_RATE_2x1.getValue(),
            TilesClassName.VASCULAR_LOAD_2x1.getValue()
    });

}
