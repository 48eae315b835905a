/*
 * Declares three queries, each returning an Observable that emits a list of CalendarChild entries:
 * calendars, cross-profile calendars and reminder categories.
 */
package com.samsung.android.companionapps.calendar.common.account.helper;

import androidx.annotation.NonNull;

import com.samsung.android.companionapps.calendar.common.account.CalendarChild;

import io.reactivex.Observable;

import java.util.List;

public interface CalendarsHelper {
    @NonNull
    Observable<List<CalendarChild>> queryCalendarList();

    @NonNull
    Observable<List<CalendarChild>> queryCrossProfileCalendar();

    @NonNull
    Observable<List<CalendarChild>> queryReminderCategoryList();
}
