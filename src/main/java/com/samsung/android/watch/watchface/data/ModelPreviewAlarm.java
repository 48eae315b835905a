package com.samsung.android.watch.watchface.data;

import android.content.Context;

import java.util.Calendar;

/** Preview alarm: the editor's preview shows an alarm set for 7:00 the next morning. */
public final class ModelPreviewAlarm extends ModelPreviewBase {
    public static final int PREVIEW_HOUR = 7;

    public ModelPreviewAlarm(Context context, String name) {
        super(context, name);
    }

    /** Epoch milliseconds of the next 7:00 in local time, always after now. */
    public long getNextAlarmTime() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, PREVIEW_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    @Override
    public void onActiveChanged(boolean active) {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public void onListenerRemoved(DataSourceType dataSourceType) {
    }
}
