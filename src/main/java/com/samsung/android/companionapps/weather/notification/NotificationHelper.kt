package com.samsung.android.companionapps.weather.notification

import android.app.NotificationManager
import androidx.annotation.VisibleForTesting
import java.util.Calendar
import java.util.TimeZone

object NotificationHelper {
    /**
     * Only minute 0 of the last hour counts, so 05:00 through 12:00 qualify.
     */
    private val NOTIFY_TIME_AM = 5..12
    private val NOTIFY_TIME_PM = 18..22
    private val NOTIFY_TIME_ALL_DAY = 5..22 // upper bound is exclusive
    /**
     * HOUR_OF_DAY never reaches 24, so this covers 18:00 through 23:59.
     */
    private val NOTIFY_TIME_FOR_TOMORROW = 18..24 // upper bound is exclusive

    /**
     * A last time in the future gives a negative difference, so this also returns true. For
     * example, 30 minutes gives 1800000 < 3600000, which is true.
     */
    private fun gapInHour(cur:Long, last:Long):Boolean {
        val ONE_HOUR = 3600000L // 1H
        return cur - last < ONE_HOUR
    }

    private fun inAM(cal: Calendar): Boolean {
        return inHourRange(cal, NOTIFY_TIME_AM)
    }

    private fun inAllTime(cal: Calendar): Boolean {
        return inHourRange(cal, NOTIFY_TIME_ALL_DAY)
    }

    private fun inHourRange(cal: Calendar, hourRange: IntRange): Boolean {
        // Seconds are ignored. With 18..22, 22:00:59 passes and 22:01 fails.
        return cal.get(Calendar.HOUR_OF_DAY) in hourRange &&
                // To support Hour-bound exclusive
               (cal.get(Calendar.HOUR_OF_DAY) != hourRange.last || cal.get(Calendar.MINUTE) <= 0)
    }

    private fun inPM(cal: Calendar): Boolean {
        return inHourRange(cal, NOTIFY_TIME_PM)
    }

    private fun inTomorrowTime(cal: Calendar): Boolean {
        return inHourRange(cal, NOTIFY_TIME_FOR_TOMORROW)
    }

    /**
     * Allowed once an hour has passed, between 05:00 and 22:00.
     */
    fun canCustomizeEventNotify(lastTime: Long): Boolean {
        val current = getCurrent()
        val last = getTimeAt(lastTime)

        val gap = gapInHour(current.timeInMillis,last.timeInMillis)
        if(gap)
            return false
        else
            return inAllTime(current)
    }

    /**
     * Allows at most one notification per AM window and one per PM window each day, always at
     * least an hour apart.
     */
    fun canNotify(lastTime: Long): Boolean {
        val current = getCurrent()
        val last = getTimeAt(lastTime)
        // Either of two conditions having a return value true, will trigger notifying weather.
        // an AutoRefresh occurs on (AM) or (PM) on one time in each one of this two periods within one day
        val gap = gapInHour(current.timeInMillis,last.timeInMillis)
        if(gap) // if a refresh happened within the last hour
            return false
        else {
            // On a new day, the same-window checks are skipped because the last time belongs to
            // yesterday.
            if(!isFirstAutoRefreshOfDay(lastTime)) {
                // when a refresh happened on (AM):
                if (inAM(last) && inAM(current))
                    return false
                // when a refresh happened on (PM):
                if (inPM(last) && inPM(current))
                    return false
            }
            return inAM(current) || inPM(current)
        }
    }

    /* Helper functions */
    @VisibleForTesting fun getCurrent(): Calendar {
        val current = Calendar.getInstance()
        // Uses the default time zone. needForTomorrow overrides it afterwards.
        current.timeInMillis = System.currentTimeMillis()
        return current
    }

    @VisibleForTesting fun getTimeAt(millis: Long): Calendar {
        val lastTimeAt = Calendar.getInstance()
        // A zero timestamp becomes exactly one day ago. This passes the one-hour check and always
        // counts as a new day.
        lastTimeAt.timeInMillis =
            if(millis==0L) System.currentTimeMillis() - 86400000L // if never refreshed yet, assume a day before
            else millis
        return lastTimeAt
    }

    @JvmStatic
    fun getYearKey(cal: Calendar): Comparable<*>? = cal.get(Calendar.YEAR)

    @JvmStatic
    fun getDayOfYearKey(cal: Calendar): Comparable<*>? = cal.get(Calendar.DAY_OF_YEAR)

    /**
     * When refreshes across Day-bound, or Year-bound, return true
     */
    @VisibleForTesting fun isFirstAutoRefreshOfDay(lastTime: Long): Boolean {
        val last= getTimeAt(lastTime)
        val current = getCurrent()

        val keys = arrayOf<(Calendar) -> Comparable<*>?>(
            { getYearKey(it) }, { getDayOfYearKey(it) })  // Build lambda array

        // YEAR is checked so that equal day numbers in different years still count as a new day.
        keys.forEach { k ->
            if(compareValues(k(last),k(current))!=0) // across bound:
                return true                 // it is the first refresh of the day
        }
        return false

    }

    fun isNotificationExisted(manager: NotificationManager, id: Int): Boolean {
        // Returns on the first notification whose id matches.
        manager.activeNotifications.toList().forEach {
            if(id == it.id) return true
        }
        return false
    }

    fun needForTomorrow(timeZone: TimeZone): Boolean {
        val current = NotificationHelper.getCurrent()
        // Setting the zone after the millis makes HOUR_OF_DAY read in that zone.
        current.timeZone = timeZone
        return NotificationHelper.inTomorrowTime(current)
    }
}
