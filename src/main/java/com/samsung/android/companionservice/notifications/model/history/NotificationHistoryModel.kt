/*
 * Stores received notifications in a Room database and keeps in-memory views for the last
 * connected node. mostRecent holds the latest entry per package, mostFrequent the counts per
 * package, and allHistories the day's cache. init must run first. It opens the database and starts
 * the single HandlerThread to which nearly all database work is posted, so that work runs in
 * order. Inserts and removals end in updateHistories, which rebuilds the views and broadcasts
 * HISTORY_UPDATED. The call from setLastConnectedNode instead prunes old rows. deInit stops the
 * thread and destroys the database instance.
 */
package com.samsung.android.companionservice.notifications.model.history

import android.content.Context
import android.database.Cursor
import android.os.Handler
import android.os.HandlerThread
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.notifications.define.data.ReceivedNotificationCount
import com.samsung.android.companionservice.notifications.model.NotificationBaseModel
import com.samsung.android.companionservice.notifications.model.common.utils.notifyHistoryUpdated
import com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryRoomDatabase
import com.samsung.android.companionservice.notifications.utils.log.NSLog
import kotlin.math.abs

class NotificationHistoryModel(private val context: Context) : NotificationBaseModel {
    private val TAG = "NotificationHistoryModel"

    private lateinit var database: NotificationHistoryRoomDatabase
    private lateinit var handlerThread: HandlerThread
    private lateinit var handler: Handler

    // notifications received until the last day
    private var allHistories: ArrayList<ReceivedNotification> = ArrayList()

    // notifications received until the last week
    var mostRecent: ArrayList<ReceivedNotification> = ArrayList()
        private set

    // numbers of the notifications by packages, received until the last week
    var mostFrequent: ArrayList<ReceivedNotificationCount> = ArrayList()
        private set

    private var lastConnectedNodeId = ""

    /**
     * Reads the packageName and notificationTotalCount columns into a list. A null cursor, zero
     * rows or any error gives an empty or partial list, and the cursor is always closed.
     */
    private fun convertToReceivedNotificationCount(cursor: Cursor?): ArrayList<ReceivedNotificationCount> {
        val data = ArrayList<ReceivedNotificationCount>()
        cursor?.let {
            try {
                if (it.count > 0) {
                    if (it.moveToFirst()) {
                        do {
                            val packageName = it.getString(it.getColumnIndex("packageName"))
                            val count = it.getInt(it.getColumnIndex("notificationTotalCount"))
                            data.add(ReceivedNotificationCount(packageName, count))
                        } while (it.moveToNext())
                    }
                }
            } catch (e: Exception) {
                NSLog.w(TAG, "convertToReceivedNotificationCount", e.message)
            } finally {
                it.close()
            }
        }
        return data
    }

    /**
     * quit() discards tasks still queued on the thread. Only mostRecent is cleared here.
     */
    override fun deInit() {
        mostRecent.clear()
        handlerThread.quit()
        NotificationHistoryRoomDatabase.destroyInstance()
    }

    /**
     * Returns the cache as it is now and queues action 0 to refresh it. The first call therefore
     * returns an empty list, and refreshed data shows only on a later call.
     */
    fun getAllHistories(): ArrayList<ReceivedNotification> {
        handler.post(ModelRunnable(this, 0))
        return allHistories
    }

    fun getTheLatestHistory(): ReceivedNotification? {
        // Runs on the caller's thread, unlike the other database queries here.
        return database.dao().getTheLatestHistory()
    }

    override fun init(): NotificationBaseModel {
        // The !! throws if the database cannot be obtained. The lateinit fields below throw if any
        // other method runs before init.
        database = NotificationHistoryRoomDatabase.getInstance(context)!!
        handlerThread = HandlerThread("HistoryDatabaseThread")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        return this
    }

    @Synchronized
    fun insertReceivedNotification(data: ReceivedNotification) {
        // The lock only covers posting. The lookup and insert run later on the handler thread.
        if(data.isValid()) {
            handler.post {
                try {
                    val last = database.dao().getLastHistory(data.packageName)
                    // With no earlier row, prevTime is 0, so any timestamp of 1000 or more passes.
                    // For example, a previous row at 10000 and a new one at 10800 differ by 800,
                    // so the new one is skipped; one at 11000 is stored. Because of abs, an older
                    // timestamp within a second is skipped as well.
                    val prevTime = if (last == null) 0L else last.timestamp

                    // Skip the notification if it arrived within a second of the previous one
                    if (abs(data.timestamp - prevTime) >= 1000) {
                        NSLog.v(TAG, "insertReceivedNotification", data.toString())
                        database.dao().insert(data)
                        updateHistories()
                    }
                } catch (e: Exception) {
                    NSLog.w(TAG, "insertReceivedNotification", e.message)
                }
            }
        } else {
            NSLog.e(TAG, "insertReceivedNotification", "Invalid data. $data")
        }
    }

    fun removeNotSyncedHistories() {
        handler.post(ModelRunnable(this, 1))
    }

    fun removePackageHistories(packageName: String) {
        handler.post {
            NSLog.v(TAG, "removePackageHistories", "packageName: $packageName")
            // Removal is limited to lastConnectedNodeId. There is no try/catch here, so a DAO
            // exception is thrown on the handler thread.
            database.dao().removePackageHistories(lastConnectedNodeId, packageName)
            updateHistories()
        }
    }

    fun requestToUpdateHistory() {
        // The refresh is only queued, so the HISTORY_UPDATED broadcast follows later.
        updateHistories()
    }

    fun setLastConnectedNode(nodeId: String) {
        // The field is set before the refresh is queued, so the queued task reads the new node id.
        lastConnectedNodeId = nodeId
        updateHistories(true)
    }

    // refresh the cached histories; on init also remove old histories, otherwise notify the update
    private fun updateHistories(fromInit: Boolean = false) {
        handler.post {
            val nowTime = System.currentTimeMillis()

            // 604800000 ms is 7 days.
            val startTimeWeekly = nowTime - 604800000 // last week
            try {
                database.dao().removeNotSyncedHistories(lastConnectedNodeId, System.currentTimeMillis())

                val fullList = database.dao().getAllHistories(lastConnectedNodeId, startTimeWeekly)
                val mostRecentList = ArrayList<ReceivedNotification>()

                // collect most recent histories for each package
                if (!fullList.isNullOrEmpty()) {
                    // HashSet.add is true only the first time a name is seen, so the filter keeps
                    // the first row per package in DAO order. Rows A1, B1, A2 give A1, B1.
                    val packageNames = HashSet<String?>()
                    mostRecentList.addAll(fullList.filter {
                        packageNames.add(it.packageName)
                    })
                }
                // A fresh list is assigned rather than clearing the old one, so a list handed out
                // earlier is not altered. If a query throws, the previous mostRecent stays.
                mostRecent = ArrayList()
                if (mostRecentList.isNotEmpty()) {
                    NSLog.d(TAG, "updateHistories", "last: ${mostRecentList[0]}")
                    for (histories in mostRecentList) {
                        mostRecent.add(histories)
                    }
                }
            } catch (e: Exception) {
                NSLog.w(TAG, "updateHistories", e.message)
            }

            try{
                val reconstructData = ArrayList<ReceivedNotificationCount>()

                // collect count of histories for each package
                reconstructData.addAll(
                    convertToReceivedNotificationCount(
                        database.dao().getMostFrequent(lastConnectedNodeId, startTimeWeekly)
                    )
                )

                // add most frequently received packages into most frequent list.
                mostFrequent = ArrayList()

                for (packageHistories in reconstructData) {
                    mostFrequent.add(packageHistories)
                }
            }catch (e: Exception) {
                NSLog.w(TAG, "updateHistories", e.message)
            }
            // The day cache is reloaded only if it has been loaded before. getAllHistories queues
            // action 0, which runs after this task finishes.
            if (!allHistories.isEmpty()) {
                allHistories = ArrayList()
                allHistories.addAll(getAllHistories())
            }
            if (fromInit) {
                try {
                    // This is also seven days before nowTime, the same cutoff as the weekly views.
                    val startTimeMonthly = nowTime - 604800000 // last week
                    database.dao().removeOldHistory(startTimeMonthly)
                } catch (e: Exception) {
                    NSLog.w(TAG, "updateHistories", e.message)
                }
            } else {
                // Only refreshes not started by setLastConnectedNode broadcast the update.
                notifyHistoryUpdated(context)
            }
        }
    }

    companion object {
        /** The day's histories are read into the cache (ModelRunnable action 0). */
        @JvmStatic
        fun runPrimaryAction(model: NotificationHistoryModel) {
            with(model) {
                val nowTime = System.currentTimeMillis()
                try {
                    // 86400000 ms is 24 hours.
                    val startTimePeriod = nowTime - 86400000 // last day
                    database.dao().removeNotSyncedHistories(lastConnectedNodeId, System.currentTimeMillis())
                    val result = database.dao().getAllHistories(lastConnectedNodeId, startTimePeriod)
                    // A null or empty result keeps the previous cache contents.
                    if (!result.isNullOrEmpty()) {
                        allHistories.clear()
                        allHistories.addAll(result)
                    }
                } catch (e: Exception) {
                    NSLog.w(TAG, "getAllHistories", e.message)
                }
            }
        }

        /** Histories the watch never got are dropped (ModelRunnable's other actions). */
        @JvmStatic
        fun runDefaultAction(model: NotificationHistoryModel) {
            with(model) {
                // There is no try/catch here, so a DAO exception is thrown on the handler thread.
                database.dao().removeNotSyncedHistories(lastConnectedNodeId, System.currentTimeMillis())
            }
        }
    }
}
