package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import com.hadoopz.MyDroidLib.orm.core.AppLog;

public final class TimeModel extends ModelPreviewBase
{
    public final Calendar calendar;
    public final int[] dayOfMonths;
    public long lastDayKey;
    public final DataChangeListener listener;
    public TimeModel2 timeSource;

    public TimeModel(Context context, String name) {
        super(context, name);
        this.dayOfMonths = new int[7];
        this.lastDayKey = 0L;
        this.timeSource = null;
        // Kind 0 makes this listener reset the calendar when YEAR_MONTH changes.
        this.listener = new DataChangeListener(this, 0);
        this.calendar = Calendar.getInstance();
    }

    /** Sets the calendar to the fixed preview time 10:08:30 on the 28th of the current month. */
    public static void setPreviewTime(Calendar calendar) {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fields 14, 13, 12, 11 and 5 are millisecond, second, minute, hour of day and day of
        // month.
        calendar.set(14, 0);
        calendar.set(13, 30);
        calendar.set(12, 8);
        calendar.set(11, 10);
        calendar.set(5, 28);
        // getTime forces the changed fields to be computed now.
        calendar.getTime();
    }

    public final int getDayOfWeek() {
        return this.calendar.get(7);
    }

    public final long getEpochSeconds() {
        return this.calendar.getTimeInMillis() / 1000L;
    }

    /**
     * Needs timeSource, so it is only valid between onCreate and onDestroy. For example, month 3
     * with 31 days adds (27/31 + 2) / 12, about 0.239, to year.
     */
    public final float getHandProgress() {
        TimeModel2 timeFormatter = this.timeSource;
        TimeSnapshot timeSnapshot = timeFormatter.timeState;
        return ((float)27 / timeFormatter.getDaysInMonth() + timeSnapshot.month - 1.0f) / 12.0f + timeSnapshot.year;
    }

    /**
     * The 12-hour field plus minutes as a fraction, e.g. 10:08 gives 10.133.
     */
    public final float getHourFloat() {
        int n = this.calendar.get(10);
        if (n == 12) {
            n = 0;
        }
        return (float)n + (float)this.getMinute() / 60.0f;
    }

    /**
     * Shows hour 0 of the 12-hour field as 12.
     */
    public final int getHour12() {
        int n = this.calendar.get(10);
        int n2 = n;
        if (n == 0) {
            n2 = 12;
        }
        return n2;
    }

    public final int getHour24() {
        int n = this.calendar.get(11);
        int n2 = n;
        if (n == 24) {
            n2 = 0;
        }
        return n2;
    }

    public final int getMinute() {
        return this.calendar.get(12);
    }

    /**
     * Adds half a minute to match the fixed 30 seconds of the preview time.
     */
    public final float getMinuteWithHalf() {
        return 30.0f / 60.0f + (float)this.getMinute();
    }

    /**
     * Always 30, the seconds of the preview time.
     */
    public final float getSecondFloat() {
        return 30.0f + 0.0f / 1000.0f;
    }

    /**
     * Field 21 is milliseconds into the local day, so this returns seconds since local midnight,
     * e.g. 10:08:30 gives 36510.
     */
    public final int getZoneOffsetSeconds() {
        return (int)((float)this.calendar.get(21) / 1000.0f);
    }

    /**
     * Preview time is set in the default zone first and the zone switched after, so the same
     * instant reads as that zone's local time.
     */
    public final void applyTimeZone(TimeZone timeZone) {
        TimeZone timeZone2 = TimeZone.getDefault();
        this.calendar.setTimeZone(timeZone2);
        setPreviewTime(this.calendar);
        this.calendar.setTimeZone(timeZone);
        AppLog.debug("TimeModel", "[" + this.name + "] timeZone:" + this.calendar.getTimeZone().getDisplayName());
    }

    /** Day of month for each day of the current week, recomputed only when the week start changes. */
    public final int[] getWeekDayDates() {
        Calendar instance = Calendar.getInstance(this.calendar.getTimeZone());
        // Epoch seconds minus seconds since midnight is today's local midnight; the TimeModel2
        // offset then moves it back to the week's first day.
        long weekStart = this.getEpochSeconds() - this.getZoneOffsetSeconds()
                - TimeModel2.dayOffsetSeconds(this.getDayOfWeek(), this.calendar.getFirstDayOfWeek());
        // The same array is returned every time and updated in place, so callers see later weeks'
        // dates.
        if (this.lastDayKey != weekStart) {
            this.lastDayKey = weekStart;
            for (int n = 0; n < 7; ++n) {
                instance.setTimeInMillis((n * 86400L + weekStart) * 1000L);
                this.dayOfMonths[n] = instance.get(5);
            }
        }
        return this.dayOfMonths;
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onCreate() {
        AppLog.debug("TimeModel", "create");
        // The listener is added to timeSource, so onDestroy must remove that same instance before
        // dropping the reference.
        this.timeSource = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, this.name);
        this.timeSource.addListener(DataSourceType.YEAR_MONTH, this.listener);
        TimeModel.setPreviewTime(this.calendar);
    }

    @Override
    public final void onDestroy() {
        AppLog.debug("TimeModel", "destroy");
        this.timeSource.removeListener(DataSourceType.YEAR_MONTH, this.listener);
        this.timeSource = null;
    }

    @Override
    public final void onHide() {
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onShow() {
    }
}
