/*
 * Exposes one content URI that adds the commuting_pattern_info segment to the
 * CommutingPatternUri.uri provider root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CommutingPatternInfoContract implements BaseColumns {
    public static final Uri commutingPatternInfo = Uri.withAppendedPath(CommutingPatternUri.uri, "commuting_pattern_info");
}
