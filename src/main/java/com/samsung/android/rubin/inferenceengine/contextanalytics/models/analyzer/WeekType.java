/*
 * Models week filters (every day, weekdays, weekends or one specific day) and maps them to and
 * from java.util.Calendar day numbers, where Sunday is 1 and Saturday is 7. A timestamp goes
 * through getDayOfWeek(Calendar, long), which sets the calendar's time and reads DAY_OF_WEEK, and
 * then getDayOfWeek(int) turns that number into a constant. isSatisfied uses this path to test a
 * timestamp against a filter. The day arithmetic in getNextDay and getForwardDistanceInDays relies
 * on SUNDAY through SATURDAY being declared consecutively.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.models.analyzer;

import androidx.annotation.NonNull;

import java.util.Calendar;

public enum WeekType {
    ALL,
    WEEKDAY,
    WEEKEND,
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    UNKNOWN;

    /**
     * Uses a fresh Calendar in the default time zone, so the resulting day depends on the device's
     * zone.
     */
    public static WeekType getDayOfWeek(long timeInMillis) {
        return getDayOfWeek(Calendar.getInstance(), timeInMillis);
    }

    public boolean isSatisfied(long timeInMillis) {
        return isSatisfied(Calendar.getInstance(), timeInMillis);
    }

    public static WeekType getDayOfWeek(@NonNull Calendar calendar, long timeInMillis) {
        // Overwrites the caller's calendar time, and the calendar's own time zone decides the day.
        // Field 7 is Calendar.DAY_OF_WEEK.
        calendar.setTimeInMillis(timeInMillis);
        return getDayOfWeek(calendar.get(7));
    }

    public boolean isSatisfied(@NonNull Calendar calendar, long timeInMillis) {
        // ALL matches without touching the calendar. UNKNOWN falls to default and never matches.
        // Every other case overwrites the caller's calendar time.
        switch (this) {
            case ALL:
                return true;
            case WEEKDAY: {
                calendar.setTimeInMillis(timeInMillis);
                int calendarDay = calendar.get(7);
                // Neither Saturday (7) nor Sunday (1)
                return calendarDay != 7 && calendarDay != 1;
            }
            case WEEKEND: {
                calendar.setTimeInMillis(timeInMillis);
                int calendarDay = calendar.get(7);
                return calendarDay == 7 || calendarDay == 1;
            }
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                return WeekType.getDayOfWeek(calendar, timeInMillis) == this;
            default:
                return false;
        }
    }

    /**
     * Inverse of toJavaWeek. Any number outside 1 to 7 yields UNKNOWN.
     */
    public static WeekType getDayOfWeek(int calendarDay) {
        switch (calendarDay) {
            case 1:
                return WeekType.SUNDAY;
            case 2:
                return WeekType.MONDAY;
            case 3:
                return WeekType.TUESDAY;
            case 4:
                return WeekType.WEDNESDAY;
            case 5:
                return WeekType.THURSDAY;
            case 6:
                return WeekType.FRIDAY;
            case 7:
                return WeekType.SATURDAY;
            default:
                return WeekType.UNKNOWN;
        }
    }

    public static WeekType fromString(String str) {
        try {
            // valueOf needs the exact, case-sensitive constant name, so null or any other text
            // gives UNKNOWN.
            return valueOf(str);
        } catch (IllegalArgumentException | NullPointerException e) {
            return UNKNOWN;
        }
    }

    public static WeekType[] getAllDaysOfWeek() {
        // Lists Monday first, unlike the Sunday-first declaration order, and builds a new array on
        // each call.
        return new WeekType[]{MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY};
    }

    public static WeekType[] getAllWeekTypes() {
        // Excludes UNKNOWN and also lists the days Monday first.
        return new WeekType[]{ALL, WEEKDAY, WEEKEND, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY};
    }

    /**
     * Share of a seven-day week that the value covers: 5/7, 2/7 and 1/7, with UNKNOWN giving 0.
     */
    public double getDaysRatio() {
        switch (this) {
            case ALL:
                return 1.0d;
            case WEEKDAY:
                return 0.7142857142857143d;
            case WEEKEND:
                return 0.2857142857142857d;
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                return 0.14285714285714285d;
            default:
                return 0.0d;
        }
    }

    public int getForwardDistanceInDays(WeekType weekType) {
        // Counts days forward, wrapping past Saturday. For example, FRIDAY to MONDAY: Friday's
        // ordinal exceeds Monday's by 4, so the result is 7 - 4 = 3. The same day gives 0.
        if (ordinal() <= weekType.ordinal()) {
            return weekType.ordinal() - ordinal();
        }
        return 7 - Math.abs(weekType.ordinal() - ordinal());
    }

    @NonNull
    public WeekType getNextDay() throws IllegalArgumentException {
        if (!isDayOfWeek()) {
            throw new IllegalArgumentException("Use this method on weekdays only!!");
        } else if (this == SATURDAY) {
            return SUNDAY;
        } else {
            return values()[ordinal() + 1];
        }
    }

    public boolean isDayOfWeek() {
        switch (this) {
            case SUNDAY:
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
            case SATURDAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only single days count, so the group values WEEKDAY and WEEKEND return false here and in
     * isWeekend.
     */
    public boolean isWeekday() {
        switch (this) {
            case MONDAY:
            case TUESDAY:
            case WEDNESDAY:
            case THURSDAY:
            case FRIDAY:
                return true;
            default:
                return false;
        }
    }

    public boolean isWeekend() {
        switch (this) {
            case SUNDAY:
            case SATURDAY:
                return true;
            default:
                return false;
        }
    }

    /**
     * Non-day values give -1.
     */
    public int toJavaWeek() {
        switch (this) {
            case SUNDAY:
                return 1;
            case MONDAY:
                return 2;
            case TUESDAY:
                return 3;
            case WEDNESDAY:
                return 4;
            case THURSDAY:
                return 5;
            case FRIDAY:
                return 6;
            case SATURDAY:
                return 7;
            default:
                return -1;
        }
    }
}
