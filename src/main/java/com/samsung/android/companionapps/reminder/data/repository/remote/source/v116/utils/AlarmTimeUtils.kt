/*
 * Converts between integer repeat settings (a repeat type plus a weekday bit mask) and recurrence
 * strings built with EventRecurrence, in both directions. makeRRule fills an EventRecurrence from
 * the type, the reminder time and the mask, expanding the mask through setWeekdaysRecurrence, and
 * returns its string form or an empty string. makeLegacyRepeat parses a string back, uses
 * isLegacySupport to reject rules the integer form cannot hold, and maps weekdays back with
 * convertWeekdays.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.utils

import android.text.TextUtils
import androidx.core.util.Pair
import com.samsung.android.companionapps.reminder.utils.Logger
import java.util.ArrayList
import java.util.Calendar

object AlarmTimeUtils {
    private const val TAG = "Util"
    /**
     * Repeat types accepted by makeRRule and returned by makeLegacyRepeat; any other value makes
     * makeRRule return an empty string.
     */
    private const val REPEAT_ONCE = 0
    private const val REPEAT_TIME_EVERY_DAY = 1
    private const val REPEAT_TIME_EVERY_WEEK = 2
    private const val REPEAT_TIME_EVERY_MONTH = 3
    private const val REPEAT_TIME_EVERY_YEAR = 4
    /**
     * Weekday bits, one hex digit per day from Saturday (lowest) to Sunday (highest), combined
     * with or; Monday plus Wednesday is 0x101000.
     */
    private const val REPEAT_FLAG_NONE = 0
    private const val REPEAT_FLAG_SAT = 0x1
    private const val REPEAT_FLAG_FRI = 0x10
    private const val REPEAT_FLAG_THU = 0x100
    private const val REPEAT_FLAG_WED = 0x1000
    private const val REPEAT_FLAG_TUE = 0x10000
    private const val REPEAT_FLAG_MON = 0x100000
    private const val REPEAT_FLAG_SUN = 0x1000000
    //Indexed by day of week, Sunday to Saturday
    private val REPEAT_DAYS = intArrayOf(REPEAT_FLAG_SUN, REPEAT_FLAG_MON, REPEAT_FLAG_TUE, REPEAT_FLAG_WED, REPEAT_FLAG_THU, REPEAT_FLAG_FRI, REPEAT_FLAG_SAT)

    /**
     * Returns an empty string for an unknown type, and for a one-time repeat with no weekday bits
     * or with only one. A negative count becomes 0 and until is always cleared; for the other four
     * types interval and count are kept as passed.
     */
    fun makeRRule(repeatType: Int, remindTime: Long, repeatWeekdays: Int, interval: Int, count: Int): String {
        val er = EventRecurrence()
        er.interval = interval
        er.count = if (count < 0) 0 else count
        er.until = null
        when (repeatType) {
            REPEAT_ONCE -> {
                if(repeatWeekdays <= REPEAT_FLAG_NONE) return ""

                er.interval = 1
                er.count = 1
                er.freq = EventRecurrence.WEEKLY
                setWeekdaysRecurrence(repeatWeekdays, er)

                // Several one-time weekdays become a weekly rule whose count is the number of
                // selected days, so each day fires once; Monday plus Wednesday gives byday MO, WE
                // and count 2.
                val dayCount = er.bydayCount
                if(dayCount == 1) return ""
                er.count = dayCount
            }
            REPEAT_TIME_EVERY_DAY -> {
                er.freq = EventRecurrence.DAILY
            }
            REPEAT_TIME_EVERY_WEEK -> {
                er.freq = EventRecurrence.WEEKLY
                if(repeatWeekdays > REPEAT_FLAG_NONE) {
                    setWeekdaysRecurrence(repeatWeekdays, er)
                }else{
                    // Without weekday bits the day comes from remindTime in the default time zone:
                    // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so a Tuesday gives 3 and
                    // REPEAT_DAYS[2], the Tuesday bit.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = remindTime
                    val weekDay = calendar.get(Calendar.DAY_OF_WEEK)
                    setWeekdaysRecurrence(REPEAT_DAYS[weekDay-1], er)
                }
            }
            REPEAT_TIME_EVERY_MONTH -> {
                er.freq = EventRecurrence.MONTHLY

                // Repeats on the day of month of remindTime in the default time zone; a reminder
                // on the 15th gives bymonthday [15].
                val bymonthday = IntArray(1)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = remindTime
                bymonthday[0] = calendar.get(Calendar.DAY_OF_MONTH)
                er.bymonthday = bymonthday
                er.bymonthdayCount = 1
            }
            REPEAT_TIME_EVERY_YEAR -> {
                er.freq = EventRecurrence.YEARLY

                // Same day-of-month rule as the monthly case; only the frequency differs.
                val bymonthday = IntArray(1)
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = remindTime
                bymonthday[0] = calendar.get(Calendar.DAY_OF_MONTH)
                er.bymonthday = bymonthday
                er.bymonthdayCount = 1
            }
            else -> {
                return ""
            }
        }

        return er.toString()
    }

    fun makeRRule(repeatType: Int, remindTime: Long, repeatWeekdays: Int): String {
        return makeRRule(repeatType, remindTime, repeatWeekdays, 1, 0)
    }

    /**
     * Inverse of setWeekdaysRecurrence: ors in the bit for each byday entry matching one of the
     * seven day constants and ignores other values; byday MO, WE gives 0x101000.
     */
    private fun convertWeekdays(er: EventRecurrence): Int {
        var resultFlag = REPEAT_FLAG_NONE
        for(byday in er.byday) {
            when (byday) {
                EventRecurrence.SU -> {
                    resultFlag = resultFlag or REPEAT_FLAG_SUN
                }
                EventRecurrence.MO -> {
                    resultFlag = resultFlag or REPEAT_FLAG_MON
                }
                EventRecurrence.TU -> {
                    resultFlag = resultFlag or REPEAT_FLAG_TUE
                }
                EventRecurrence.WE -> {
                    resultFlag = resultFlag or REPEAT_FLAG_WED
                }
                EventRecurrence.TH -> {
                    resultFlag = resultFlag or REPEAT_FLAG_THU
                }
                EventRecurrence.FR -> {
                    resultFlag = resultFlag or REPEAT_FLAG_FRI
                }
                EventRecurrence.SA -> {
                    resultFlag = resultFlag or REPEAT_FLAG_SAT
                }
            }
        }
        return resultFlag
    }

    /**
     * Accepts only a frequency of at least DAILY, no until, an interval of at most 1 and a count
     * of at most 1. Weekly rules may carry byday; other frequencies pass only without it.
     */
    private fun isLegacySupport(er: EventRecurrence): Boolean {
        if (er.freq < EventRecurrence.DAILY) {
            return false
        }
        if (er.until != null && er.until.isNotEmpty()) {
            return false
        }
        if (er.interval > 1) {
            return false
        }
        return er.count <= 1 && ((er.freq == EventRecurrence.WEEKLY) || er.byday == null || er.byday.isEmpty())
    }

    private fun setWeekdaysRecurrence(repeatWeekdays: Int, er: EventRecurrence) {
        // Tests the mask in Sunday-to-Saturday order; unselected days get 0 and are dropped by the
        // > 0 test below, so byday keeps that order, bydayCount equals the number of set bits, and
        // bydayNum is seven zeros.
        val nums = IntArray(7)
        val days = ArrayList<Int>()
        val bydays = intArrayOf(
            if ((REPEAT_DAYS[0] and repeatWeekdays) > 0) EventRecurrence.SU else 0,
            if ((REPEAT_DAYS[1] and repeatWeekdays) > 0) EventRecurrence.MO else 0,
            if ((REPEAT_DAYS[2] and repeatWeekdays) > 0) EventRecurrence.TU else 0,
            if ((REPEAT_DAYS[3] and repeatWeekdays) > 0) EventRecurrence.WE else 0,
            if ((REPEAT_DAYS[4] and repeatWeekdays) > 0) EventRecurrence.TH else 0,
            if ((REPEAT_DAYS[5] and repeatWeekdays) > 0) EventRecurrence.FR else 0,
            if ((REPEAT_DAYS[6] and repeatWeekdays) > 0) EventRecurrence.SA else 0
        )

        for (i in 0 until 7) {
            nums[i] = 0
            if (bydays[i] > 0) {
                days.add(bydays[i])
            }
        }

        er.byday = IntArray(days.size)
        for (i in days.indices) {
            er.byday[i] = days[i]
        }

        er.bydayNum = nums
        er.bydayCount = days.size
    }

    /**
     * Only soundType 1 maps to 17; every other value, including 0 and negatives, maps to 16.
     */
    fun getAlertTypeFromLegacy(soundType: Int): Int {
        return if (soundType == 1) {
            17
        } else {
            16
        }
    }

    /**
     * Returns a pair of repeat type and weekday mask, or null for a null or empty string, a rule
     * failing isLegacySupport, an unhandled frequency, or any exception from parsing or
     * conversion, which is logged.
     */
    fun makeLegacyRepeat(rRule: String?): Pair<Int, Int>? {
        if (TextUtils.isEmpty(rRule)) {
            return null
        }

        val er = EventRecurrence()
        try {
            er.parse(rRule)

            if (!isLegacySupport(er)) {
                return null
            }

            // The mask stays REPEAT_FLAG_NONE except for weekly rules.
            var repeatType = REPEAT_ONCE
            var repeatFlag = REPEAT_FLAG_NONE
            when (er.freq) {
                EventRecurrence.DAILY -> {
                    repeatType = REPEAT_TIME_EVERY_DAY
                }
                EventRecurrence.WEEKLY -> {
                    val byday = er.byday

                    // One weekday with count 1 is a one-time repeat; any other weekly rule repeats
                    // every week, so byday MO, WE with count 0 gives (REPEAT_TIME_EVERY_WEEK,
                    // 0x101000).
                    if (er.count == 1 && byday != null && byday.size == 1) {
                        repeatType = REPEAT_ONCE
                    } else {
                        repeatType = REPEAT_TIME_EVERY_WEEK
                    }
                    repeatFlag = convertWeekdays(er)
                }
                EventRecurrence.MONTHLY -> {
                    repeatType = REPEAT_TIME_EVERY_MONTH
                }
                EventRecurrence.YEARLY -> {
                    repeatType = REPEAT_TIME_EVERY_YEAR
                }
                else -> {
                    return null
                }
            }
            return Pair(repeatType, repeatFlag)
        } catch (e: Exception) {
            Logger.e("Util", "makeLegacyRepeat error " + e.message)
        }
        return null
    }
}
