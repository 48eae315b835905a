/*
 * Holds calendar color palettes as hex strings and as opaque ARGB ints. At class load it parses
 * the tuned palette into ints and builds four 25-entry variants, each made of the 24 shared colors
 * plus one default color. The *_DEFAULT_COLOR constants index the two default-color arrays. Static
 * fields initialize in declaration order, so each array must stay above the fields computed from
 * it.
 */
package com.samsung.android.companionapps.calendar.common.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class CalendarColor {
    /**
     * Indices into sCalendarsDefaultColors and sCalendarsDefaultColorsTuned; they must match the
     * order of those arrays' entries.
     */
    public static final int SAMSUNG_ACCOUNT_DEFAULT_COLOR = 0;
    public static final int REMINDER_DEFAULT_COLOR = 1;
    public static final int GROUP_CALENDAR_DEFAULT_COLOR = 2;
    public static final int SAMSUNG_WALLET_DEFAULT_COLOR = 3;

    public static final String[] sCalendarsColors = new String[] {
            "#d75f64", "#de5d88",
            "#fe85ab", "#ec7b58", "#f5511e",
            "#ef6c00", "#ecad4c", "#f6bf26",
            "#e3c541", "#b4b74c", "#66b965",
            "#32b67a", "#4cb5ab", "#4cb7c5",
            "#4cb5de", "#5a8cdd", "#485dd1",
            "#6d7dd7", "#936bd9", "#bb5fcb",
            "#90509b", "#a1877e", "#a1a1a1",
            "#8fa3ad",
    };

    /**
     * Same 24 entries as sCalendarsColors except at index 22; this array, not sCalendarsColors,
     * feeds sCalendarsColorValues.
     */
    public static final String[] sCalendarsTunedColors = new String[]{
            "#d75f64", "#de5d88",
            "#fe85ab", "#ec7b58", "#f5511e",
            "#ef6c00", "#ecad4c", "#f6bf26",
            "#e3c541", "#b4b74c", "#66b965",
            "#32b67a", "#4cb5ab", "#4cb7c5",
            "#4cb5de", "#5a8cdd", "#485dd1",
            "#6d7dd7", "#936bd9", "#bb5fcb",
            "#90509b", "#a1877e", "#979797",
            "#8fa3ad",
    };

    public static final String[] sGoogleCalendarsProviderColors = new String[] {
            "#cca6ac", "#f691b2", "#f83a22",
            "#d06b64", "#fa573c", "#ff7537",
            "#ffad46", "#fad165", "#fbe983",
            "#b3dc6c", "#7bd148", "#92e1c0",
            "#42d692", "#16a765", "#9fe1e7",
            "#9fc6e7", "#4986e7", "#9a9cff",
            "#b99aff", "#a47ae2", "#cd74e6",
            "#ac725e", "#c2c2c2", "#cabdbf",
    };

    public static final String[] sGoogleCalendarsWebColors = new String[] {
            "#AD1457", "#D81A60", "#D50100",
            "#E77C74", "#F5511F", "#EF6C01",
            "#ED9300", "#F6BF27", "#E3C542",
            "#C0CA33", "#7DB343", "#32B67B",
            "#009788", "#0A8043", "#039BE6",
            "#4286F5", "#3F51B5", "#7986CB",
            "#B39DDB", "#9E69AF", "#8E24AA",
            "#795548", "#616161", "#A79B8D",
    };

    /**
     * 0xFF in the top byte makes each value fully opaque; the order must match the index constants
     * above.
     */
    public static final int[] sCalendarsDefaultColors = new int[] {
            0xFF0046AD,         // Samsung account
            0xFF736CF8,         // Reminder
            0xFFFF4133,         // Group calendars
            0xFF1D49C2,         // Samsung Wallet
    };

    public static final int[] sCalendarsDefaultColorsTuned = new int[] {
            0xFF2858C1,         // Samsung account
            0xFF6C75DC,         // Reminder
            0xFFEC6363,         // Group calendars
            0xFF1D49C2,         // Samsung Wallet
    };

    /**
     * Parsed at class load, so a malformed string would make Color.parseColor throw
     * IllegalArgumentException and class initialization would fail.
     */
    public static int[] sCalendarsColorValues = parseColors(sCalendarsTunedColors);
    /**
     * Each variant copies the 24 tuned colors and appends one default. For example,
     * sSamsungAccountColorValues[24] holds sCalendarsDefaultColorsTuned[0].
     */
    public static int[] sSamsungAccountColorValues =
            extendsArrayValue(sCalendarsColorValues, sCalendarsDefaultColorsTuned[0]);
    public static int[] sReminderColorValues =
            extendsArrayValue(sCalendarsColorValues, sCalendarsDefaultColorsTuned[1]);
    public static int[] sGroupCalendarColorValues =
            extendsArrayValue(sCalendarsColorValues, sCalendarsDefaultColorsTuned[2]);
    public static int[] sSamsungWalletColorValues =
            extendsArrayValue(sCalendarsColorValues, sCalendarsDefaultColorsTuned[3]);

    /**
     * Copies array and puts value at index array.length, leaving the input untouched; a null array
     * throws NullPointerException at array.length.
     */
    private static int[] extendsArrayValue(@NonNull int[] array, @ColorInt int value) {
        int[] temp = new int[array.length + 1];
        System.arraycopy(array, 0, temp, 0,  array.length);
        temp[array.length] = value;
        return temp;
    }

    /**
     * The output keeps the input's order and length; an empty input yields an empty array.
     */
    public static int[] parseColors(String[] hexadecimalColors) {
        int[] colors = new int[hexadecimalColors.length];
        for (int i = 0; i < hexadecimalColors.length; i++) {
            colors[i] = Color.parseColor(hexadecimalColors[i]);
        }
        return colors;
    }
}
