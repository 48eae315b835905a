/*
 * Holds the parsed provider root that CalendarEventContract extends with its calendar_event path.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;

public abstract class CalendarEventPatternUri {
    public static final Uri uri = Uri.parse("content://com.samsung.android.rubin.persona.calendareventpattern");
}
