/*
 * Registers one CalendarProviderObserver on the calendar provider URI and unregisters it again. An
 * atomic flag records whether an observer is registered, and a lock serializes the register and
 * unregister steps.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import android.database.ContentObserver
import android.provider.CalendarContract
import com.samsung.android.companionapps.calendar.common.CLogger
import java.util.concurrent.atomic.AtomicBoolean

object CalendarObserver {
    private const val TAG = "CalendarObserver"
    private val lock = Object()
    private var observerRegistered = AtomicBoolean(false)
    private lateinit var calendarObserver: ContentObserver

    fun registerCalendarObserver(context: Context) {
        // This check runs before the lock is taken, so it is the fast path for repeated calls.
        if (observerRegistered.get()) {
            CLogger.i(TAG, "Already calendar observer registered.")
            return
        }
        synchronized(lock) {
            try {
                calendarObserver = CalendarProviderObserver(context)
                // notifyForDescendants is true, so changes to any URI under the calendar authority
                // trigger the observer.
                context.contentResolver.registerContentObserver(CalendarContract.CONTENT_URI, true, calendarObserver)
                // The flag is set only after registration succeeds. A failed attempt leaves it
                // false so a later call can retry.
                observerRegistered.set(true)
                CLogger.i(TAG, "Calendar observer registered.")
            } catch (e: Exception) {
                CLogger.i(TAG, "Exception on register calendar observer : ${e.message}")
            }
        }
    }

    fun unregisterCalendarObserver(context: Context) {
        synchronized(lock) {
            try {
                // If register never succeeded, calendarObserver is uninitialized. The access then
                // throws, the exception is logged, and the flag is left unchanged.
                context.contentResolver.unregisterContentObserver(calendarObserver)
                observerRegistered.set(false)
                CLogger.i(TAG, "Calendar observer unregistered.")
            } catch (e: Exception) {
                CLogger.i(TAG, "Exception on unregister calendar observer : ${e.message}")
            }
        }
    }
}
