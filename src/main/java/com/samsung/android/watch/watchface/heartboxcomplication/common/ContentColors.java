/*
 * Holds three static lookup tables of ARGB colours keyed by Content, filled once in the static
 * initializer when the class loads. BoxComplicationViewer reads palettes in getPaletteColors,
 * accentColors in getAccentColor and widgetPalettes in getBaseColors. It reads them only while its
 * usesDefaultColors check holds. Each of those lookups has its own fallback for a content with no
 * entry, so adding a content here changes its colours without touching the viewer.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.common;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;

import java.util.HashMap;

public abstract class ContentColors
{
    /**
     * The arrays are stored by reference. getPaletteColors returns the stored array itself when it
     * does not reverse it, so a write into that returned array changes the table for every viewer.
     */
    @NonNull
    public static final HashMap<Content, int[]> palettes = new HashMap<>();

    @NonNull
    public static final HashMap<Content, Integer> accentColors;

    @NonNull
    public static final HashMap<Content, int[]> widgetPalettes;

    static
    {
        palettes.put(Content.HOURLY_STEPS, new int[]{0xFF26DF66, 0xFF96FAAC});
        palettes.put(Content.HOURLY_HEART_RATE, new int[]{0xFFEE4137, 0xFFF07334});
        // The key is present with an empty array rather than absent. getOrDefault therefore
        // returns this empty array instead of the translucent-white fallback, and callers get zero
        // colours for this content.
        palettes.put(Content.HOURLY_SLEEP, new int[]{});
        // The three air-quality lists hold four, five and six colours. The five- and six-colour
        // lists share their last four colours, in the same order.
        palettes.put(Content.AIR_QUALITY_4, new int[]{0xFF68BFFF, 0xFF8AEE78, 0xFFFEBA18, 0xFFF08E8E});
        palettes.put(Content.AIR_QUALITY_5, new int[]{0xFF68BFFF, 0xFF8AEE78, 0xFFFFD475, 0xFFFFAD1D, 0xFFF08E8E});
        palettes.put(Content.AIR_QUALITY_6, new int[]{0xFF3FA2F5, 0xFF68BFFF, 0xFF8AEE78, 0xFFFFD475, 0xFFFFAD1D, 0xFFF08E8E});
        // The alpha byte 0x99 (153 of 255) makes this a partly transparent white. It is the same
        // value getPaletteColors uses when a content has no palette.
        palettes.put(Content.NONE_OR_PUBLIC, new int[]{0x99FFFFFF});
        palettes.put(Content.HOURLY_STRESS, new int[]{0xFF0FCF6E, 0xFF22E068, 0xFF89E04A, 0xFFFFBF00, 0xFFFF783C, 0xFFFB5D2D});
        // STRESS and HOURLY_STRESS hold equal contents but separate arrays, so changing one list
        // leaves the other as it is.
        palettes.put(Content.STRESS, new int[]{0xFF0FCF6E, 0xFF22E068, 0xFF89E04A, 0xFFFFBF00, 0xFFFF783C, 0xFFFB5D2D});
        palettes.put(Content.HEART_RATE, new int[]{0xFFFF6E3C, 0xFFFF3931});

        // A content missing from this table, such as DAILY_ACTIVITY or AIR_QUALITY_4, makes
        // getAccentColor return -1. As an ARGB int that is 0xFFFFFFFF, which is opaque white and
        // equals the NONE_OR_PUBLIC entry.
        accentColors = new HashMap<>();

        accentColors.put(Content.NONE_OR_PUBLIC, 0xFFFFFFFF);

        accentColors.put(Content.ALARM, 0xFF8587F2);
        accentColors.put(Content.BLOOD_OXYGEN, 0xFF4298FE);
        accentColors.put(Content.BREATHE, 0xFF42B8DF);
        accentColors.put(Content.CALENDAR, 0xFF0087AA);
        accentColors.put(Content.CHANCE_OF_RAIN, 0xFF68BFFF);
        accentColors.put(Content.COMPASS, 0xFFE95B31);
        accentColors.put(Content.DATE, 0xFF0087AA);
        accentColors.put(Content.DETAILED_WEATHER, 0xFFFFBC09);
        accentColors.put(Content.FINE_DUST, 0xFF90ED6E);
        accentColors.put(Content.FOOD, 0xFF0FCF6E);
        accentColors.put(Content.HEART_RATE, 0xFFEE4137);
        accentColors.put(Content.HOURLY_HEART_RATE, 0xFFEE4137);
        accentColors.put(Content.HOURLY_SLEEP, 0xFF6069FB);
        accentColors.put(Content.HOURLY_STEPS, 0xFF26DF66);
        accentColors.put(Content.HOURLY_STRESS, 0xFFFF641E);
        accentColors.put(Content.LAST_WORKOUT, 0xFF26DF66);
        accentColors.put(Content.MEDICATION, 0xFF0FCF6E);
        accentColors.put(Content.MOON_PHASE, 0xFFFFF59A);
        accentColors.put(Content.MULTI_SPORTS_THIS_WEEK, 0xFF26DF66);
        accentColors.put(Content.REMINDER, 0xFF8587F2);
        accentColors.put(Content.SLEEP_COACHING, 0xFF6069FB);
        accentColors.put(Content.STEPS, 0xFF26DF66);
        accentColors.put(Content.STRESS, 0xFFFF641E);
        accentColors.put(Content.SUNRISE_SUNSET, 0xFFFF7300);
        accentColors.put(Content.TIMER, 0xFF8587F2);
        accentColors.put(Content.TOGETHER, 0xFF0FCF6E);
        accentColors.put(Content.ULTRA_FINE_DUST, 0xFFFEBA18);
        accentColors.put(Content.UV_INDEX, 0xFFFEBA18);
        accentColors.put(Content.VITALITY_SCORE, 0xFF4B9EFF);
        accentColors.put(Content.WATER, 0xFF4298FE);
        accentColors.put(Content.WEATHER, 0xFFFFBC09);
        accentColors.put(Content.WEATHER_TEMPERATURE, 0xFF6FB7F1);
        accentColors.put(Content.WEEKLY_ACTIVITY, 0xFFFFD200);
        accentColors.put(Content.WEEKLY_STEPS, 0xFF26DF66);
        accentColors.put(Content.WEEKLY_VITALITY_SCORE, 0xFF4B9EFF);
        accentColors.put(Content.WIND, 0xFF43A1FF);
        accentColors.put(Content.WORKOUTS_THIS_WEEK, 0xFF26DF66);
        accentColors.put(Content.WORLD_CLOCK, 0xFF8587F2);

        // Only these six contents have widget lists. getBaseColors gives every other content the
        // single colour {0xffffffff}.
        widgetPalettes = new HashMap<>();
        widgetPalettes.put(Content.COMPASS, new int[]{0xFFEC3C1D});
        widgetPalettes.put(Content.DAILY_ACTIVITY, new int[]{0xFF54FF80, 0xFF6C9DFF, 0xFFFF50A1});
        widgetPalettes.put(Content.TOGETHER, new int[]{0xFF05D150, 0xFF67B8F6, 0xFFA8A8A8, 0xFF05D150});
        widgetPalettes.put(Content.BLOOD_OXYGEN, new int[]{0xFFA0D2FF, 0xFF4298FE, 0xFF0E56FD});
        widgetPalettes.put(Content.WEEKLY_VITALITY_SCORE, new int[]{0xFF2B98EB, 0xFFC9C9D1, 0xFFC9C9D1, 0xFFFF6B31});
        widgetPalettes.put(Content.WEEKLY_ACTIVITY, new int[]{0xFF54FF80, 0xFF6C9DFF, 0xFFFF50A1});
    }
}
