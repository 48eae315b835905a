package com.samsung.android.watch.watchface.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Preview calendar: the editor's preview shows the next event at the start of the next hour, and
 * the week's events by day as the calendar model keeps them (none in the preview).
 */
public final class ModelPreviewCalendar extends ModelPreviewBase {
    public final ArrayList[] eventsByDay = new ArrayList[7];

    public ModelPreviewCalendar(Context context, String name) {
        super(context, name);
        for (int i = 0; i < this.eventsByDay.length; i++) {
            this.eventsByDay[i] = new ArrayList();
        }
    }

    /** Epoch milliseconds of the next full hour in local time. */
    public long getNextUpdateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        return calendar.getTimeInMillis();
    }
}
