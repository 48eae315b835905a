/*
 * Converts a stylize background candidate id into the season name used in background image paths.
 */
package com.samsung.android.watchfaces.flowergarden;

import com.samsung.android.watchfaces.util.WFLog;

public class FlowerGardenUtil {
    private static final String TAG = "FlowerGardenUtil";


    private static final String XML_SEASON_CANDIDATE_PREFIX = "bg_";

    private FlowerGardenUtil() {
    }

    /**
     * bg_autumn yields autumn; null, or any value without the bg_ prefix, is logged and yields an
     * empty string.
     */
    public static String getSeasonName(String seasonInXml) {
        if (seasonInXml != null && seasonInXml.startsWith(XML_SEASON_CANDIDATE_PREFIX)) {
            return seasonInXml.substring(XML_SEASON_CANDIDATE_PREFIX.length());
        } else {
            WFLog.e(TAG, "getSeasonName: seasonInXml = [" + seasonInXml + "]");
            return "";
        }
    }

}
