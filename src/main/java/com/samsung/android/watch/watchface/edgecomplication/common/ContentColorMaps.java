/*
 * Holds five static lookup tables that give each Content either one display color or an ordered
 * array of colors, all filled once by static blocks when the class is first loaded. The three
 * single-color maps agree on the value for every content that appears in more than one of them,
 * except NONE_OR_PUBLIC, whose tint differs. The two array maps hold the same keys, and each array
 * in reverseGradientColors is the matching gradientColors array read back to front. The class is
 * abstract and has only static members, so callers use it only through its maps.
 */
package com.samsung.android.watch.watchface.edgecomplication.common;

import java.util.HashMap;

public abstract class ContentColorMaps {

    /**
     * Only eleven contents have a tint, and HashMap.get returns null for any other key, so a
     * caller that unboxes the result to int must check for null first. The final reference can't
     * be reassigned, but the map's entries can still be changed by any code, and every reader sees
     * such changes.
     */
    public static final HashMap<Content, Integer> tintColors = new HashMap<>();
        static {
            // Static blocks and field initializers run in textual order, so this block sees the
            // map already built by the field above it; moving the block ahead of its field would
            // be a compile-time forward-reference error.
            tintColors.put(Content.ALARMS, 0xFF8587F2);
            tintColors.put(Content.ALTIMETER, 0xFF26DF66);
            tintColors.put(Content.BAROMETER, 0xFF26DF66);
            tintColors.put(Content.BATTERY, 0xFF42B9E1);
            tintColors.put(Content.CHANCE_OF_RAIN, 0xFF68BFFF);
            tintColors.put(Content.CONSUMED, 0xFF14DC6F);
            tintColors.put(Content.STEPS, 0xFF14DC6F);
            tintColors.put(Content.STOPWATCH, 0xFF8587F2);
            tintColors.put(Content.TIMER, 0xFF8587F2);
            tintColors.put(Content.WATER, 0xFF208AFB);
            // This is the only tint whose top byte is 0x99 rather than 0xFF; accentColors and
            // glanceColors give NONE_OR_PUBLIC 0xFFFFFFFF instead.
            tintColors.put(Content.NONE_OR_PUBLIC, 0x99FFFFFF);
        }

    /**
     * This is the widest single-color map, with 57 entries, and every key in tintColors is also
     * present here.
     */
    public static final HashMap<Content, Integer> accentColors = new HashMap<>();
        static {
            accentColors.put(Content.ALARMS, 0xFF8587F2);
            accentColors.put(Content.ALTIMETER, 0xFF26DF66);
            accentColors.put(Content.BAROMETER, 0xFF26DF66);
            accentColors.put(Content.BATTERY, 0xFF42B9E1);
            accentColors.put(Content.BLOOD_OXYGEN, 0xFF94D9FF);
            accentColors.put(Content.BLOOD_PRESSURE, 0xFFFC5151);
            accentColors.put(Content.BODY_COMPOSITION, 0xFF26DF66);
            accentColors.put(Content.BREATHE, 0xFF42B8DF);
            accentColors.put(Content.COMPASS, 0xFFE95B31);
            accentColors.put(Content.CALENDAR_EVENT, 0xFF0087AA);
            accentColors.put(Content.CALL_HISTORY, 0xFF15B76D);
            accentColors.put(Content.CIRCUIT_TRAINING, 0xFF26DF66);
            accentColors.put(Content.CHANCE_OF_RAIN, 0xFF68BFFF);
            accentColors.put(Content.CONSUMED, 0xFF14DC6F);
            accentColors.put(Content.CYCLING, 0xFF26DF66);
            accentColors.put(Content.DATE, 0xFF0087AA);
            accentColors.put(Content.DAY_COUNTER, 0xFF0087AA);
            accentColors.put(Content.ECG, 0xFFFF793C);
            accentColors.put(Content.ELLIPTICAL_TRAINER, 0xFF26DF66);
            accentColors.put(Content.EXERCISE_BIKE, 0xFF26DF66);
            // All three FINE_DUST variants share one accent, although gradientColors gives them
            // arrays of four, six and five colors.
            accentColors.put(Content.FINE_DUST_4, 0xFF68BFFF);
            accentColors.put(Content.FINE_DUST_6, 0xFF68BFFF);
            accentColors.put(Content.FINE_DUST_5, 0xFF68BFFF);
            accentColors.put(Content.HEART_RATE, 0xFFEE4137);
            accentColors.put(Content.HIKING, 0xFF26DF66);
            accentColors.put(Content.MEDIA_CONTROLLER, 0xFF0381FE);
            accentColors.put(Content.MESSAGES, 0xFF36BAE3);
            accentColors.put(Content.MULTI_SPORTS, 0xFF26DF66);
            accentColors.put(Content.OTHER_WORKING, 0xFF26DF66);
            accentColors.put(Content.PHONE, 0xFF15B76D);
            accentColors.put(Content.REMINDERS, 0xFF736CF8);
            accentColors.put(Content.RUNNING, 0xFF26DF66);
            accentColors.put(Content.RUNNING_COACH, 0xFF26DF66);
            accentColors.put(Content.SLEEP, 0xFF5F67FA);
            accentColors.put(Content.SLEEP_COACHING, 0xFF5F67FA);
            accentColors.put(Content.STEPS, 0xFF14DC6F);
            accentColors.put(Content.STOPWATCH, 0xFF8587F2);
            accentColors.put(Content.STRESS, 0xFFF55520);
            accentColors.put(Content.SWIMMING, 0xFF26DF66);
            accentColors.put(Content.SWIMMING_OUTDOOR, 0xFF26DF66);
            accentColors.put(Content.TIMER, 0xFF8587F2);
            accentColors.put(Content.TOGETHER, 0xFF26DF66);
            accentColors.put(Content.TREADMILL, 0xFF26DF66);
            accentColors.put(Content.ULTRA_FINE_DUST_4, 0xFF68BFFF);
            accentColors.put(Content.ULTRA_FINE_DUST_6, 0xFF68BFFF);
            accentColors.put(Content.ULTRA_FINE_DUST_5, 0xFF68BFFF);
            accentColors.put(Content.UV_INDEX, 0xFFFEBA18);
            accentColors.put(Content.WALKING, 0xFF26DF66);
            accentColors.put(Content.WATER, 0xFF208AFB);
            accentColors.put(Content.WEIGHT_MACHINES, 0xFF26DF66);
            accentColors.put(Content.WIND, 0xFF43A1FF);
            accentColors.put(Content.WOMENS_HEALTH, 0xFFF4688F);
            accentColors.put(Content.WORK_OUT, 0xFF26DF66);
            accentColors.put(Content.WORLDCLOCK, 0xFF8587F2);
            accentColors.put(Content.MEDICATION, 0xFF26DF66);
            // VITALITY_SCORE has an accent but no glance color, so a glanceColors lookup for it
            // returns null.
            accentColors.put(Content.VITALITY_SCORE, 0xFF4B9EFF);
            accentColors.put(Content.NONE_OR_PUBLIC, 0xFFFFFFFF);
        }

    /**
     * This map lacks the dust variants, UV_INDEX, DATE and VITALITY_SCORE that accentColors has,
     * but adds two keys of its own; for every key that both maps hold, the values are identical.
     */
    public static final HashMap<Content, Integer> glanceColors = new HashMap<>();
        static {
            glanceColors.put(Content.ALARMS, 0xFF8587F2);
            glanceColors.put(Content.ALTIMETER, 0xFF26DF66);
            glanceColors.put(Content.BAROMETER, 0xFF26DF66);
            glanceColors.put(Content.BATTERY, 0xFF42B9E1);
            glanceColors.put(Content.BLOOD_OXYGEN, 0xFF94D9FF);
            glanceColors.put(Content.BLOOD_PRESSURE, 0xFFFC5151);
            glanceColors.put(Content.BODY_COMPOSITION, 0xFF26DF66);
            glanceColors.put(Content.BREATHE, 0xFF42B8DF);
            glanceColors.put(Content.COMPASS, 0xFFE95B31);
            glanceColors.put(Content.CALENDAR_EVENT, 0xFF0087AA);
            glanceColors.put(Content.CALL_HISTORY, 0xFF15B76D);
            glanceColors.put(Content.CHANCE_OF_RAIN, 0xFF68BFFF);
            glanceColors.put(Content.CIRCUIT_TRAINING, 0xFF26DF66);
            glanceColors.put(Content.CONSUMED, 0xFF14DC6F);
            glanceColors.put(Content.CYCLING, 0xFF26DF66);
            glanceColors.put(Content.DAY_COUNTER, 0xFF0087AA);
            glanceColors.put(Content.ECG, 0xFFFF793C);
            glanceColors.put(Content.ELLIPTICAL_TRAINER, 0xFF26DF66);
            glanceColors.put(Content.EXERCISE_BIKE, 0xFF26DF66);
            glanceColors.put(Content.HEART_RATE, 0xFFEE4137);
            glanceColors.put(Content.HIKING, 0xFF26DF66);
            glanceColors.put(Content.MEDIA_CONTROLLER, 0xFF0381FE);
            glanceColors.put(Content.MESSAGES, 0xFF36BAE3);
            // MONOGRAM and SUNRISE_SUNSET get 0xFFFFFFFF here and appear in no other color map, so
            // only glance lookups for them return a value.
            glanceColors.put(Content.MONOGRAM, 0xFFFFFFFF);
            glanceColors.put(Content.MULTI_SPORTS, 0xFF26DF66);
            glanceColors.put(Content.OTHER_WORKING, 0xFF26DF66);
            glanceColors.put(Content.PHONE, 0xFF15B76D);
            glanceColors.put(Content.REMINDERS, 0xFF736CF8);
            glanceColors.put(Content.RUNNING, 0xFF26DF66);
            glanceColors.put(Content.RUNNING_COACH, 0xFF26DF66);
            glanceColors.put(Content.SLEEP, 0xFF5F67FA);
            glanceColors.put(Content.SLEEP_COACHING, 0xFF5F67FA);
            glanceColors.put(Content.STEPS, 0xFF14DC6F);
            glanceColors.put(Content.STOPWATCH, 0xFF8587F2);
            glanceColors.put(Content.STRESS, 0xFFF55520);
            glanceColors.put(Content.SUNRISE_SUNSET, 0xFFFFFFFF);
            glanceColors.put(Content.SWIMMING, 0xFF26DF66);
            glanceColors.put(Content.SWIMMING_OUTDOOR, 0xFF26DF66);
            glanceColors.put(Content.TIMER, 0xFF8587F2);
            glanceColors.put(Content.TOGETHER, 0xFF26DF66);
            glanceColors.put(Content.TREADMILL, 0xFF26DF66);
            glanceColors.put(Content.WALKING, 0xFF26DF66);
            glanceColors.put(Content.WATER, 0xFF208AFB);
            glanceColors.put(Content.WEIGHT_MACHINES, 0xFF26DF66);
            glanceColors.put(Content.WIND, 0xFF43A1FF);
            glanceColors.put(Content.WOMENS_HEALTH, 0xFFF4688F);
            glanceColors.put(Content.WORK_OUT, 0xFF26DF66);
            glanceColors.put(Content.WORLDCLOCK, 0xFF8587F2);
            glanceColors.put(Content.MEDICATION, 0xFF26DF66);
            glanceColors.put(Content.NONE_OR_PUBLIC, 0xFFFFFFFF);
        }

    /**
     * Only ten contents have an array, each holding three to six colors in a fixed order. get
     * returns the stored array itself, so writing into a returned array changes it for every later
     * caller.
     */
    public static final HashMap<Content, int[]> gradientColors = new HashMap<>();
        static {
            // For BLOOD_OXYGEN the first color matches its accentColors value, but this does not
            // hold for every key: FINE_DUST_6 starts with 0xFF3FA2F5, while its accent is
            // 0xFF68BFFF.
            gradientColors.put(Content.BLOOD_OXYGEN, new int[]{0xFF94D9FF, 0xFF4298FE, 0xFF0D58F1});
            gradientColors.put(Content.FINE_DUST_4, new int[]{0xFF68BFFF, 0xFF8AEE78, 0xFFFEBA18, 0xFFF08E8E});
            gradientColors.put(Content.FINE_DUST_6, new int[]{0xFF3FA2F5, 0xFF68BFFF, 0xFF8AEE78, 0xFFFFD475, 0xFFFFAD1D,
                    0xFFF08E8E});
            gradientColors.put(Content.FINE_DUST_5, new int[]{0xFF68BFFF, 0xFF8AEE78, 0xFFFFD475, 0xFFFFAD1D,
                    0xFFF08E8E});
            gradientColors.put(Content.ULTRA_FINE_DUST_4, new int[]{0xFF68BFFF, 0xFF8AEE78, 0xFFFEBA18, 0xFFF08E8E});
            gradientColors.put(Content.ULTRA_FINE_DUST_6, new int[]{0xFF3FA2F5, 0xFF68BFFF, 0xFF8AEE78, 0xFFFFD475, 0xFFFFAD1D,
                    0xFFF08E8E});
            gradientColors.put(Content.ULTRA_FINE_DUST_5, new int[]{0xFF68BFFF, 0xFF8AEE78, 0xFFFFD475, 0xFFFFAD1D,
                    0xFFF08E8E});
            // The repeated 0xFFFD861D takes two slots, giving UV_INDEX six entries from five
            // distinct colors; VITALITY_SCORE likewise repeats 0xFFC9C9D1.
            gradientColors.put(Content.UV_INDEX, new int[]{0xFF14DE72, 0xFFF1D823, 0xFFFD861D, 0xFFFD861D,
                    0xFFF54634, 0xFFBB45FF});
            gradientColors.put(Content.VITALITY_SCORE, new int[]{0xFF2B98EB, 0xFFC9C9D1, 0xFFC9C9D1, 0xFFFF6B31});
            gradientColors.put(Content.STRESS, new int[]{0xFF04AFFA, 0xFF77E231, 0xFFFFC51A, 0xFFFF9421});
        }

    /**
     * This map has the same ten keys as gradientColors, with each array written out separately in
     * reverse, so changing a color or adding a key in one map needs the mirrored change in the
     * other. For example, STRESS runs from 0xFF04AFFA to 0xFFFF9421 in gradientColors and from
     * 0xFFFF9421 to 0xFF04AFFA here.
     */
    public static final HashMap<Content, int[]> reverseGradientColors = new HashMap<>();
        static {
            reverseGradientColors.put(Content.BLOOD_OXYGEN, new int[]{0xFF0D58F1, 0xFF4298FE, 0xFF94D9FF});
            reverseGradientColors.put(Content.FINE_DUST_4, new int[]{0xFFF08E8E, 0xFFFEBA18, 0xFF8AEE78, 0xFF68BFFF});
            reverseGradientColors.put(Content.FINE_DUST_6, new int[]{0xFFF08E8E, 0xFFFFAD1D, 0xFFFFD475, 0xFF8AEE78,
                    0xFF68BFFF, 0xFF3FA2F5});
            reverseGradientColors.put(Content.FINE_DUST_5, new int[]{0xFFF08E8E, 0xFFFFAD1D, 0xFFFFD475, 0xFF8AEE78,
                    0xFF68BFFF});
            reverseGradientColors.put(Content.ULTRA_FINE_DUST_4, new int[]{0xFFF08E8E, 0xFFFEBA18, 0xFF8AEE78, 0xFF68BFFF});
            reverseGradientColors.put(Content.ULTRA_FINE_DUST_6, new int[]{0xFFF08E8E, 0xFFFFAD1D, 0xFFFFD475, 0xFF8AEE78,
                    0xFF68BFFF, 0xFF3FA2F5});
            reverseGradientColors.put(Content.ULTRA_FINE_DUST_5, new int[]{0xFFF08E8E, 0xFFFFAD1D, 0xFFFFD475, 0xFF8AEE78,
                    0xFF68BFFF});
            reverseGradientColors.put(Content.UV_INDEX, new int[]{0xFFBB45FF, 0xFFF54634, 0xFFFD861D,
                    0xFFFD861D, 0xFFF1D823, 0xFF14DE72});
            reverseGradientColors.put(Content.VITALITY_SCORE, new int[]{0xFFFF6B31, 0xFFC9C9D1, 0xFFC9C9D1, 0xFF2B98EB});
            reverseGradientColors.put(Content.STRESS, new int[]{0xFFFF9421, 0xFFFFC51A, 0xFF77E231, 0xFF04AFFA});
        }

}
