package com.samsung.android.companionapps.contacts.ui.util

import android.content.Context
import android.text.format.DateUtils
import java.util.Calendar

/**
 * Turns a date into the two texts the medical info screens show: index 0 is the numeric date in
 * the locale's order, index 1 the same date with the month spelled out, for accessibility.
 */
object DateToStringConverter {

    /**
     * dateStr is a stored birth date as DateUtil reads it; an empty or unreadable one gives two
     * empty texts. A date with no year is shown without one.
     */
    fun getDateFormatString(context: Context?, dateStr: String?): Array<String> {
        val parts = dateStr?.takeIf { it.isNotBlank() }?.let { DateUtil.convertDateStringToInteger(it, false) }
            ?: return arrayOf("", "")
        val year = parts[DateUtil.ParseDateIndex.YEAR]
        return getDateFormatString(context, year, parts[DateUtil.ParseDateIndex.MONTH] - 1, parts[DateUtil.ParseDateIndex.DAY], year != 0)
    }

    /** month is 0-based, as in Calendar. */
    fun getDateFormatString(context: Context?, year: Int, month: Int, day: Int, withYear: Boolean): Array<String> {
        context ?: return arrayOf("", "")
        val millis = Calendar.getInstance(DateUtil.UTC_TIMEZONE).run {
            clear()
            set(year, month, day)
            timeInMillis
        }
        val flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_UTC or
            if (withYear) DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_NO_YEAR
        return arrayOf(
            DateUtils.formatDateTime(context, millis, flags or DateUtils.FORMAT_NUMERIC_DATE),
            DateUtils.formatDateTime(context, millis, flags),
        )
    }
}
