/*
 * Snapshot of one moment: the constructor reads each field once from an ICU Calendar and records
 * whether the TimeModel2's context uses 24-hour format.
 */
package com.samsung.android.watch.watchface.data;

import android.icu.util.Calendar;
import android.text.format.DateFormat;

import java.util.Date;

public final class TimeSnapshot {
    public final int amPm;
    public final int dayOfMonth;
    public final int dayOfWeek;
    public final int hour12;
    public final int hourOfDay;
    public final boolean is24Hour;
    public final int millisecond;
    public final int minute;
    public final Date time;
    public final long timeMillis;
    public final int month;
    public final int second;
    public final boolean usesDaylightTime;
    public final int year;

    public TimeSnapshot(TimeModel2 timeFormatter, Calendar calendar) {
        this.time = calendar.getTime();
        this.is24Hour = DateFormat.is24HourFormat(timeFormatter.context);
        // Standard ICU Calendar field constants: 14 MILLISECOND, 13 SECOND and 12 MINUTE.
        this.millisecond = calendar.get(14);
        this.second = calendar.get(13);
        this.minute = calendar.get(12);
        // 10 is HOUR, which runs 0–11, so noon and midnight both give 0; 11 is HOUR_OF_DAY, which
        // runs 0–23.
        this.hour12 = calendar.get(10);
        this.hourOfDay = calendar.get(11);
        this.dayOfMonth = calendar.get(5);
        this.dayOfWeek = calendar.get(7);
        // MONTH (2) is zero-based, so January's 0 becomes 1.
        this.month = calendar.get(2) + 1;
        this.year = calendar.get(1);
        this.usesDaylightTime = calendar.getTimeZone().useDaylightTime();
        // 9 is AM_PM, which is 0 before noon and 1 after.
        this.amPm = calendar.get(9);
        this.timeMillis = calendar.getTimeInMillis();
    }
}
