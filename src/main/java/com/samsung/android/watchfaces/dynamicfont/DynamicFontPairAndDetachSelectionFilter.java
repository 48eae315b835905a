/*
 * Holds complication name filter lists for pair and detach handling. It also holds whether the
 * phone is detached and whether the device is an LTE model, both read once at construction.
 */
package com.samsung.android.watchfaces.dynamicfont;

import android.content.Context;

import com.samsung.android.watch.watchface.complication.PairAndDetachModeUtil;

public class DynamicFontPairAndDetachSelectionFilter {
    private static final String TAG = "DynamicFontPairAndDetachSelectionFilter";

    private static final String CANDIDATE_COMPLICATION_DEFAULT = "none";
    private static final String[] SELECTION_COMPLICATION = { "complication-left-edge", "complication-right-edge" };

    private static final String[] CANDIDATE_COMPLICATION_FILTER = {
        "bixby", "edge_calendar", "media_controller",
        "food", "sleep", "together", "women_health",
        "air_quality","chance_of_rain", "feel_like_temp", "finedust", "sunrise", "temperature","ultra_finedust","uv_index","weather","wind"
    };
    private static final String[] CANDIDATE_COMPLICATION_FILTER_BT = {
        "messages", "call_history"
   };

    private final boolean isDetached;
    private final boolean isLte;

    public DynamicFontPairAndDetachSelectionFilter(Context context) {
        this.isDetached = PairAndDetachModeUtil.isPhoneDetached(context);
        this.isLte = PairAndDetachModeUtil.isLteModel();
    }

    /**
     * Matches by substring, not equality, so a name like "weather_daily" matches "weather". A null
     * array or a null name gives false.
     */
    private boolean isArrayHasString(String[] filters, String test) {
        if (filters != null && test != null) {
            for (int i = 0; i < filters.length; ++i) {
                if (test.contains(filters[i])) return true;
            }
        }
        return false;
    }
}
