/*
 * Holds the settings used to filter complication choices for the four corner slots by whether the
 * watch is detached from its phone. The constructor samples detach state and LTE capability once,
 * so an instance reflects the moment it was built. Two candidate lists name complications by key,
 * and a helper tests whether a given name contains any key from a list.
 */
package com.samsung.android.watchfaces.basicdashboard;

import android.content.Context;

import com.samsung.android.watch.watchface.complication.PairAndDetachModeUtil;

import java.util.HashMap;
import java.util.Map;

public class BasicDashboardPairAndDetachSelectionFilter {
    private static final String TAG = BasicDashboardPairAndDetachSelectionFilter.class.getSimpleName();
    /**
     * The four corner slot keys; each has a default entry in DEFAULT_COMPLICATION_MAP.
     */
    private static final String[] SELECTION_COMPLICATION = {
            "complication-lt", "complication-rt", "complication-lb", "complication-rb",
    };
    /**
     * Maps each slot key to its own per-slot none value, filled once in the static block.
     */
    private static Map<String, String> DEFAULT_COMPLICATION_MAP = new HashMap<>();
    private final boolean isDetached;
    private final boolean isLte;

    static {
        DEFAULT_COMPLICATION_MAP.put("complication-lt", "tl_none");
        DEFAULT_COMPLICATION_MAP.put("complication-rt", "tr_none");
        DEFAULT_COMPLICATION_MAP.put("complication-lb", "bl_none");
        DEFAULT_COMPLICATION_MAP.put("complication-rb", "br_none");
    }

    /**
     * bixby, feel_like_temp and wind are written as literals because BasicDashboardConstants has
     * no constant for them.
     */
    private final static String[] CANDIDATE_COMPLICATION_FILTER = new String[] {
            "bixby",
            BasicDashboardConstants.COMPLICATION_MEDIA_CONTROLLER,
            BasicDashboardConstants.COMPLICATION_FOOD,
            BasicDashboardConstants.COMPLICATION_SLEEP,
            BasicDashboardConstants.COMPLICATION_TOGETHER,
            BasicDashboardConstants.COMPLICATION_WOMEN_HEALTH,
            BasicDashboardConstants.COMPLICATION_CHANCE_OF_RAIN,
            "feel_like_temp",
            BasicDashboardConstants.COMPLICATION_FINEDUST,
            BasicDashboardConstants.COMPLICATION_SUNRISE,
            BasicDashboardConstants.COMPLICATION_ULTRA_FINEDUST,
            BasicDashboardConstants.COMPLICATION_UV_INDEX,
            BasicDashboardConstants.COMPLICATION_WEATHER,
            "wind"
    };

    /**
     * A separate pair of keys: messages and call history.
     */
    private final static String[] CANDIDATE_COMPLICATION_FILTER_BT = new String[] {
            BasicDashboardConstants.COMPLICATION_MESSAGES,
            BasicDashboardConstants.COMPLICATION_CALL_HISTORY
    };

    public BasicDashboardPairAndDetachSelectionFilter(Context ctx) {
        // Read once, so later pairing changes are not seen by this instance.
        isDetached = PairAndDetachModeUtil.isPhoneDetached(ctx);
        isLte = PairAndDetachModeUtil.isLteModel();
    }

    /**
     * A substring test, not equality: the keyword "ultra_finedust" matches the entry "finedust". A
     * null array, a null keyword or an empty array gives false; the first hit returns true.
     */
    private boolean isArrayHasString(String[] array, String keyword) {
        if (array != null && keyword != null) {
            for (int i = 0; i < array.length; ++i) {
                if (keyword.contains(array[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
