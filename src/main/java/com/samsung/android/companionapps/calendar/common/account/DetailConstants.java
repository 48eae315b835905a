/*
 * Holds shared constants: an annotation that groups three account-role numbers, and event color
 * palettes for several account kinds, each given as an int array and a matching string array.
 */
package com.samsung.android.companionapps.calendar.common.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DetailConstants {

    /**
     * SOURCE retention keeps this annotation out of the class files; it serves only for checks on
     * values 0, 1 and 2 at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ACCOUNT_TYPE {
        int IS_NORMAL_ACCOUNT = 0;
        int IS_OWNER_ACCOUNT = 1;
        int IS_ORGANIZER_ACCOUNT = 2;
    }

    /**
     * Each int array has the same length as its _TUNED string array (11, 11, 11 and 17 entries),
     * so an index that is valid in one is valid in its partner.
     */
    public static final int[] LOCAL_ACCOUNT_EVENT_COLOR = new int[]{
            -2350809, -30596, -36797, -18312, -16121,
            -7617718, -12134693, -5980676, -16537100, -6543440,
            -1973791
    };
    /**
     * Tuned entries are "#RRGGBB" strings with six hex digits and no alpha part.
     */
    public static final String[] LOCAL_ACCOUNT_EVENT_COLOR_TUNED = new String[]{
            "#D44246", "#F27199", "#F47F52", "#EA9E5A", "#FDCB04",
            "#8AB94C", "#63D0D2", "#81AAE8", "#69B5EC", "#9C27B0",
            "#A9A9A9"
    };
    public static final int[] GOOGLE_ACCOUNT_EVENT_COLOR = new int[]{
            -2350809, -30596, -18312, -272549, -8722497,
            -11421879, -12134693, -5980676, -11238163, -2380289,
            -1973791
    };
    public static final String[] GOOGLE_ACCOUNT_EVENT_COLOR_TUNED = new String[]{
            "#D44246", "#F27199", "#EA9E5A", "#FDCB06", "#5FC59D",
            "#69B055", "#63D0D2", "#81AAE8", "#4D7ADE", "#B093E6",
            "#A9A9A9"
    };
    public static final int[] SAMSUNG_ACCOUNT_EVENT_COLOR = new int[]{
            -2350553, -96132, -18312, -272548, -8722498,
            -11421879, -12069156, -5980675, -11237906, -2445826,
            -1973791
    };
    public static final String[] SAMSUNG_ACCOUNT_EVENT_COLOR_TUNED = new String[]{
            "#D44346", "#F17199", "#EA9E5A", "#FDCB05", "#5FC59E",
            "#69B055", "#64D0D3", "#81AAE7", "#4D7BDF", "#B193E7",
            "#A9A9A9"
    };
    /**
     * This group palette holds 17 entries against 11 in the others, so code that indexes a palette
     * must bound the index by that array's own length.
     */
    public static final int[] SAMSUNG_GROUP_ACCOUNT_EVENT_COLOR = new int[]{
            -2350553, -42169, -96132, -18312, -272548,
            -4865470, -11421879, -8722498, -12069156, -5980675,
            -11237906, -7774977, -2445826, -608332, -4155243,
            -4281459, -1973791
    };
    public static final String[] SAMSUNG_GROUP_ACCOUNT_EVENT_COLOR_TUNED = new String[]{
            "#D44346", "#F06643", "#F17199", "#EA9E5A", "#FDCB05",
            "#A7B42F", "#69B055", "#5FC59E", "#64D0D3", "#81AAE7",
            "#4D7BDF", "#756FCB", "#B193E7", "#E08C88", "#B37F6A",
            "#B19F98", "#A9A9A9"
    };
}
