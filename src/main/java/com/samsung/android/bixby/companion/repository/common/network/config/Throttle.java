/*
 * Decides whether a fetch should go to the server, using two gates keyed by preference name and
 * key. The consecutive gate keeps last request times in an in-memory map and cancels repeats
 * within 1.5 seconds. The interval gate reads the last fetch time saved through PrefUtils and
 * cancels fetches made sooner than the per-preference minimum. Callers record a completed fetch
 * with writeFetchedTime, and the reset methods reopen either gate.
 */
package com.samsung.android.bixby.companion.repository.common.network.config;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.bixby.companion.di.Logger;
import com.samsung.android.bixby.companion.repository.common.utils.PrefUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Throttle {
    private static final String TAG = "Throttle";
    /**
     * All intervals are in milliseconds; for example, HOUR_3 is 10,800,000.
     */
    private static final long MIN_30 = 30 * 60 * 1000;
    private static final long HOUR_1 = 60 * 60 * 1000;
    private static final long HOUR_3 = 3 * HOUR_1;
    private static final long HOUR_6 = 6 * HOUR_1;
    private static final long HOUR_12 = 12 * HOUR_1;
    private static final long DAY_1 = 24 * HOUR_1;

    /**
     * Fixed after class initialization. A preference missing from this map gets a null interval
     * and is never held back by the interval gate.
     */
    private static final Map<String, Long> sIntervalMap;
    /**
     * A plain HashMap keyed preference_key. Every access goes through a synchronized static method
     * or a private helper called only from one, so all callers share the class lock.
     */
    private static final Map<String, Long> sConsecutiveMap;

    static {
        Map<String, Long> minIntervalMap = new HashMap<>();
        minIntervalMap.put("v_preference", HOUR_1);
        minIntervalMap.put("market_notice", HOUR_1);
        minIntervalMap.put("market_config", HOUR_6);
        minIntervalMap.put("market_section", HOUR_3);
        minIntervalMap.put("device_list", MIN_30);
        sIntervalMap = Collections.unmodifiableMap(minIntervalMap);

        sConsecutiveMap = new HashMap<>();
    }

    @VisibleForTesting
    public static Long getMinInterval(String preference) {
        return sIntervalMap.get(preference);
    }

    public static void resetFetchedTime(String preference, String key) {
        // Stores 0, so the next skipFetch sees a very large elapsed time and lets the fetch
        // through.
        PrefUtils.saveLong(preference, key + "_lastFetchedTime", 0L);
    }

    public synchronized static void resetRequestTime(String preference, String key) {
        sConsecutiveMap.remove(preference + "_" + key);
    }

    public synchronized static void resetRequestTimeAll() {
        sConsecutiveMap.clear();
    }

    public static boolean shouldFetchFromServer(String preference, String key, Boolean forced) {
        Logger.d(TAG, "shouldSkipFetchFromServer : "+preference + "," + key);
        return shouldFetchFromServerConsecutiveForced(preference, key, forced, false);
    }

    public static boolean shouldFetchFromServerConsecutiveForced(String preference, String key,
            Boolean forced, Boolean forcedConsecutive) {
        // The consecutive gate runs first and records the request time when it passes, even if the
        // interval gate then cancels. When forcedConsecutive is true, no time is recorded. A null
        // forced or forcedConsecutive throws NullPointerException on unboxing.
        if (!forcedConsecutive && skipConsecutiveCall(preference, key)) {
            Logger.i(TAG, key + " canceled.");
            return false;
        }
        if (!forced && skipFetch(preference, key)) {
            Logger.i(TAG, key + " request canceled.");
            return false;
        }

        return true;
    }

    /**
     * Cancels a request made within 1.5 seconds of the previous one for the same key.
     *
     * @return true if it's canceled.
     */
    public synchronized static boolean skipConsecutiveCall(String preference, String key) {
        long reqTimeDiff = System.currentTimeMillis() - getLastRequestTime(preference, key);
        // For example, a last request at 10,000 and now at 11,000 gives 1,000, which cancels
        // without updating the stored time, so a call at 12,000 gives 2,000 and passes. A negative
        // gap from a clock change passes, and an unknown key reads as 0 and passes.
        if (reqTimeDiff < 1500L && reqTimeDiff >= 0) {
            Logger.d(TAG, "Consecutive call for " + key + " canceled !!");
            return true;
        } else {
            writeRequestTime(preference, key);
            return false;
        }
    }

    /**
     * @return If it is true, this call should be canceled.
     */
    @VisibleForTesting
    public synchronized static boolean skipFetch(String preference, String key) {
        Long minInterval = getMinInterval(preference);
        Logger.d(TAG, "MinInterval : " + minInterval);
        if (minInterval == null) return false;

        long lastFetchedTime = PrefUtils.getLong(preference, key + "_lastFetchedTime");
        Logger.d(TAG, "Last fetched : " + lastFetchedTime);

        long timeDiff = System.currentTimeMillis() - lastFetchedTime;
        // For example, market_section fetched one hour ago gives 3,600,000, which is below
        // 10,800,000, so the call is skipped. A stored time in the future gives a negative gap and
        // is allowed.
        return timeDiff < minInterval && timeDiff >= 0;
    }

    public static void writeFetchedTime(String preference, String key) {
        // skipFetch measures from the time stored here, so the interval gate only moves forward
        // when this is called.
        PrefUtils.saveLong(preference, key + "_lastFetchedTime", System.currentTimeMillis());
    }

    private static long getLastRequestTime(String preference, String key) {
        Long time = sConsecutiveMap.get(preference + "_" + key);
        if (time != null) {
            return time;
        }
        return 0L;
    }

    private static void writeRequestTime(String preference, String key) {
        sConsecutiveMap.put(preference + "_" + key, System.currentTimeMillis());
    }

    public static class ConsecutiveFetchCanceledException extends RuntimeException {
        public ConsecutiveFetchCanceledException(String s) {
            super(s);
        }
    }
}
