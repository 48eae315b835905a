/*
 * Reads the home-zone city rows from the world clock content provider and passes them to
 * WCSyncronizer.syncData, either on demand through addCityData or when the provider reports a
 * change. init registers a single ContentObserver, kept in the companion object. Its onChange
 * snapshots the rows with getClockData and hands that snapshot to the sync half a second later.
 * getClockData turns each row into a CitySyncItem carrying its homezone id and a distinct
 * timestamp.
 */
package com.samsung.android.companionapps.worldclock.helper

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.samsung.android.companionapps.worldclock.Util.WCLogger
import com.samsung.android.companionapps.worldclock.sync.CitySyncItem
import com.samsung.android.companionapps.worldclock.sync.WCSyncronizer
import java.util.ArrayList

class WCDataHelper {

    companion object {
        private var TAG = "WCDataHelper"
        /**
         * Shared across init calls, so a later init can unregister the earlier observer and only
         * one stays registered.
         */
        private var observer: ContentObserver? = null
        private const val PROVIDER_AUTHORITY = "com.sec.android.provider.stri_s1_worldclock"
        private const val PROVIDER_PATH_HOMEZONE = "HOMEZONE"
        private val WCDATA_URI = Uri.parse("content://$PROVIDER_AUTHORITY/$PROVIDER_PATH_HOMEZONE/")

        fun init(context: Context?) {
            if (context?.contentResolver == null) {
                return
            }
            WCLogger.i(TAG, "set Observer")
            try {
                observer?.let { context.contentResolver.unregisterContentObserver(it) }
                val newObserver =
                    object : ContentObserver(Handler(Looper.getMainLooper())) { // run on UI thread
                        // Returning true lets onChange fire even for changes this app itself
                        // notified.
                        override fun deliverSelfNotifications(): Boolean {
                            return true
                        }

                        @SuppressLint("Range")
                        override fun onChange(selfChange: Boolean) {
                            WCLogger.i(TAG, "clock  city changed:  ")
                            // The rows are read as soon as the change arrives, on the main thread,
                            // and that list is what the delayed sync sends; a further change
                            // during the 500 ms wait triggers its own onChange.
                            val list = getClockData(context, System.currentTimeMillis())
                            val h = Handler()
                            h.postDelayed({
                                WCSyncronizer.syncData(context, list)
                            }, 500)
                        }
                    }
                observer = newObserver
                // notifyForDescendants is false, so only notifications for this exact HOMEZONE URI
                // are delivered.
                context.contentResolver.registerContentObserver(WCDATA_URI, false, newObserver)
            } catch (e: java.lang.Exception) {
                WCLogger.e(TAG, e.toString())
            }
        }

        fun addCityData(context: Context) {
            val list = getClockData(context, System.currentTimeMillis())
            WCSyncronizer.syncData(context, list)
        }

        fun getClockData(context: Context, timeStamp: Long): ArrayList<CitySyncItem> {
            var index: Int
            var count = 0
            val logItemList: ArrayList<CitySyncItem> = ArrayList()
            val cursor = context.contentResolver.query(WCDATA_URI, null, null, null, null)
            // A null cursor or a cursor with zero rows yields an empty list.
            if (cursor != null) {
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    do {
                        count += 1
                        index = cursor.getInt(cursor.getColumnIndex("homezone"))
                        WCLogger.i(TAG, "_homeZoneId: $index ")
                        WCLogger.i(TAG, "city:  " + cursor.getString(cursor.getColumnIndex("city")))
                        // Each item's timestamp is timeStamp plus its 1-based row position, e.g.
                        // timeStamp 1000 with three rows gives 1001, 1002 and 1003, so items from
                        // one read never share a timestamp.
                        val clockLog = CitySyncItem(index, timeStamp+count)
                        logItemList.add(clockLog)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            return logItemList
        }
    }
}
