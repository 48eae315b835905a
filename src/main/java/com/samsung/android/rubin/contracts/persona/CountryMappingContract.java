/*
 * Exposes country_mapping as one more segment under the PlacePatternUri root.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CountryMappingContract implements BaseColumns {
    public static final Uri countryMapping = Uri.withAppendedPath(PlacePatternUri.uri, "country_mapping");
}
