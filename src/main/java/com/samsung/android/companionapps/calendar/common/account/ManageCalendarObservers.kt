/*
 * Keeps one ManageCalendarObservers per Context in a WeakHashMap, so code sharing a Context
 * reaches the same child-click observer. getInstance creates the holder on first use, and
 * removeInstance drops it and clears its observer. An entry also disappears once its Context is no
 * longer strongly reachable.
 */
package com.samsung.android.companionapps.calendar.common.account

import android.content.Context
import com.samsung.android.companionapps.calendar.common.rxbinding.CleanObserver
import java.util.Optional
import java.util.WeakHashMap

class ManageCalendarObservers {
    private var mCalendarChildClickedObserver: CleanObserver<CalendarChild>? = null

    private fun clear() {
        mCalendarChildClickedObserver = null
    }

    /**
     * Empty when no observer was set, or after removeInstance cleared this holder.
     */
    fun getCalendarChildClickedObserver(): Optional<CleanObserver<CalendarChild>> {
        return Optional.ofNullable(mCalendarChildClickedObserver)
    }

    fun setCalendarChildClickedObserver(calendarColorClickedObserver: CleanObserver<CalendarChild>?) {
        mCalendarChildClickedObserver = calendarColorClickedObserver
    }

    companion object {
        private val sInstances: WeakHashMap<Context, ManageCalendarObservers> =
            WeakHashMap<Context, ManageCalendarObservers>()

        @JvmStatic
        fun getInstance(context: Context?): ManageCalendarObservers? {
            // A null context yields null rather than a holder that nothing could find again.
            if (context == null) return null

            var instance: ManageCalendarObservers? = null
            // Lookup and insert happen under one lock, so two threads cannot create separate
            // holders for one Context.
            synchronized(sInstances) {
                instance = sInstances[context]
                if (instance == null) {
                    instance = ManageCalendarObservers()
                    sInstances.put(context, instance!!)
                }
            }
            return instance
        }

        @JvmStatic
        fun removeInstance(context: Context?) {
            if (context == null) return

            synchronized(sInstances) {
                val instance = sInstances.remove(context)
                // Clearing also detaches the observer from callers that still hold this removed
                // instance.
                if (instance != null) instance.clear()
            }
        }
    }
}
