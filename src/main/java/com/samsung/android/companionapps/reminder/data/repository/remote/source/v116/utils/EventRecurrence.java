package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A recurrence rule (the RRULE of RFC 5545) as the reminder's repeat settings use it: frequency,
 * interval, count, until, weekdays (with their optional ordinals) and days of the month. parse()
 * reads the text form and toString() writes it.
 */
public class EventRecurrence {
    // Frequencies, finest first, so that a coarser frequency compares greater.
    public static final int SECONDLY = 1;
    public static final int MINUTELY = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int WEEKLY = 5;
    public static final int MONTHLY = 6;
    public static final int YEARLY = 7;

    // Weekdays, one bit each; zero means no day.
    public static final int SU = 0x10000;
    public static final int MO = 0x20000;
    public static final int TU = 0x40000;
    public static final int WE = 0x80000;
    public static final int TH = 0x100000;
    public static final int FR = 0x200000;
    public static final int SA = 0x400000;

    private static final String[] FREQ_NAMES =
            {"SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    private static final String[] DAY_NAMES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    private static final int[] DAYS = {SU, MO, TU, WE, TH, FR, SA};

    public int freq;
    public String until;
    public int count;
    public int interval;
    public int[] byday;
    public int[] bydayNum;
    public int bydayCount;
    public int[] bymonthday;
    public int bymonthdayCount;

    /** Reads a rule such as "FREQ=WEEKLY;COUNT=2;BYDAY=MO,WE"; an unknown or bad part throws. */
    public void parse(String rule) {
        freq = 0;
        until = null;
        count = 0;
        interval = 0;
        byday = null;
        bydayNum = null;
        bydayCount = 0;
        bymonthday = null;
        bymonthdayCount = 0;
        String text = rule.toUpperCase();
        if (text.startsWith("RRULE:")) {
            text = text.substring(6);
        }
        for (String part : text.split(";")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            if (eq < 1) {
                throw new IllegalArgumentException("bad part: " + part);
            }
            String name = part.substring(0, eq);
            String value = part.substring(eq + 1);
            switch (name) {
                case "FREQ":
                    freq = indexOf(FREQ_NAMES, value) + 1;
                    if (freq == 0) {
                        throw new IllegalArgumentException("bad FREQ: " + value);
                    }
                    break;
                case "UNTIL":
                    until = value;
                    break;
                case "COUNT":
                    count = Integer.parseInt(value);
                    break;
                case "INTERVAL":
                    interval = Integer.parseInt(value);
                    break;
                case "BYDAY":
                    parseByDay(value);
                    break;
                case "BYMONTHDAY":
                    String[] days = value.split(",");
                    bymonthday = new int[days.length];
                    for (int i = 0; i < days.length; i++) {
                        bymonthday[i] = Integer.parseInt(days[i]);
                    }
                    bymonthdayCount = days.length;
                    break;
                case "WKST":
                    break;
                default:
                    throw new IllegalArgumentException("unsupported part: " + name);
            }
        }
        if (freq == 0) {
            throw new IllegalArgumentException("no FREQ in " + rule);
        }
    }

    private void parseByDay(String value) {
        String[] items = value.split(",");
        byday = new int[items.length];
        bydayNum = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            String item = items[i];
            if (item.length() < 2) {
                throw new IllegalArgumentException("bad BYDAY: " + value);
            }
            int day = indexOf(DAY_NAMES, item.substring(item.length() - 2));
            if (day < 0) {
                throw new IllegalArgumentException("bad BYDAY: " + value);
            }
            String num = item.substring(0, item.length() - 2);
            byday[i] = DAYS[day];
            bydayNum[i] = num.isEmpty() ? 0 : Integer.parseInt(num.startsWith("+") ? num.substring(1) : num);
        }
        bydayCount = items.length;
    }

    private static int indexOf(String[] names, String value) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /** The rule's text; the interval is written only when it is above 1, its default. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FREQ=");
        sb.append(freq >= SECONDLY && freq <= YEARLY ? FREQ_NAMES[freq - 1] : "");
        if (until != null && !until.isEmpty()) {
            sb.append(";UNTIL=").append(until);
        }
        if (count > 0) {
            sb.append(";COUNT=").append(count);
        }
        if (interval > 1) {
            sb.append(";INTERVAL=").append(interval);
        }
        if (bydayCount > 0 && byday != null) {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < bydayCount; i++) {
                int num = bydayNum != null && i < bydayNum.length ? bydayNum[i] : 0;
                int day = indexOf(byday[i]);
                if (day >= 0) {
                    days.add((num != 0 ? Integer.toString(num) : "") + DAY_NAMES[day]);
                }
            }
            sb.append(";BYDAY=").append(String.join(",", days));
        }
        if (bymonthdayCount > 0 && bymonthday != null) {
            sb.append(";BYMONTHDAY=");
            for (int i = 0; i < bymonthdayCount; i++) {
                sb.append(i > 0 ? "," : "").append(bymonthday[i]);
            }
        }
        return sb.toString();
    }

    private static int indexOf(int day) {
        for (int i = 0; i < DAYS.length; i++) {
            if (DAYS[i] == day) {
                return i;
            }
        }
        return -1;
    }
}
