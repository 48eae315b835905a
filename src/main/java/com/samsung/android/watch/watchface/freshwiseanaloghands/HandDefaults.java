/*
 * Two fixed integer constants, named for the default hand colour sets.
 */
package com.samsung.android.watch.watchface.freshwiseanaloghands;

public abstract class HandDefaults {

    public static final int default_min_hour_hands_colors = 2130903097;
    public static final int default_second_hands_colors = 2130903098;

}
