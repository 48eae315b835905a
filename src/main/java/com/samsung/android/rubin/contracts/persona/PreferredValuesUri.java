/*
 * Provider root that each ValuesContract URI extends by one segment.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class PreferredValuesUri {
	public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.preferredvalues");
}
