/*
 * Maps duo color keys, the prefix duo_color_ followed by a number, to and from integer indexes.
 * Regular indexes cycle from 1 to 40. Index 41 is the tracker key, and tracker mode starts at key
 * 13.
 */
package com.samsung.android.watchfaces.simpleanalogue;

import unnamed.StringFormatter;

public class SimpleAnalogueDuoColorHelper {
    private static final String KEY_PREFIX = "duo_color_";
    private static final String TRACKER_KEY = "duo_color_" + 41;

    /**
     * Parses everything after the 10-character prefix, e.g. "duo_color_07" gives 7; a non-numeric
     * tail falls back to 1.
     */
    public static int getKeyIndex(String colorKey) {
        try {
            return Integer.parseInt(colorKey.substring(10));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    // duo_color_00 doesn't exist.
    public static int getNextKeyIndex(int keyIndex) {
        // Cycles 1 through 40: 12 gives 13, and 40 wraps to 1.
        return (keyIndex + 1 <= 40) ? keyIndex + 1 : 1;
    }

    public static String getKey(int keyIndex) {
        return StringFormatter.withPrefix(keyIndex, KEY_PREFIX);
    }

    /**
     * Orders the keys as tracker (41) first, then 39 and 40, then 1 upward; n = 5 gives
     * "duo_color_3". The number is written with Integer.toString, without padding.
     */
    public static String getNthKey(int n) {
        int i;
        switch (n) {
            case 0:
                i = 41;
                break;
            case 1:
                i = 39;
                break;
            case 2:
                i = 40;
                break;
            default:
                i = n - 2;
                break;
        }
        return KEY_PREFIX + Integer.toString(i);
    }

    public static boolean isTrackerColor(String colorKey) {
        return TRACKER_KEY.equals(colorKey);
    }

    public static String getTrackerColorStartKey() {
        return KEY_PREFIX + 13;
    }
}
