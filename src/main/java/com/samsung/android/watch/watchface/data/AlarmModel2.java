/*
 * Keeps the next alarm's state and formats alarm times as text. onCreate attaches the ModelLoader
 * to a ContentChangeWatcher keyed "alarm". onInactive unregisters that watcher and onDestroy
 * detaches the loader, so both need onCreate to have run first. A trigger time marked pending goes
 * out as ALARM_TARGET on the next onHide.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

import java.util.Date;
import java.util.Locale;

public final class AlarmModel2 extends DataModel2 {
    public final ModelLoader loader;
    /**
     * When true, onHide dispatches triggerTime once and clears this flag.
     */
    public boolean pending = false;
    /** The next alarm's id, how its widget launches and whether it is the phone's, as loaded. */
    public int alarmId;
    public int widgetLaunchMode;
    public boolean isPhoneAlarm;
    public long triggerTime = 0;
    /**
     * Both start at -1, a value no real hour or minute takes.
     */
    public int lastHour = -1;
    public int lastMinute = -1;
    public boolean active = false;
    public ContentChangeWatcher alarmTimer = null;
    public SystemReadyMonitor monitor = null;

    /**
     * Rounds millis up to whole minutes and splits them into an hour count modulo 24 (tens) and
     * minutes (units). For example, 90,001 ms rounds to 2 minutes and gives "00:02". Exactly
     * 86,400,000 ms gives 1440 minutes; the hours wrap to 0 and are shown as "24:00".
     */
    public static String formatHourMinute(long millis) {
        // Round up to the next whole minute.
        long m = (millis / 60000L) + ((millis % 60000L == 0) ? 0 : 1);
        m *= 60000L;

        long l = m / 60000L;
        int units = (int)(l % 60);

        l /= 60;
        int tens = (int)(l % 24);

        // Past the first hour, an hour count that wraps to 0 is shown as 24.
        if (tens == 0 && 3600000L < m) {
            tens = 24;
        }

        return String.format(Locale.getDefault(), "%02d:%02d", tens, units);
    }

    /**
     * Clock time of millis in the default time zone and locale, with hours 01 to 12 and no AM/PM
     * marker.
     */
    public static String formatTime12(long millis) {
        return new SimpleDateFormat("hh:mm", Locale.getDefault())
                .format(new Date(millis));
    }

    /**
     * Same as formatTime12 but with hours 00 to 23.
     */
    public static String formatTime24(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(new Date(millis));
    }

    // True if target lies after millis and less than a day ahead of it.
    public static boolean isWithinDay(long millis, long target) {
        // A target of 0 or less gives false whatever millis is. Both bounds are exclusive, so a
        // target exactly one day ahead also gives false.
        if (0L < target) {
            long delta = target - millis;
            return delta > 0L && delta < 86400000L;
        }
        return false;
    }

    @Override
    public final void onCreate() {
        AppLog.info("ModelAlarm", "create");
        if (this.monitor == null) {
            this.monitor = new SystemReadyMonitor(this.context);
        }

        this.alarmTimer = new ContentChangeWatcher(this.context, "alarm", this.getExecutor());
        this.alarmTimer.addListener(this.loader);
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActive() {
    }

    @Override
    public final void onInactive() {
        if (this.alarmTimer.registered) {
            this.alarmTimer.unregister();
        }
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onHide() {
        if (this.pending) {
            this.pending = false;
            this.dispatch(new DataSourceKey(DataSourceType.ALARM_TARGET), new DataValue(this.triggerTime));
        }
    }

    @Override
    public final void onShow() {
    }

    @Override
    public final void onSuspend() {
        DateTimePatternGenerator.getInstance(Locale.getDefault());
    }

    @Override
    public final void onDestroy() {
        AppLog.info("ModelAlarm", "destroy");
        this.monitor = null;
        this.alarmTimer.removeListener(this.loader);
    }

    public AlarmModel2(Context context, String filter) {
        super(context, filter);
        DateTimePatternGenerator.getInstance(Locale.getDefault());
        this.loader = new ModelLoader(this, 0);
        this.monitor = null;
    }
}
