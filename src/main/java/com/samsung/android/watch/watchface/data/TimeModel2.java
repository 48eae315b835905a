/*
 * Turns a millisecond timestamp into a TimeSnapshot and sends, through dispatch, each derived
 * clock and calendar value whose inputs changed since the previous snapshot, from milliseconds up
 * to year and the AM/PM strings. In updateTime, the model named "default" first follows the system
 * default time zone; the method then sets the shared calendar, swaps in the new snapshot and
 * compares it field by field with the old one. The getters read timeState, so after the swap they
 * report the new time. A time-zone broadcast receiver is held only by the "default" model while it
 * is notifying and started, and the lifecycle callbacks register and release it together with the
 * observer and event listener. AM/PM labels are cached separately for AM and PM and dropped when
 * the default locale's country changes.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.content.IntentFilter;
import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;

import androidx.lifecycle.MutableLiveData;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.gallery.view.ObserverAdapter;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.util.EventDispatcher;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.StringFormatter;

public final class TimeModel2 extends DataModel2 {
    /**
     * Cached marker position: resetLocaleCacheIfChanged sets it to UNKNOWN and getAmPmPosition
     * resolves it to FIRST or LAST.
     */
    public ModelTime.AmpmPosition ampmPosition;
    /**
     * Country of the default locale when the AM/PM caches were last reset; it starts null, so the
     * first cache check always resets them.
     */
    public String country;
    /**
     * Day of month for each of the seven days of the current week, first day of the week at index
     * 0. The same array is both returned and dispatched, and it is overwritten in place when the
     * week changes.
     */
    public final int[] dayOfMonthCache;
    /**
     * Shared formatter bound to calendar; formatTime reuses it when given neither locale nor time
     * zone, applying a new pattern each time.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Start of the week, in UTC seconds, for which dayOfMonthCache was filled; it stays 0 until
     * the first fill.
     */
    public long cachedDayKey;
    public DateTimePatternGenerator patternGenerator;
    public final com.google.firebase.iid.h timeZoneReceiver;
    public final com.bumptech.glide.load.engine.I eventSource;
    /**
     * Shared calendar: updateTime sets it to each timestamp, applyTimeZone changes its zone, and
     * its first day of the week shapes getWeekDayDates.
     */
    public Calendar calendar;
    public final MutableLiveData updateSignal;
    public final ObserverAdapter observer;
    public final ListenerRef dispatchListener;
    /**
     * Latest snapshot: updateTime compares the new time against it and then replaces it, and the
     * getters read from it.
     */
    public TimeSnapshot timeState;
    /**
     * Prevents timeZoneReceiver from being registered or unregistered twice in a row.
     */
    public boolean receiverRegistered;
    /**
     * The AM/PM caches are indexed by timeState.amPm, 0 for AM and 1 for PM; a null slot means
     * that label has not been computed yet.
     */
    public String[] amPmLongStrings;
    public String[] amPmEnglishStrings;
    public String[] amPmShortStrings;
    public String[] amPmShortStrings2;
    static final String TAG = "ModelTime";
    /**
     * Sunday first, matching the index (day - 1) % 7 used by getDayNames.
     */
    public static final String[] SHORT_DAY_LETTERS;
    public static final String[] DAY_ABBREVIATIONS;

    static {
        SHORT_DAY_LETTERS = new String[]{"S", "M", "T", "W", "T", "F", "S"};
        DAY_ABBREVIATIONS = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    }

    public TimeModel2(Context context, String name) {
        super(context, name);
        // The initial snapshot is taken at construction, so the first updateTime only sends values
        // that differ from the time at that moment.
        this.timeState = new TimeSnapshot(this, Calendar.getInstance());
        this.amPmLongStrings = new String[2];
        this.amPmEnglishStrings = new String[2];
        this.amPmShortStrings = new String[2];
        this.amPmShortStrings2 = new String[2];
        this.dayOfMonthCache = new int[7];
        // Starts with an empty pattern; formatTime applies one before each use, and the calendar
        // is attached further down.
        this.dateFormat = new SimpleDateFormat("", Locale.getDefault());
        this.patternGenerator = DateTimePatternGenerator.getInstance(Locale.getDefault());
        this.receiverRegistered = false;
        this.timeZoneReceiver = new com.google.firebase.iid.h(this, 7);
        this.updateSignal = new MutableLiveData(Integer.valueOf(0));
        this.observer = new ObserverAdapter(this, 11);
        this.dispatchListener = new ListenerRef(this, 1);
        this.calendar = Calendar.getInstance();
        this.dateFormat.setCalendar(this.calendar);
        this.eventSource = new com.bumptech.glide.load.engine.I(context);
    }

    /**
     * Days from firstDay forward to dayOfWeek, 0 to 6 for inputs 1 to 7; Sunday (1) with Monday
     * (2) first gives -1, which wraps to 1 + 7 - 2 = 6.
     */
    public static int dayOfWeekDiff(int dayOfWeek, int firstDay) {
        int diff = dayOfWeek - firstDay;
        if (diff < 0) {
            return (dayOfWeek + 7) - firstDay;
        }
        return diff;
    }

    /**
     * Same wrapped day count as dayOfWeekDiff, converted to seconds; Sunday with Monday first
     * gives 6 * 86400 = 518400.
     */
    public static long dayOffsetSeconds(int dayOfWeek, int firstDay) {
        int diff = dayOfWeek - firstDay;
        if (diff < 0) {
            return ((diff + 7) * 86400000L) / 1000L;
        }
        return (diff * 86400000L) / 1000L;
    }

    /**
     * Returns seven day labels starting at firstDay (1 for Sunday up to 7). EXTRA_SHORT takes the
     * localized day resources when uppercase is set and the fixed letters otherwise; any other
     * pattern takes the localized three-letter uppercase resources or the fixed abbreviations.
     */
    public static String[] getDayNames(Context context, int firstDay, ModelTime.DayOfWeekPattern pattern, boolean uppercase) {
        String[] result = new String[7];
        String[] dayNames = new String[]{context.getString(StringIds.compl_day_sun), context.getString(StringIds.compl_day_mon), context.getString(StringIds.compl_day_tue), context.getString(StringIds.compl_day_wed), context.getString(StringIds.compl_day_thu), context.getString(StringIds.compl_day_fri), context.getString(StringIds.compl_day_sat)};
        String[] upperCaseNames = new String[]{context.getString(StringIds.compl_day_sun_uc_3), context.getString(StringIds.compl_day_mon_uc_3), context.getString(StringIds.compl_day_tue_uc_3), context.getString(StringIds.compl_day_wed_uc_3), context.getString(StringIds.compl_day_thu_uc_3), context.getString(StringIds.compl_day_fri_uc_3), context.getString(StringIds.compl_day_sat_uc_3)};
        String[] dayLetters = pattern == ModelTime.DayOfWeekPattern.EXTRA_SHORT ? (uppercase ? dayNames : SHORT_DAY_LETTERS) : (uppercase ? upperCaseNames : DAY_ABBREVIATIONS);
        int i = 0;
        for (int adjusted = firstDay; i < 7; adjusted++) {
            // With firstDay 2 the indices run 1 to 6 and then reach (8 - 1) % 7 = 0, so Sunday
            // ends the list.
            result[i] = dayLetters[(adjusted - 1) % 7];
            i++;
        }
        return result;
    }

    /**
     * Formats 09:00 and 21:00 with the marker pattern "a" in the given locale, so the label is
     * that locale's own text for morning or evening.
     */
    public static String getAmPmLabel(Locale locale, boolean isAm) {
        LocalTime morning = LocalTime.of(9, 0);
        LocalTime evening = LocalTime.of(21, 0);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("a");
        if (isAm) {
            return morning.format(formatter.withLocale(locale));
        }
        return evening.format(formatter.withLocale(locale));
    }

    public final int getHour24() {
        int hour = this.timeState.hourOfDay;
        // An hourOfDay of 24 is returned as 0, keeping the result within 0 to 23.
        return hour == 24 ? 0 : hour;
    }

    public final int getHour12() {
        int hour = this.timeState.hour12;
        // An hour12 of 0 is returned as 12, keeping the result within 1 to 12.
        return hour == 0 ? 12 : hour;
    }

    public final float getMinuteWithSeconds() {
        TimeSnapshot time = this.timeState;
        // Adds the seconds as a fraction of a minute: 30 minutes and 45 seconds give 30.75.
        return ((float)time.minute) + time.second / 60.0f;
    }

    public final float getSecondWithMillis() {
        TimeSnapshot time = this.timeState;
        // Adds the milliseconds as a fraction of a second: 10 seconds and 500 ms give 10.5.
        return ((float)time.second) + time.millisecond / 1000.0f;
    }

    /**
     * Seconds since local midnight, read through a fresh calendar in the default zone and
     * truncated: 13:30:15.750 is 48615750 ms, which gives 48615.
     */
    public final int getSecondsInDay() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(this.timeState.time);
        return (int)(cal.get(Calendar.MILLISECONDS_IN_DAY) / 1000.0f);
    }

    public final int[] getWeekDayDates() {
        Calendar cal = Calendar.getInstance();
        int dayOfWeek = this.timeState.dayOfWeek;
        // The first day of the week comes from the shared calendar, so it follows the default
        // locale in force when that calendar was created.
        int weekStartDay = this.calendar.getFirstDayOfWeek();
        // UTC seconds minus the seconds since midnight give the instant of today's midnight, and
        // subtracting the day offset moves that back to the first day of the week; for a Wednesday
        // in a Sunday-first week it steps back three days.
        long dayStart = (this.getUtcSeconds() - (long)this.getSecondsInDay()) - TimeModel2.dayOffsetSeconds(dayOfWeek, weekStartDay);
        // The key changes only when a new week starts, so within a week the cached array is
        // returned without any calendar work.
        if (this.cachedDayKey == dayStart) {
            return this.dayOfMonthCache;
        }
        this.cachedDayKey = dayStart;

        for (int i = 0; i < 7; ++i) {
            // Steps forward in whole 86400-second days from the week start; for a Sunday-first
            // week holding Tuesday the 2nd, right after a 31-day month, the result is [31, 1, 2,
            // 3, 4, 5, 6].
            cal.setTimeInMillis((dayStart + (long)i * 86400L) * 1000L);
            this.dayOfMonthCache[i] = cal.get(Calendar.DAY_OF_MONTH);
        }

        return this.dayOfMonthCache;
    }

    /**
     * With both locale and timeZone null, the shared formatter is reused in this model's zone.
     * Otherwise a new formatter and calendar are built for the given pair, and the shared
     * formatter is left unchanged.
     */
    public final String formatTime(long timestamp, String pattern, Locale locale, TimeZone timeZone) {
        if (timeZone == null && locale == null) {
            this.dateFormat.applyPattern(pattern);
            return this.dateFormat.format(new Date(timestamp));
        } else {
            SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
            format.setCalendar(Calendar.getInstance(timeZone, locale));
            return format.format(new Date(timestamp));
        }
    }

    public final long getUtcSeconds() {
        // Integer division drops the milliseconds.
        return this.timeState.timeMillis / 1000L;
    }

    /**
     * Year plus the elapsed part of the year, counted in twelfths by month and day: 16 March 2024
     * gives 2024 + (15 / 31 + 2) / 12, about 2024.207.
     */
    public final float getYearMonthDayFraction() {
        TimeSnapshot time = this.timeState;
        return ((time.dayOfMonth - 1) / (float)this.getDaysInMonth() + time.month - 1.0f) / 12.0f + time.year;
    }

    public final void registerTimeZoneReceiver() {
        // Only the model named "default" registers, and only while it is notifying and started;
        // the flag is set before the context registration call.
        if (!this.receiverRegistered) {
            String name = this.name;
            if (name.equals("default")) {
                boolean listenerActive = this.isNotifying();
                if (listenerActive && this.started) {
                    AppLog.log(TAG, "registerReceiver[" + name + "]");
                    this.receiverRegistered = true;
                    IntentFilter intentFilter = StringFormatter.newIntentFilter("android.intent.action.TIMEZONE_CHANGED");
                    // The receiver is registered with the context for the time-zone-changed
                    // broadcast alone.
                    this.context.registerReceiver(this.timeZoneReceiver, intentFilter);
                }
            }
        }
    }

    public final void applyTimeZone(TimeZone timeZone) {
        this.calendar.setTimeZone(timeZone);
        // The calendar is set on the formatter again so that later formatting follows the new
        // zone.
        this.dateFormat.setCalendar(this.calendar);
        String name = this.name;
        AppLog.log(TAG, "[" + name + "] timeZone:" + this.calendar.getTimeZone().getDisplayName());
    }

    public final void updateTimeZone(TimeZone tz) {
        this.applyTimeZone(tz);
        // Recomputes every value from the same timestamp in the new zone. checkTimeZone is false
        // so the default zone cannot override tz, which also means TIMEZONE itself is not sent
        // from here.
        this.updateTime(this.timeState.timeMillis, false);
    }

    public final void unregisterTimeZoneReceiver() {
        if (!this.receiverRegistered) {
            return;
        }
        String name = this.name;
        AppLog.log(TAG, "unregisterReceiver[" + name + "]");
        // Clearing the flag before the unregister call makes a repeated call return early.
        this.receiverRegistered = false;
        WatchUtils.unregisterReceiverSafely(this.context, this.timeZoneReceiver);
    }

    public final void updateTime(long timeMillis, boolean checkTimeZone) {
        String quote = this.name;
        int timeZoneChanged = 0;
        // Only the "default" model follows the system zone; any other model keeps the zone given
        // to it through updateTimeZone.
        if (checkTimeZone && quote.equals("default")) {
            TimeZone defTimeZone = TimeZone.getDefault();
            if (!this.calendar.getTimeZone().equals(defTimeZone)) {
                this.applyTimeZone(defTimeZone);
                timeZoneChanged = 1;
            }
        }

        this.calendar.setTimeInMillis(timeMillis);
        Calendar now = this.calendar;
        TimeSnapshot newTime = new TimeSnapshot(this, now);
        TimeSnapshot oldTime = this.timeState;
        // Each flag compares one field, or a group of fields, between the old and new snapshots. A
        // value built from two fields is sent again when either of them changes.
        int is24HourChanged = oldTime.is24Hour != newTime.is24Hour ? 1 : 0;
        int utcTimestampChanged = oldTime.timeMillis != newTime.timeMillis ? 1 : 0;
        int millisecondChanged = oldTime.millisecond != newTime.millisecond ? 1 : 0;
        int secondMillisecondChanged = ((oldTime.millisecond != newTime.millisecond) || (oldTime.second != newTime.second)) ? 1 : 0;
        int secondChanged = oldTime.second != newTime.second ? 1 : 0;
        int minuteSecondChanged = ((oldTime.minute != newTime.minute) || (oldTime.second != newTime.second)) ? 1 : 0;
        int minuteChanged = oldTime.minute != newTime.minute ? 1 : 0;
        int hourMinuteChanged = ((oldTime.hourOfDay != newTime.hourOfDay) || (oldTime.minute != newTime.minute)) ? 1 : 0;
        int hourChanged = oldTime.hourOfDay != newTime.hourOfDay ? 1 : 0;
        int dayHourChanged = ((oldTime.dayOfMonth != newTime.dayOfMonth) || (oldTime.hourOfDay != newTime.hourOfDay)) ? 1 : 0;
        int dayChanged = oldTime.dayOfMonth != newTime.dayOfMonth ? 1 : 0;
        // DAY_OF_WEEK is sent again whenever day, month or year changes, rather than by comparing
        // the weekday field.
        int dayOfWeekChanged = ((oldTime.dayOfMonth != newTime.dayOfMonth) || (oldTime.month != newTime.month) || (oldTime.year != newTime.year)) ? 1 : 0;
        int daysInMonthChanged = ((oldTime.month != newTime.month) || (oldTime.year != newTime.year)) ? 1 : 0;
        int monthDayChanged = ((oldTime.month != newTime.month) || (oldTime.dayOfMonth != newTime.dayOfMonth)) ? 1 : 0;
        int monthChanged = oldTime.month != newTime.month ? 1 : 0;
        int yearMonthDayChanged = ((oldTime.month != newTime.month) || (oldTime.year != newTime.year) || (oldTime.dayOfMonth != newTime.dayOfMonth)) ? 1 : 0;
        int yearMonthChanged = ((oldTime.month != newTime.month) || (oldTime.year != newTime.year)) ? 1 : 0;
        int yearChanged = oldTime.year != newTime.year ? 1 : 0;
        // DST state is also re-sent on every minute change
        int dstChanged = ((oldTime.usesDaylightTime != newTime.usesDaylightTime) || (oldTime.minute != newTime.minute)) ? 1 : 0;
        int ampmStateChanged = oldTime.amPm != newTime.amPm ? 1 : 0;
        // The snapshot is swapped in before any dispatch, so helpers such as getHour12 and
        // getDaysInMonth, used to build the values below, read the new time.
        this.timeState = newTime;

        // Logs the local hour, minute and zone ID only when hour or minute changes.
        if (hourMinuteChanged != 0) {
            StringBuilder log = new StringBuilder("[");
            log.append(quote).append("] now:").append(this.timeState.hourOfDay).append(":").append(this.timeState.minute).append(" (").append(this.calendar.getTimeZone().getID()).append(")");
            AppLog.log("ModelTime", log.toString());
        }
        if (timeZoneChanged != 0) {
            DataSourceKey timezoneKey = new DataSourceKey(DataSourceType.TIMEZONE);
            DataValue timezoneValue = new DataValue(this.calendar.getTimeZone().getDisplayName());
            dispatch(timezoneKey, timezoneValue);
        }
        if (is24HourChanged != 0) {
            DataSourceKey is24HourKey = new DataSourceKey(DataSourceType.IS_24HOUR_MODE);
            DataValue is24HourValue = new DataValue(this.timeState.is24Hour);
            dispatch(is24HourKey, is24HourValue);
        }
        if (millisecondChanged != 0) {
            DataSourceKey millisecondKey = new DataSourceKey(DataSourceType.MILLISECOND);
            DataValue millisecondValue = new DataValue(this.timeState.millisecond);
            dispatch(millisecondKey, millisecondValue);
        }
        if (secondMillisecondChanged != 0) {
            DataSourceKey secondMillisecondKey = new DataSourceKey(DataSourceType.SECOND_MILLISECOND);
            DataValue secondMillisecondValue = new DataValue(this.getSecondWithMillis());
            dispatch(secondMillisecondKey, secondMillisecondValue);
        }
        // SECONDS_IN_DAY has no flag of its own and is sent each time the timestamp changes.
        if (utcTimestampChanged != 0) {
            DataSourceKey utcTimestampKey = new DataSourceKey(DataSourceType.UTC_TIMESTAMP);
            DataValue utcTimestampValue = new DataValue(this.timeState.timeMillis);
            dispatch(utcTimestampKey, utcTimestampValue);

            DataSourceKey secondsInDayKey = new DataSourceKey(DataSourceType.SECONDS_IN_DAY);
            DataValue secondsInDayValue = new DataValue(this.getSecondsInDay());
            dispatch(secondsInDayKey, secondsInDayValue);
        }
        if (secondChanged != 0) {
            DataSourceKey secondKey = new DataSourceKey(DataSourceType.SECOND);
            DataValue secondValue = new DataValue(this.timeState.second);
            dispatch(secondKey, secondValue);
        }
        if (minuteChanged != 0) {
            DataSourceKey minuteKey = new DataSourceKey(DataSourceType.MINUTE);
            DataValue minuteValue = new DataValue(this.timeState.minute);
            dispatch(minuteKey, minuteValue);
        }
        if (minuteSecondChanged != 0) {
            DataSourceKey minuteSecondKey = new DataSourceKey(DataSourceType.MINUTE_SECOND);
            DataValue minuteSecondValue = new DataValue(this.getMinuteWithSeconds());
            dispatch(minuteSecondKey, minuteSecondValue);
        }
        // All four hour scales are sent when hourOfDay changes: 0 to 11 and 1 to 12 come from
        // hour12, while 0 to 23 and 1 to 24 come from hourOfDay.
        if (hourChanged != 0) {
            DataSourceKey hour0To11Key = new DataSourceKey(DataSourceType.HOUR_0_11);
            DataValue hour0To11Value = new DataValue(this.getHour0To11());
            dispatch(hour0To11Key, hour0To11Value);

            DataSourceKey hour1To12Key = new DataSourceKey(DataSourceType.HOUR_1_12);
            DataValue hour1To12Value = new DataValue(this.getHour12());
            dispatch(hour1To12Key, hour1To12Value);

            DataSourceKey hour0To23Key = new DataSourceKey(DataSourceType.HOUR_0_23);
            DataValue hour0To23Value = new DataValue(this.getHour24());
            dispatch(hour0To23Key, hour0To23Value);

            DataSourceKey hour1To24Key = new DataSourceKey(DataSourceType.HOUR_1_24);
            int hour1To24Int = this.timeState.hourOfDay;
            // HOUR_1_24 shows midnight as 24: an hourOfDay of 0 is sent as 24, and other hours are
            // sent unchanged.
            if (hour1To24Int == 0) {
                hour1To24Int = 24;
            }
            DataValue hour1To24Value = new DataValue(hour1To24Int);
            dispatch(hour1To24Key, hour1To24Value);
        }
        if (hourMinuteChanged != 0) {
            DataSourceKey hour0To11MinuteKey = new DataSourceKey(DataSourceType.HOUR_0_11_MINUTE);
            // Hour plus the minute fraction: at 14:45, with hour12 at 2, this gives 2.75; at 00:30
            // the HOUR_1_24_MINUTE value below is 24.5.
            float hour0To11Float = this.getHour0To11() + (this.timeState.minute / 60.0f);
            DataValue hour0To11MinuteValue = new DataValue(hour0To11Float);
            dispatch(hour0To11MinuteKey, hour0To11MinuteValue);

            DataSourceKey hour1To12MinuteKey = new DataSourceKey(DataSourceType.HOUR_1_12_MINUTE);
            float hour1To12Float = this.getHour12() + (this.timeState.minute / 60.0f);
            DataValue hour1To12MinuteValue = new DataValue(hour1To12Float);
            dispatch(hour1To12MinuteKey, hour1To12MinuteValue);

            DataSourceKey hour0To23MinuteKey = new DataSourceKey(DataSourceType.HOUR_0_23_MINUTE);
            float hour0To23Float = this.getHour24() + (this.timeState.minute / 60.0f);
            DataValue hour0To23MinuteValue = new DataValue(hour0To23Float);
            dispatch(hour0To23MinuteKey, hour0To23MinuteValue);

            DataSourceKey hour1To24MinuteKey = new DataSourceKey(DataSourceType.HOUR_1_24_MINUTE);
            int hour1To24MinuteInt = this.timeState.hourOfDay;
            if (hour1To24MinuteInt == 0) {
                hour1To24MinuteInt = 24;
            }
            float hour1To24Float = hour1To24MinuteInt + (this.timeState.minute / 60.0f);
            DataValue hour1To24MinuteValue = new DataValue(hour1To24Float);
            dispatch(hour1To24MinuteKey, hour1To24MinuteValue);
        }
        if (dayChanged != 0) {
            DataSourceKey dayKey = new DataSourceKey(DataSourceType.DAY);
            DataValue dayValue = new DataValue(this.timeState.dayOfMonth);
            dispatch(dayKey, dayValue);

            DataSourceKey day0To30Key = new DataSourceKey(DataSourceType.DAY_0_30);
            DataValue day0To30Value = new DataValue(this.timeState.dayOfMonth - 1);
            dispatch(day0To30Key, day0To30Value);

            DataSourceKey weekDayKey = new DataSourceKey(DataSourceType.THIS_WEEK_DAY);
            // The dates of the current week are sent along with the day; getWeekDayDates returns
            // the cached array unless the week changed.
            int[] weekDayDates = this.getWeekDayDates();
            DataValue weekDayValue = new DataValue(weekDayDates);
            dispatch(weekDayKey, weekDayValue);
        }
        if (dayHourChanged != 0) {
            DataSourceKey dayHourKey = new DataSourceKey(DataSourceType.DAY_HOUR);
            // Day of month plus the hour as a fraction of a day: 18:00 on the 5th gives 5.75, and
            // the zero-based variant below gives 4.75.
            float dayHourFloat = this.timeState.dayOfMonth + (this.getHour24() / 24.0f);
            DataValue dayHourValue = new DataValue(dayHourFloat);
            dispatch(dayHourKey, dayHourValue);

            DataSourceKey day0To30HourKey = new DataSourceKey(DataSourceType.DAY_0_30_HOUR);
            float day0To30HourFloat = this.timeState.dayOfMonth + (this.getHour24() / 24.0f) - 1.0f;
            DataValue day0To30HourValue = new DataValue(day0To30HourFloat);
            dispatch(day0To30HourKey, day0To30HourValue);
        }
        if (dayOfWeekChanged != 0) {
            DataSourceKey dayOfWeekKey = new DataSourceKey(DataSourceType.DAY_OF_WEEK);
            DataValue dayOfWeekValue = new DataValue(this.timeState.dayOfWeek);
            dispatch(dayOfWeekKey, dayOfWeekValue);
        }
        if (daysInMonthChanged != 0) {
            DataSourceKey daysInMonthKey = new DataSourceKey(DataSourceType.DAYS_IN_MONTH);
            DataValue daysInMonthValue = new DataValue(this.getDaysInMonth());
            dispatch(daysInMonthKey, daysInMonthValue);
        }
        if (monthChanged != 0) {
            DataSourceKey monthKey = new DataSourceKey(DataSourceType.MONTH);
            DataValue monthValue = new DataValue(this.timeState.month);
            dispatch(monthKey, monthValue);

            DataSourceKey month0To11Key = new DataSourceKey(DataSourceType.MONTH_0_11);
            DataValue month0To11Value = new DataValue(this.timeState.month - 1);
            dispatch(month0To11Key, month0To11Value);
        }
        if (monthDayChanged != 0) {
            DataSourceKey monthDayKey = new DataSourceKey(DataSourceType.MONTH_DAY);
            // Month (1 to 12) plus the elapsed part of the month: 15 February in a non-leap year
            // gives 2 + 14 / 28 = 2.5, and the zero-based variant gives 1.5.
            float monthDayFloat = this.timeState.month + ((this.timeState.dayOfMonth - 1) / (float)this.getDaysInMonth());
            DataValue monthDayValue = new DataValue(monthDayFloat);
            dispatch(monthDayKey, monthDayValue);

            DataSourceKey month0To11DayKey = new DataSourceKey(DataSourceType.MONTH_0_11_DAY);
            float month0To11DayFloat = this.timeState.month + ((this.timeState.dayOfMonth - 1) / (float)this.getDaysInMonth()) - 1.0f;
            DataValue month0To11DayValue = new DataValue(month0To11DayFloat);
            dispatch(month0To11DayKey, month0To11DayValue);
        }
        if (yearChanged != 0) {
            DataSourceKey yearKey = new DataSourceKey(DataSourceType.YEAR);
            DataValue yearValue = new DataValue(this.timeState.year);
            dispatch(yearKey, yearValue);
        }
        if (yearMonthChanged != 0) {
            DataSourceKey yearMonthKey = new DataSourceKey(DataSourceType.YEAR_MONTH);
            // July 2024 gives 2024 + 6 / 12 = 2024.5.
            float yearMonthFloat = this.timeState.year + (this.timeState.month - 1) / 12.0f;
            DataValue yearMonthValue = new DataValue(yearMonthFloat);
            dispatch(yearMonthKey, yearMonthValue);
        }
        if (yearMonthDayChanged != 0) {
            DataSourceKey yearMonthDayKey = new DataSourceKey(DataSourceType.YEAR_MONTH_DAY);
            DataValue yearMonthDayValue = new DataValue(this.getYearMonthDayFraction());
            dispatch(yearMonthDayKey, yearMonthDayValue);
        }
        if (dstChanged != 0) {
            DataSourceKey dstKey = new DataSourceKey(DataSourceType.IS_DST_ON);
            DataValue dstValue = new DataValue(this.timeState.usesDaylightTime);
            dispatch(dstKey, dstValue);
        }
        if (ampmStateChanged != 0) {
            DataSourceKey ampmStateKey = new DataSourceKey(DataSourceType.AMPM_STATE);
            DataValue ampmStateValue = new DataValue(this.timeState.amPm);
            dispatch(ampmStateKey, ampmStateValue);

            DataSourceKey ampmStringKey = new DataSourceKey(DataSourceType.AMPM_STRING);
            String ampmLong = this.getAmPmLong();
            DataValue ampmStringValue = new DataValue(ampmLong);
            dispatch(ampmStringKey, ampmStringValue);

            DataSourceKey ampmStringEngKey = new DataSourceKey(DataSourceType.AMPM_STRING_ENG);
            // As with the other AM/PM caches, the English cache is first cleared if the country
            // changed.
            this.resetLocaleCacheIfChanged();
            if (this.amPmEnglishStrings[this.timeState.amPm] == null) {
                boolean isAm = this.timeState.amPm == 0;
                Locale locale = Locale.US;
                // The English label always comes from Locale.US and is cached in its own AM or PM
                // slot.
                this.amPmEnglishStrings[this.timeState.amPm] = getAmPmLabel(locale, isAm);
            }
            String ampmEng = this.amPmEnglishStrings[this.timeState.amPm];
            DataValue ampmStringEngValue = new DataValue(ampmEng);
            dispatch(ampmStringEngKey, ampmStringEngValue);

            DataSourceKey ampmShortKey = new DataSourceKey(DataSourceType.AMPM_SHORT_STRING);
            String ampmShort = this.getAmPmShort();
            DataValue ampmShortValue = new DataValue(ampmShort);
            dispatch(ampmShortKey, ampmShortValue);

            DataSourceKey ampmShort2Key = new DataSourceKey(DataSourceType.AMPM_SHORT_STRING2);
            String ampmShort2 = this.getAmPmShort2();
            DataValue ampmShort2Value = new DataValue(ampmShort2);
            dispatch(ampmShort2Key, ampmShort2Value);
        }
    }

    @Override
    public final void onListenerAdded(DataSourceType sourceType) {

    }

    @Override
    public final void onActiveChanged(boolean active) {

    }

    @Override
    public final void onInactive() {
        this.unregisterTimeZoneReceiver();
    }

    @Override
    public final void onActive() {
        this.registerTimeZoneReceiver();
    }

    @Override
    public final void onCreate() {
        AppLog.log(TAG, "create [" + this.name + "]");
        this.registerTimeZoneReceiver();
        // observeForever keeps the observer attached in any lifecycle state until onDestroy
        // removes it.
        this.updateSignal.observeForever(this.observer);
        com.bumptech.glide.load.engine.I receiver = this.eventSource;
        EventDispatcher.acquire(receiver);
        ListenerRef listener = this.dispatchListener;
        ArrayList callbacks = ((EventDispatcher) receiver.c_3).items;
        // The listener is added only if it is not already present, so repeated onCreate calls
        // leave a single entry.
        if (!callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    @Override
    public final void onListenerRemoved(DataSourceType sourceType) {

    }

    @Override
    public final void onDestroy() {
        AppLog.log(TAG, "destroy [" + this.name + "]");
        // Undoes onCreate step by step: receiver, then observer, then listener, and last the
        // release that matches the acquire.
        this.unregisterTimeZoneReceiver();
        this.updateSignal.removeObserver(this.observer);
        ListenerRef listener = this.dispatchListener;
        com.bumptech.glide.load.engine.I receiver = this.eventSource;
        EventDispatcher dispatcher = (EventDispatcher) receiver.c_3;
        ArrayList callbacks = dispatcher.items;
        // indexOf gives -1 when the listener was never added, and the list is then left alone.
        int index = callbacks.indexOf(listener);
        if (index >= 0) {
            // While dispatching, the slot is cleared instead of shrinking the list
            if (dispatcher.ready) {
                callbacks.set(index, null);
            } else {
                callbacks.remove(index);
            }
        }
        EventDispatcher.release(receiver);
    }

    @Override
    public final void onShow() {
        // The receiver is released while the model is shown and taken again on hide.
        this.unregisterTimeZoneReceiver();
    }

    @Override
    public final void onHide() {
        boolean empty = this.listeners.isEmpty();
        // Registers again only when some listener exists; registerTimeZoneReceiver also checks the
        // name, isNotifying and started.
        if (!empty) {
            this.registerTimeZoneReceiver();
        }
    }

    @Override
    public final void onSuspend() {
        // Rebuilds the calendar, formatter and pattern generator from the current default zone and
        // locale. The AM/PM caches are kept and depend on resetLocaleCacheIfChanged to notice a
        // change.
        this.calendar = Calendar.getInstance(TimeZone.getDefault());
        this.dateFormat = new SimpleDateFormat("", Locale.getDefault());
        this.dateFormat.setCalendar(this.calendar);
        this.patternGenerator = DateTimePatternGenerator.getInstance(Locale.getDefault());
    }

    /**
     * Keyed on the country only, so changing the language within the same country keeps the cached
     * labels; the first call always clears them, since country starts null.
     */
    public final void resetLocaleCacheIfChanged() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if (!country.equals(this.country)) {
            this.ampmPosition = ModelTime.AmpmPosition.UNKNOWN;
            this.amPmLongStrings = new String[2];
            this.amPmEnglishStrings = new String[2];
            this.amPmShortStrings = new String[2];
            this.amPmShortStrings2 = new String[2];
            this.country = country;
        }
    }

    public final int getAmPmPosition() {
        boolean disableAmPm;
        boolean amFirst;
        Locale locale = Locale.getDefault();
        // The variable named country holds the language code, which the "ar" and "fa" checks test.
        String country = locale.getLanguage();
        boolean arabic = country.startsWith("ar");
        if (arabic) {
            disableAmPm = true;
        } else {
            boolean farsi = country.startsWith("fa");
            disableAmPm = farsi;
        }

        // For languages starting with "ar" or "fa" the position is fixed at 1 and never cached.
        if (disableAmPm) {
            String formatted = "locale[" + country + "] position[" + 1 + "]";
            AppLog.log(TAG, formatted);
            return 1;
        }

        // Clears a stale position after a country change; on first use this also turns the
        // initially null ampmPosition into UNKNOWN before the check below.
        this.resetLocaleCacheIfChanged();
        Locale locale2 = Locale.getDefault();
        DateTimePatternGenerator generator = DateTimePatternGenerator.getInstance(locale2);
        if (this.ampmPosition == ModelTime.AmpmPosition.UNKNOWN) {
            // A best pattern that starts with 'a' puts the marker before the time; for Hebrew ("he",
            // or "iw", the old code that Android's getLanguage returns) the meaning is inverted. The
            // result is cached until the country changes.
            String pattern = generator.getBestPattern("hmma");
            // A best pattern such as "a h:mm" gives FIRST and "h:mm a" gives LAST, with the choice
            // reversed for Hebrew.
            boolean startsWithA = pattern.startsWith("a");
            String newCountry = Locale.getDefault().getLanguage();
            boolean isHebrew = newCountry.startsWith("he") || newCountry.startsWith("iw");
            if (isHebrew) {
                amFirst = !startsWithA;
            } else {
                amFirst = startsWithA;
            }
            if (amFirst) {
                this.ampmPosition = ModelTime.AmpmPosition.FIRST;
            } else {
                this.ampmPosition = ModelTime.AmpmPosition.LAST;
            }
        }

        // Returns getValue of the cached FIRST or LAST, so while the country stays the same later
        // calls skip the pattern lookup.
        int value = this.ampmPosition.getValue();
        return value;
    }

    /**
     * Builds the short marker from the long label. Labels under three characters are kept as they
     * are; longer ones become a fixed pair of strings for "fa" languages and "AM" or "PM" for all
     * others, so a four-character long label of "a.m." becomes "AM".
     */
    public final String getAmPmShort() {
        this.resetLocaleCacheIfChanged();
        String amPmLong = this.amPmShortStrings[this.timeState.amPm];
        if (amPmLong != null) {
            return this.amPmShortStrings[this.timeState.amPm];
        }

        String amPmLong2 = this.getAmPmLong();
        this.amPmShortStrings[this.timeState.amPm] = amPmLong2;
        String currentShortString = this.amPmShortStrings[this.timeState.amPm];
        int length = currentShortString.length();
        if (length < 3) {
            return this.amPmShortStrings[this.timeState.amPm];
        }

        Locale locale = Locale.getDefault();
        String country = locale.getLanguage();
        boolean farsi = country.startsWith("fa");
        if (farsi) {
            if (this.timeState.amPm == 0) {
                this.amPmShortStrings[this.timeState.amPm] = "\u0642.\u0638";
                return this.amPmShortStrings[this.timeState.amPm];
            } else {
                this.amPmShortStrings[this.timeState.amPm] = "\u0628.\u0638";
                return this.amPmShortStrings[this.timeState.amPm];
            }
        }

        if (this.timeState.amPm == 0) {
            this.amPmShortStrings[this.timeState.amPm] = "AM";
            return this.amPmShortStrings[this.timeState.amPm];
        } else {
            this.amPmShortStrings[this.timeState.amPm] = "PM";
            return this.amPmShortStrings[this.timeState.amPm];
        }
    }

    public final String getAmPmShort2() {
        this.resetLocaleCacheIfChanged();
        String amPmLong = this.amPmShortStrings2[this.timeState.amPm];
        if (amPmLong == null) {
            Locale locale = Locale.getDefault();
            String country = locale.getLanguage();
            boolean arabic = country.startsWith("ar");
            // farsi is true for both "ar" and "fa" languages.
            boolean farsi;
            if (arabic) {
                farsi = true;
            } else {
                farsi = country.startsWith("fa");
            }

            // For "ar" and "fa" languages this fixed pair is used; all others share the
            // getAmPmShort result.
            if (farsi) {
                if (this.timeState.amPm == 0) {
                    this.amPmShortStrings2[this.timeState.amPm] = "AM";
                } else {
                    this.amPmShortStrings2[this.timeState.amPm] = "PM";
                }
            } else {
                String amPmShort = this.getAmPmShort();
                this.amPmShortStrings2[this.timeState.amPm] = amPmShort;
            }
        }

        return this.amPmShortStrings2[this.timeState.amPm];
    }

    /**
     * Caches the getAmPmLabel result for the default locale in the AM or PM slot until the country
     * changes.
     */
    public final String getAmPmLong() {
        this.resetLocaleCacheIfChanged();
        String amPmLong = this.amPmLongStrings[this.timeState.amPm];
        if (amPmLong != null) {
            return this.amPmLongStrings[this.timeState.amPm];
        }

        boolean isAm = this.timeState.amPm == 0;
        Locale locale = Locale.getDefault();
        String label = getAmPmLabel(locale, isAm);
        this.amPmLongStrings[this.timeState.amPm] = label;
        return this.amPmLongStrings[this.timeState.amPm];
    }

    /**
     * month is 1-based, with 2 for February; February follows the Gregorian leap rule, so 2024 and
     * 2000 give 29 and 1900 gives 28.
     */
    public final int getDaysInMonth() {
        int month = this.timeState.month;
        int daysInMonth;
        if (month != 2) {
            if (month != 4 && month != 6 && month != 9 && month != 11) {
                daysInMonth = 31;
            } else {
                daysInMonth = 30;
            }
        } else {
            int year = this.timeState.year;
            boolean isLeapYear = ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
            if (isLeapYear) {
                daysInMonth = 29;
            } else {
                daysInMonth = 28;
            }
        }

        return daysInMonth;
    }

    /**
     * An hour12 of 12 is returned as 0, giving 0 to 11; at 12:30 this method returns 0 and
     * getHour0To11WithMinutes returns 0.5.
     */
    public final int getHour0To11() {
        int hour = this.timeState.hour12;
        return hour == 12 ? 0 : hour;
    }

    public final float getHour0To11WithMinutes() {
        return this.getHour0To11() + this.timeState.minute / 60.0f;
    }
}
