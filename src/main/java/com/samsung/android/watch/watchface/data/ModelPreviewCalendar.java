package com.samsung.android.watch.watchface.data;

import android.content.Context;

import java.util.Calendar;

/** Preview calendar: the editor's preview shows the next event at the start of the next hour. */
public final class ModelPreviewCalendar extends ModelPreviewBase {
    public ModelPreviewCalendar(Context context, String name) {
        super(context, name);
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
