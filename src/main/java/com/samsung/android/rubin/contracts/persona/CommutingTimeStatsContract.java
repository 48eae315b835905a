/*
 * Exposes the commuting_time_stats content URI, a sibling of commuting_pattern_info under the same
 * CommutingPatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CommutingTimeStatsContract implements BaseColumns {
    public static final Uri commutingTimeStats = Uri.withAppendedPath(CommutingPatternUri.uri, "commuting_time_stats");
}
