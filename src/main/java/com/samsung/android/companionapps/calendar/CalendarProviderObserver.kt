/*
 * Watches the calendar provider and turns bursts of change notifications into one event sync. Each
 * onChange cancels any pending run on the main-thread handler and reposts it one second later.
 * When that delay passes quietly, runSync updates the cache database on a background coroutine and
 * sends a sync request when the update reports true.
 */
package com.samsung.android.companionapps.calendar

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.calendar.common.CLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarProviderObserver(private val context: Context)
    : ContentObserver(Handler(Looper.getMainLooper())) {
    companion object {
        private const val TAG = "ProviderObserver"

        @JvmStatic
        fun runSync(observer: CalendarProviderObserver) {
            CoroutineScope(Dispatchers.Default).launch {
                CLogger.i(TAG, "S] SyncData.")
                try {
                    val eventSynchronizer = EventSynchronizer.getInstance(observer.context)
                    if (eventSynchronizer.cacheDbUpdate()) {
                        eventSynchronizer.sendRequestSync()
                    }
                } catch (e: Exception) {
                    LogHelper.logWithCompanion(
                        "Exception on onChange : ",
                        e.message,
                        CLogger,
                        TAG
                    )
                } catch (e: Error) {
                    LogHelper.logWithCompanion(
                        "Error on onChange : ",
                        e.message,
                        CLogger,
                        TAG
                    )
                }
                CLogger.i(TAG, "F] SyncData.")
            }
        }
    }

    /**
     * This handler uses the main looper, like the one given to the superclass.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance is needed so that removeCallbacks can find and cancel the one
     * already posted.
     */
    private val runnable = Runnable { runSync(this) }

    // Debounces bursts of provider changes into a single sync one second after the last one.
    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        // For example, changes at 0, 400 and 900 ms leave only the last post, so the sync runs
        // once at about 1900 ms.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, 1000L)
    }
}
