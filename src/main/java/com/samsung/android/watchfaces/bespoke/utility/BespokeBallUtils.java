/*
 * Maps a numeric id to a segment count and supplies the matching position and size tables. Each
 * size plus twice its position is 360, e.g. 30+300+30, so every segment is centered in a 360-wide
 * area.
 */
package com.samsung.android.watchfaces.bespoke.utility;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class BespokeBallUtils {

    private static final String TAG = BespokeBallUtils.class.getSimpleName();

    public static final int SEGMENT_COUNT_TEN = 10;
    public static final int SEGMENT_COUNT_SIX = 6;
    public static final int SEGMENT_COUNT_SIX_GRADIENT = 8;

    private static final int[] POSITION_X_TEN_SEG = {0, 30, 60, 100, 140};
    private static final int[] SIZE_TEN_SEG = {360, 300, 240, 160, 80};

    private static final int[] POSITION_X_SIX_SEG = {0, 52, 113};
    private static final int[] SIZE_SIX_SEG = {360, 256, 134};

    private BespokeBallUtils() {

    }

    public static int[] getPositionArray(int segmentCount) {
        // Any count other than 10, including 8, gets the six-segment tables.
        return segmentCount == SEGMENT_COUNT_TEN ? POSITION_X_TEN_SEG : POSITION_X_SIX_SEG;
    }

    public static int[] getSizeArray(int segmentCount) {
        return segmentCount == SEGMENT_COUNT_TEN ? SIZE_TEN_SEG : SIZE_SIX_SEG;
    }

    public static int getSegmentCountFromId(int id) {
        AppLog.log(TAG, "ID: " + id);
        // Ids 0 to 5 give 10, ids 7 to 38 give 6, and all others, such as 6, negatives or 39, give
        // 8.
        if (id < 0 || id > 5) {
            return id > 6 && id <= 38 ? SEGMENT_COUNT_SIX : SEGMENT_COUNT_SIX_GRADIENT;
        }
        return SEGMENT_COUNT_TEN;
    }
}
