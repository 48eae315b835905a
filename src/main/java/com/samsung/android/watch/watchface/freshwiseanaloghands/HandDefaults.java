package com.samsung.android.watch.watchface.freshwiseanaloghands;

import com.samsung.android.watch.watchface.R;

/**
 * The hand colour arrays that HandsColorStorage reads. The first commit held another build's
 * numbers (0x7f030039, 0x7f03003a), which are layouts in this build: the names are this build's.
 */
public abstract class HandDefaults {

    public static final int default_min_hour_hands_colors = R.array.default_min_hour_hands_colors;
    public static final int default_second_hands_colors = R.array.default_second_hands_colors;

}
