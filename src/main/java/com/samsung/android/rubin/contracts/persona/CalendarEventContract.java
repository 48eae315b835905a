/*
 * Defines one content URI, calendarEvent, built by appending calendar_event to the root held in
 * CalendarEventPatternUri.
 */
package com.samsung.android.rubin.contracts.persona;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class CalendarEventContract implements BaseColumns {
    public static final Uri calendarEvent = Uri.withAppendedPath(CalendarEventPatternUri.uri, "calendar_event");
}
