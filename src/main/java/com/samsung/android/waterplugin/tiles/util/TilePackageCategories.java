/*
 * Holds static lookup tables that relate tile packages and multi-info tile service class names to
 * categories. packageCategoryMap pairs each TilesPackageName with a TilesCategory.
 * multiInfoTilesCategories gives each tile class name a three-level MultiInfoTilesCategory. All of
 * them are filled while the class loads: the Kotlin map from its pair list, and the HashMap from
 * the static block through putCategory. packageCategoryMap and emptyCategoryMap are typed as
 * Object, so readers must cast them.
 */
package com.samsung.android.waterplugin.tiles.util;

import com.samsung.android.waterplugin.tiles.model.MultiInfoTilesCategory;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

@SuppressWarnings("unchecked")
public abstract class TilePackageCategories {

    /**
     * Kotlin's mapOf keeps the last value for a repeated key. CONTACTS and CALENDAR are listed
     * first as DEFAULT and again at the end, so both end up FEATURED, and the map holds 13 keys:
     * 11 DEFAULT and 2 FEATURED. A repeated key keeps its first position in iteration order.
     * Deleting the last two pairs would turn both back to DEFAULT.
     */
    public static final Object packageCategoryMap = MapsKt.mapOf(new Pair[]{
            new Pair<>(TilesPackageName.HEALTH, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.WEATHER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.CONTACTS, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.SMART_THINGS, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.CALENDAR, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.MEDIA_CONTROLLER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.BUDS_CONTROLLER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.TIMER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.REMINDER, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.STOPWATCH, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.WORLDCLOCK, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.ALARM, TilesCategory.DEFAULT),
            new Pair<>(TilesPackageName.BATTERY, TilesCategory.DEFAULT),

            new Pair<>(TilesPackageName.CONTACTS, TilesCategory.FEATURED),
            new Pair<>(TilesPackageName.CALENDAR, TilesCategory.FEATURED)
    });

    /**
     * Starts as Kotlin's empty read-only map. Unlike packageCategoryMap it is not final, so it can
     * be reassigned after the class loads.
     */
    public static Object emptyCategoryMap = MapsKt.emptyMap();

    /**
     * The category levels of each multi-info tile, keyed by its service class name (the values of
     * TilesClassName). A page's title is the level and category that most of its tiles share.
     */
    public static final Map<String, MultiInfoTilesCategory> multiInfoTilesCategories = new HashMap<>();

    static {
        // This block runs after multiInfoTilesCategories is created because static initializers
        // run in text order; moving the field below the block would make putCategory write to a
        // null map. In every call the second and third levels go together: DEVICES with DEVICES,
        // TOOLS or UPCOMING with BASIC, and WELLNESS or FITNESS with HEALTH.
        putCategory(MultiInfoTilesCategoryA.BATTERY, MultiInfoTilesCategoryB.DEVICES, MultiInfoTilesCategoryC.DEVICES,
                TilesClassName.BATTERY_2x1, TilesClassName.BATTERY_2x2);
        // CONTROLS is paired with DEVICES here but with TOOLS for the media controller below. The
        // first level alone therefore does not fix the other two, so the full triple is stored for
        // each tile.
        putCategory(MultiInfoTilesCategoryA.CONTROLS, MultiInfoTilesCategoryB.DEVICES, MultiInfoTilesCategoryC.DEVICES,
                TilesClassName.BUDS_CONTROLLER_2x1, TilesClassName.BUDS_CONTROLLER_2x2);
        putCategory(MultiInfoTilesCategoryA.CALCULATOR, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.CALCULATOR_2x1, TilesClassName.CALCULATOR_2x2);
        putCategory(MultiInfoTilesCategoryA.CALENDAR, MultiInfoTilesCategoryB.UPCOMING, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.MONTH_2x2, TilesClassName.TODAYS_EVENTS_2x1, TilesClassName.TODAYS_EVENTS_2x2);
        // One call can cover several tiles: each of these eight alarm, stopwatch, timer and world
        // clock names gets its own CLOCK, TOOLS, BASIC entry.
        putCategory(MultiInfoTilesCategoryA.CLOCK, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.ALARM_2x1, TilesClassName.ALARM_2x2, TilesClassName.STOPWATCH_2x1, TilesClassName.STOPWATCH_2x2, TilesClassName.TIMER_2x1, TilesClassName.TIMER_2x2, TilesClassName.WORLD_CLOCK_2x1, TilesClassName.WORLD_CLOCK_2x2);
        putCategory(MultiInfoTilesCategoryA.CONTACTS, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.CONTACTS_2x1, TilesClassName.CONTACTS_2x2);
        putCategory(MultiInfoTilesCategoryA.AGES_PLUS, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.AGES_INDEX_2x1);
        putCategory(MultiInfoTilesCategoryA.NUTRITION, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.ANTIOXIDANT_2x1, TilesClassName.ANTIOXIDANT_2x2, TilesClassName.FOOD_2x1, TilesClassName.FOOD_2x2, TilesClassName.WATER_2x1, TilesClassName.WATER_2x2);
        putCategory(MultiInfoTilesCategoryA.CONDITION, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.BLOOD_OXYGEN_2x1, TilesClassName.BLOOD_OXYGEN_2x2, TilesClassName.CYCLE_TRACKING_2x1, TilesClassName.ENERGY_SCORE_2x1, TilesClassName.SLEEP_2x1, TilesClassName.VASCULAR_LOAD_2x1);
        putCategory(MultiInfoTilesCategoryA.BODY, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.BODY_COMPOSITION_2x1, TilesClassName.BODY_COMPOSITION_2x2);
        putCategory(MultiInfoTilesCategoryA.MOOD, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.BREATHING_EXERCISE_2x1, TilesClassName.BREATHING_EXERCISE_2x2, TilesClassName.MOOD_CHECK_IN_2x1, TilesClassName.MOOD_CHECK_IN_2x2, TilesClassName.STRESS_2x1, TilesClassName.STRESS_2x2);
        putCategory(MultiInfoTilesCategoryA.ACTIVITY, MultiInfoTilesCategoryB.FITNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.DAILY_ACTIVITY_2x1, TilesClassName.STEPS_2x1, TilesClassName.TOGETHER_2x1);
        putCategory(MultiInfoTilesCategoryA.EXERCISE, MultiInfoTilesCategoryB.FITNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.EXERCISES_2x2, TilesClassName.MULTI_SPORT_2x1);
        putCategory(MultiInfoTilesCategoryA.RUNNING, MultiInfoTilesCategoryB.FITNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.RUNNING_COACH_2x2);
        putCategory(MultiInfoTilesCategoryA.HEART, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.HEART_RATE_2x1, TilesClassName.HEART_RATE_2x2, TilesClassName.BLOOD_PRESSURE_2x1, TilesClassName.ECG_2x1);
        putCategory(MultiInfoTilesCategoryA.HEALTH, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.HEALTH_SHORTCUT_2x1, TilesClassName.HEALTH_SHORTCUT_2x2);
        putCategory(MultiInfoTilesCategoryA.MEDICATION, MultiInfoTilesCategoryB.WELLNESS, MultiInfoTilesCategoryC.HEALTH,
                TilesClassName.MEDICATION_2x2);
        putCategory(MultiInfoTilesCategoryA.CONTROLS, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.MEDIA_CONTROLLER_2x1, TilesClassName.MEDIA_CONTROLLER_2x2);
        putCategory(MultiInfoTilesCategoryA.MODES, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.MODES_2x1);
        putCategory(MultiInfoTilesCategoryA.ROUTINES, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.ROUTINES_SINGLE_2x1, TilesClassName.ROUTINES_MULTI_2x1);
        putCategory(MultiInfoTilesCategoryA.REMINDER, MultiInfoTilesCategoryB.UPCOMING, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.REMINDER_2x1, TilesClassName.REMINDER_2x2);
        putCategory(MultiInfoTilesCategoryA.SHORTCUTS, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.SHORTCUTS_2x1, TilesClassName.SHORTCUTS_2x2);
        putCategory(MultiInfoTilesCategoryA.DEVICES, MultiInfoTilesCategoryB.DEVICES, MultiInfoTilesCategoryC.DEVICES,
                TilesClassName.DEVICE_CONTROL_2x1, TilesClassName.DEVICE_CONTROL_2x2, TilesClassName.MULTI_CONTROL_2x2, TilesClassName.POINTER_MODE_2x1, TilesClassName.POINTER_MODE_2x2);
        // Like CONTROLS, ROUTINES appears twice: the ROUTINE_* names go under DEVICES here, while
        // ROUTINES_SINGLE and ROUTINES_MULTI went under TOOLS above.
        putCategory(MultiInfoTilesCategoryA.ROUTINES, MultiInfoTilesCategoryB.DEVICES, MultiInfoTilesCategoryC.DEVICES,
                TilesClassName.ROUTINE_MAININFO_2x1, TilesClassName.ROUTINE_MULTIINFO_2x1, TilesClassName.ROUTINE_2x2);
        putCategory(MultiInfoTilesCategoryA.VOICE_REC, MultiInfoTilesCategoryB.TOOLS, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.VOICE_RECORDER_2x1, TilesClassName.VOICE_RECORDER_2x2);
        putCategory(MultiInfoTilesCategoryA.WEATHER, MultiInfoTilesCategoryB.UPCOMING, MultiInfoTilesCategoryC.BASIC,
                TilesClassName.WEATHER_2x1, TilesClassName.WEATHER_2x2);
    }

    /**
     * Stores the same category levels under the getValue string of each given tile, and with no
     * names it adds nothing. A name already present is overwritten by the later call, so the order
     * of calls decides duplicates. For example, the CALENDAR call adds three keys: MONTH_2x2,
     * TODAYS_EVENTS_2x1 and TODAYS_EVENTS_2x2.
     */
    private static void putCategory(MultiInfoTilesCategoryA a, MultiInfoTilesCategoryB b,
            MultiInfoTilesCategoryC c, TilesClassName... classNames) {
        for (TilesClassName className : classNames) {
            // A new MultiInfoTilesCategory is built for each name, so entries never share an
            // object, even within one call. A name that is never registered gets null from get.
            multiInfoTilesCategories.put(className.getValue(), new MultiInfoTilesCategory(a, b, c));
        }
    }
}
