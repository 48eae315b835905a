/*
 * Holds fixed drawing tables: per-Content colors in maps, and per-position ring geometry in
 * four-entry float arrays. Everything is built once in the static block; the fields are final, but
 * the maps and arrays they point to can still be changed. FreshwiseEdgeComplication reads
 * ringSizes with position.toInt() as the index to turn label width into an arc angle.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.common;

import android.graphics.Point;

import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;

import java.util.HashMap;

/**
 * Static lookup tables keyed by Content or indexed by position: solidColors, graphColors and
 * iconColors hold Integer values and gradientColors holds int[] values. Readers must handle null
 * for a key that is not listed.
 */
public abstract class ComplicationColors {
    /**
     * solidColors has 11 entries whose values equal graphColors' for the same key, except
     * NONE_OR_PUBLIC, which has its own value.
     */
    public static final HashMap<Content, Integer> solidColors;
    /**
     * iconColors repeats graphColors key for key and value for value, but leaves out DATE,
     * UV_INDEX and VITALITY_SCORE, so get returns null for those.
     */
    public static final HashMap<Content, Integer> iconColors;
    public static final HashMap<Content, Integer> graphColors;
    /**
     * gradientColors is the only map with several values per key, ranging from three entries for
     * BLOOD_OXYGEN to six for the CN dust keys and VITALITY_SCORE.
     */
    public static final HashMap<Content, int[]> gradientColors;

    /**
     * Each float array below holds four entries, one per position index 0..3. In ringSizes,
     * ringSizesLarge, offsets and arcOffsets, indexes 0 and 1 share a value, as do 2 and 3.
     */
    public static final float[] ringSizes;
    public static final float[] ringSizesLarge;
    public static final float[] startAngles;
    public static final float[] offsets;
    public static final float[] startAnglesLarge;
    public static final Point center;
    public static final float[] sweepAngles;
    public static final float[] arcAngles;
    public static final float[] arcOffsets;

    static {
        solidColors = new HashMap<>();
        solidColors.put(Content.ALARMS, -8026126);
        solidColors.put(Content.ALTIMETER, -14229658);
        solidColors.put(Content.BAROMETER, -14229658);
        solidColors.put(Content.BATTERY, -12404255);
        solidColors.put(Content.CHANCE_OF_RAIN, -9912321);
        solidColors.put(Content.CONSUMED, -15410065);
        solidColors.put(Content.STEPS, -15410065);
        solidColors.put(Content.STOPWATCH, -8026126);
        solidColors.put(Content.TIMER, -8026126);
        solidColors.put(Content.WATER, -14644485);
        solidColors.put(Content.NONE_OR_PUBLIC, -1711276033);

        graphColors = new HashMap<>();
        graphColors.put(Content.ALARMS, -8026126);
        graphColors.put(Content.ALTIMETER, -14229658);
        graphColors.put(Content.BAROMETER, -14229658);
        graphColors.put(Content.BATTERY, -12404255);
        graphColors.put(Content.BLOOD_PRESSURE, -241327);
        graphColors.put(Content.BODY_COMPOSITION, -14229658);
        graphColors.put(Content.BREATHE, -12404513);
        graphColors.put(Content.CALENDAR_EVENT, -16742486);
        graphColors.put(Content.CALL_HISTORY, -15354003);
        graphColors.put(Content.CHANCE_OF_RAIN, -9912321);
        graphColors.put(Content.CIRCUIT_TRAINING, -14229658);
        graphColors.put(Content.COMPASS, -50895);
        graphColors.put(Content.CONSUMED, -15410065);
        graphColors.put(Content.CYCLING, -14229658);
        graphColors.put(Content.DATE, -16742486);
        graphColors.put(Content.DAY_COUNTER, -1162953);
        graphColors.put(Content.ECG, -34500);
        graphColors.put(Content.ELLIPTICAL_TRAINER, -14229658);
        graphColors.put(Content.EXERCISE_BIKE, -14229658);
        graphColors.put(Content.HEART_RATE, -45259);
        graphColors.put(Content.HIKING, -14229658);
        graphColors.put(Content.MEDIA_CONTROLLER, -16547330);
        graphColors.put(Content.MEDICATION, -15741074);
        graphColors.put(Content.MESSAGES, -13190429);
        graphColors.put(Content.MULTI_SPORTS, -14229658);
        graphColors.put(Content.OTHER_WORKING, -14229658);
        graphColors.put(Content.PHONE, -15354003);
        graphColors.put(Content.REMINDERS, -9278216);
        graphColors.put(Content.RUNNING, -14229658);
        graphColors.put(Content.RUNNING_COACH, -14229658);
        graphColors.put(Content.SLEEP, -10524678);
        graphColors.put(Content.SLEEP_COACHING, -10524678);
        graphColors.put(Content.STEPS, -15410065);
        graphColors.put(Content.STOPWATCH, -8026126);
        graphColors.put(Content.STRESS, -699104);
        graphColors.put(Content.SWIMMING, -14229658);
        graphColors.put(Content.SWIMMING_OUTDOOR, -14229658);
        graphColors.put(Content.TIMER, -8026126);
        graphColors.put(Content.TOGETHER, -14229658);
        graphColors.put(Content.TREADMILL, -14229658);
        graphColors.put(Content.UV_INDEX, -83432);
        graphColors.put(Content.VITALITY_SCORE, -11821313);
        graphColors.put(Content.WALKING, -14229658);
        graphColors.put(Content.WATER, -14644485);
        graphColors.put(Content.WEIGHT_MACHINES, -14229658);
        graphColors.put(Content.WOMENS_HEALTH, -759665);
        graphColors.put(Content.WORK_OUT, -14229658);
        graphColors.put(Content.WORLDCLOCK, -8026126);
        graphColors.put(Content.NONE_OR_PUBLIC, -1);

        iconColors = new HashMap<>();
        iconColors.put(Content.ALARMS, -8026126);
        iconColors.put(Content.ALTIMETER, -14229658);
        iconColors.put(Content.BAROMETER, -14229658);
        iconColors.put(Content.BATTERY, -12404255);
        iconColors.put(Content.BLOOD_PRESSURE, -241327);
        iconColors.put(Content.BODY_COMPOSITION, -14229658);
        iconColors.put(Content.BREATHE, -12404513);
        iconColors.put(Content.CALENDAR_EVENT, -16742486);
        iconColors.put(Content.CALL_HISTORY, -15354003);
        iconColors.put(Content.CHANCE_OF_RAIN, -9912321);
        iconColors.put(Content.CIRCUIT_TRAINING, -14229658);
        iconColors.put(Content.COMPASS, -50895);
        iconColors.put(Content.CONSUMED, -15410065);
        iconColors.put(Content.CYCLING, -14229658);
        iconColors.put(Content.DAY_COUNTER, -1162953);
        iconColors.put(Content.ECG, -34500);
        iconColors.put(Content.ELLIPTICAL_TRAINER, -14229658);
        iconColors.put(Content.EXERCISE_BIKE, -14229658);
        iconColors.put(Content.HEART_RATE, -45259);
        iconColors.put(Content.HIKING, -14229658);
        iconColors.put(Content.MEDIA_CONTROLLER, -16547330);
        iconColors.put(Content.MEDICATION, -15741074);
        iconColors.put(Content.MESSAGES, -13190429);
        iconColors.put(Content.MULTI_SPORTS, -14229658);
        iconColors.put(Content.OTHER_WORKING, -14229658);
        iconColors.put(Content.PHONE, -15354003);
        iconColors.put(Content.REMINDERS, -9278216);
        iconColors.put(Content.RUNNING, -14229658);
        iconColors.put(Content.RUNNING_COACH, -14229658);
        iconColors.put(Content.SLEEP, -10524678);
        iconColors.put(Content.SLEEP_COACHING, -10524678);
        iconColors.put(Content.STEPS, -15410065);
        iconColors.put(Content.STOPWATCH, -8026126);
        iconColors.put(Content.STRESS, -699104);
        iconColors.put(Content.SWIMMING, -14229658);
        iconColors.put(Content.SWIMMING_OUTDOOR, -14229658);
        iconColors.put(Content.TIMER, -8026126);
        iconColors.put(Content.TOGETHER, -14229658);
        iconColors.put(Content.TREADMILL, -14229658);
        iconColors.put(Content.WALKING, -14229658);
        iconColors.put(Content.WATER, -14644485);
        iconColors.put(Content.WEIGHT_MACHINES, -14229658);
        iconColors.put(Content.WOMENS_HEALTH, -759665);
        iconColors.put(Content.WORK_OUT, -14229658);
        iconColors.put(Content.WORLDCLOCK, -8026126);
        iconColors.put(Content.NONE_OR_PUBLIC, -1);

        gradientColors = new HashMap<>();
        gradientColors.put(Content.BLOOD_OXYGEN, new int[]{
                -7022081, -12412674, -15902479
        });
        gradientColors.put(Content.FINE_DUST, new int[]{
                -9912321, -7672200, -83432, -1012082
        });
        gradientColors.put(Content.FINE_DUST_CN, new int[]{
                -12606731, -9912321, -7672200, -11147, -21219, -1012082
        });
        // Each put builds its own array, so FINE_DUST and ULTRA_FINE_DUST, and likewise the two CN
        // keys, hold equal but separate arrays; changing one in place leaves the other untouched.
        gradientColors.put(Content.ULTRA_FINE_DUST, new int[]{
                -9912321, -7672200, -83432, -1012082
        });
        gradientColors.put(Content.ULTRA_FINE_DUST_CN, new int[]{
                -12606731, -9912321, -7672200, -11147, -21219, -1012082
        });
        // UV_INDEX and VITALITY_SCORE also have a single entry in graphColors, so both forms exist
        // for these two keys.
        gradientColors.put(Content.UV_INDEX, new int[]{
                -15409550, -927709, -162275, -702924, -4504065
        });
        gradientColors.put(Content.VITALITY_SCORE, new int[]{
                -303827, -34756, -278483, -7741366, -12459937, -13857537
        });

        // Used as the radius in the arc formula width × 360 / (2π × radius): a width of 50 spans
        // about 19.9 degrees at 144 and about 18.2 at 157.
        ringSizes = new float[]{
                144.0f, 144.0f, 157.0f, 157.0f
        };
        // Each entry is 18 more than the ringSizes entry at the same index.
        ringSizesLarge = new float[]{
                162.0f, 162.0f, 175.0f, 175.0f
        };
        // arcAngles differs from these by 2 at each index: plus for indexes 0 and 1, minus for 2
        // and 3. startAnglesLarge adds 4 for indexes 0 and 1 but is 76 less for 2 and 3.
        startAngles = new float[]{
                185.0f, 275.0f, 175.0f, 85.0f
        };
        // Positive for indexes 0 and 1 and negative for 2 and 3; arcOffsets keeps the same signs
        // with a magnitude of 76 instead of 80.
        offsets = new float[]{
                80.0f, 80.0f, -80.0f, -80.0f
        };
        // Both coordinates are 180, the same value that splits the quadrants table in
        // FreshwiseEdgeComplication.
        center = new Point(180, 180);
        startAnglesLarge = new float[]{
                189.0f, 279.0f, 99.0f, 9.0f
        };
        // Each entry is the startAnglesLarge entry at the same index minus 9, for example 189 - 9
        // = 180.
        sweepAngles = new float[]{
                180.0f, 270.0f, 90.0f, 0.0f
        };
        arcAngles = new float[]{
                187.0f, 277.0f, 173.0f, 83.0f
        };
        arcOffsets = new float[]{
                76.0f, 76.0f, -76.0f, -76.0f
        };
    }
}
