/*
 * Finds the newest timestamp in a list of entries by a linear scan, returning 0 when the list is
 * empty.
 */
package com.samsung.android.companionapps.blockednumber.data;

import androidx.annotation.NonNull;

import java.util.List;

public class NumberDataUtil {

    @NonNull
    public static long getLastSyncTimeStamp(List<NumberData> blockedNumberDataList) {
        // Starting at 0 means non-positive timestamps never win; for timestamps 5, 9 and 3 the
        // loop keeps 9.
        long lastTimestamp = 0L;
        for (NumberData data : blockedNumberDataList) {
            long timestamp = data.getTimestamp();
            if (timestamp > lastTimestamp) {
                lastTimestamp = timestamp;
            }
        }
        return lastTimestamp;
    }
}
