/*
 * Parses a free-form date string into year, month and day integers. Digits of any script are first
 * normalized to ASCII, each run of digits becomes one number, and the runs are combined, with
 * packed forms such as 1225 or 20241225 split arithmetically. A missing month, and a missing year
 * on request, come from the current UTC date.
 */
package com.samsung.android.companionapps.contacts.ui.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.trusted.c;

import com.samsung.android.companionapps.contacts.utils.SaContactB2LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    private static final String TAG = "DateUtil";
    public static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

    /**
     * Positions in the list returned by convertDateStringToInteger.
     */
    public @interface ParseDateIndex {
        public static final int DAY = 2;
        public static final int MONTH = 1;
        public static final int YEAR = 0;
    }

    @Nullable
    public static ArrayList<Integer> convertDateStringToInteger(@NonNull String dateStr, boolean needYear) {
        ArrayList<Integer> arrayList = new ArrayList();
        // neutralCode flags whether the loop is inside a digit run and code accumulates that run,
        // so "12/25" splits into 12 and 25.
        int neutralCode = 0;
        int code = 0;
        // Split the string into runs of decimal digits.
        for (char c : convertNumericValues(dateStr).toCharArray()) {
            if (c >= '0' && c <= '9') {
                code = (code * 10) + (c - '0');
                neutralCode = 1;
            } else if (neutralCode != 0) {
                arrayList.add(Integer.valueOf(code));
                neutralCode = 0;
                code = 0;
            }
        }
        if (neutralCode != 0) {
            arrayList.add(Integer.valueOf(code));
        }
        SaContactB2LogUtil.secI(TAG, "date after split: " + arrayList);
        Calendar calendar = Calendar.getInstance(UTC_TIMEZONE, Locale.US);
        int year = 0;
        // When the string supplies no month, the current month of the UTC date is used, counted
        // from 1 like the parsed months.
        int month = calendar.get(2) + 1;
        // A string with no digits gives null rather than a list.
        if (arrayList.isEmpty()) {
            SaContactB2LogUtil.secE(TAG, "Can't parse date string");
            return null;
        }
        int intValue = ((Integer) c.a(1, arrayList)).intValue();
        // A day above 31 is read as packed digits: 1225 gives month 12, day 25, and 20241225 gives
        // 202412, which exceeds 12 and splits into year 2024, month 12.
        if (intValue > 31) {
            month = intValue / 100;
            intValue %= 100;
            if (month > 12) {
                year = month / 100;
                month = month % 100;
            }
        }
        // A second run replaces any month derived above and is split the same way when above 12.
        if (arrayList.size() >= 2) {
            month = ((Integer) c.a(2, arrayList)).intValue();
            if (month > 12) {
                year = month / 100;
                month %= 100;
            }
        }
        if (arrayList.size() >= 3) {
            year = ((Integer) c.a(3, arrayList)).intValue();
        }
        // Year stays 0 when none was found and needYear is false.
        if (year == 0 && needYear) {
            year = calendar.get(1);
        }
        ArrayList<Integer> datePart = new ArrayList<>();
        datePart.add(0, Integer.valueOf(year));
        datePart.add(1, Integer.valueOf(month));
        datePart.add(2, Integer.valueOf(intValue));
        return datePart;
    }

    /**
     * Character.isDigit accepts digits of other scripts and getNumericValue appends their value,
     * so an Arabic-Indic three becomes "3" while separators pass through.
     */
    public static String convertNumericValues(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(Character.getNumericValue(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
