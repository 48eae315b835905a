/*
 * Lists the preferred-places content URIs, each built by appending one segment to
 * PreferredPlacesUri.uri in the static initialiser.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class PlacesContract implements BaseColumns {
    public static final Uri places;
    public static final Uri placesAllConditions;
    public static final Uri placesTimeRange;
    public static final Uri placesTimeRangeWithWeektype;

    static {
        places = Uri.withAppendedPath(PreferredPlacesUri.uri, "places");
        placesAllConditions = Uri.withAppendedPath(PreferredPlacesUri.uri, "places_all_conditions");
        placesTimeRange = Uri.withAppendedPath(PreferredPlacesUri.uri, "places_time_range");
        // This URI is the only one here with the with_weektype suffix. It is a sibling of
        // places_time_range, not nested under it, because both are appended directly to the root.
        placesTimeRangeWithWeektype = Uri.withAppendedPath(PreferredPlacesUri.uri, "places_time_range_with_weektype");
    }
}
