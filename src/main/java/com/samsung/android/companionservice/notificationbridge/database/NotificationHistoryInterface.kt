/*
 * Records how many notifications each package receives and stores those counts in a Room database,
 * with an hourly breakdown that can be written to the log. insertReceivedNotificationHistory hands
 * each post to a background coroutine, which merges it into an in-memory per-package stack in
 * historyMap. The map is written out as one row per package and then cleared when more than ten
 * minutes have passed since the last write, when real-time sync mode is on, or when a dump is
 * requested. init must be called first, because both the database lookup and the insert path need
 * the stored context.
 */
package com.samsung.android.companionservice.notificationbridge.database

import android.content.Context
import android.database.Cursor
import androidx.annotation.WorkerThread
import com.samsung.android.companionservice.aidl.notifications.ReceivedNotification
import com.samsung.android.companionservice.notificationbridge.define.data.ReceivedNotificationStack
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.utils.HistoryUtil
import java.text.Format
import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NotificationHistoryInterface {
    /**
     * Ten minutes in milliseconds (600000); the map is flushed only once a post is this much later
     * than the last flush.
     */
    private const val HISTORY_MAP_FLUSH_TIMEOUT = (1000 * 60 * 10).toInt()
    private const val HOUR = (1000 * 60 * 60).toInt()
    /**
     * Window in milliseconds within which a second post from the same package as the previous post
     * is ignored.
     */
    private const val SKIP_DUPLICATED_TIME = 1000
    private const val TAG = "NotificationHistoryInterface"
    lateinit var database: NotificationHistoryRoomDatabase
    /**
     * Pending counts keyed by package name; each entry becomes one database row on the next flush.
     */
    private val historyMap: ConcurrentHashMap<String, ReceivedNotificationStack> =
        ConcurrentHashMap<String, ReceivedNotificationStack>()
    private var isRealTimeSyncMode = false
    /**
     * Starts far in the past so that the first post with an epoch-millisecond time is past the
     * timeout and flushes at once.
     */
    private var lastCommitTime: Long = -99999
    private var lastPostedPkgName = ""
    private var lastPostedTime: Long = -99999

    private var context: Context? = null

    @WorkerThread
    @Synchronized
    private fun flushHistoryMap() {
        try {
            setDataBase()
            NBLog.w(
                TAG, "flushHistoryMap", "Flush. map size : " + historyMap.size
            )
            for ((packageName, receivedNotificationStack) in historyMap) {
                // The stack's timestamp is the time of its latest post, so each row carries the
                // newest time and the total count for that package.
                val lastCommitTime = receivedNotificationStack.timeStamp
                val latestTargetNodeId: String = receivedNotificationStack.targetNodeId
                val pendingReason = receivedNotificationStack.pendingReason
                val receivedNotification = ReceivedNotification(
                    receivedNotificationStack.userId,
                    packageName,
                    lastCommitTime,
                    pendingReason,
                    latestTargetNodeId,
                    receivedNotificationStack.count
                )
                database.dao().insert(receivedNotification)
            }
            historyMap.clear()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun flushHistoryMapAndNotifyToMain(context: Context) {
        CoroutineScope(Dispatchers.Default).launch {
            flushHistoryMap()
            HistoryUtil.notifyHistoryUpdated(context)
        }
    }

    @Synchronized
    private fun insertReceivedNotificationInfoToDB(
        context: Context,
        userId: Int,
        packageName: String,
        postTime: Long,
        nodeId: String,
        realtime: Boolean = false,
        pendingReason: String
    ) {
        var foundReceivedNotificationStack: ReceivedNotificationStack?
        // Skip repeated posts from the same package arriving too close together
        if (lastPostedPkgName == packageName && postTime - lastPostedTime < SKIP_DUPLICATED_TIME) {
            return
        }
        val receivedNotificationStack =
            historyMap[packageName].also { foundReceivedNotificationStack = it }
        // A missing entry or one with a count of zero is replaced by a fresh stack that starts at
        // a count of 1. The node id, user id and pending reason are taken only from this first
        // post.
        if (foundReceivedNotificationStack == null || foundReceivedNotificationStack!!.count == 0) {
            historyMap[packageName] = ReceivedNotificationStack(
                1, postTime, nodeId , userId, pendingReason
            )
        } else {
            receivedNotificationStack!!.apply {
                this.count++
                this.timeStamp = postTime
            }
        }
        // Example: with lastCommitTime at 1000000, a post at 1500000 stays in the map, while a
        // post at 1700001 (700001 > 600000) starts a flush. Real-time mode flushes on every
        // accepted post.
        if (postTime - lastCommitTime > HISTORY_MAP_FLUSH_TIMEOUT || realtime) {
            lastCommitTime = postTime
            flushHistoryMapAndNotifyToMain(context)
        }
        lastPostedTime = postTime
        lastPostedPkgName = packageName
    }

    private fun setDataBase() {
        try {
            // The database is built only once; a second call leaves the existing instance in
            // place. If init has not been called, context!! throws, and the exception is caught
            // and printed.
            if (!::database.isInitialized) {
                NBLog.w(
                    TAG, "setDataBase", "Set dB to insert"
                )
                database = NotificationHistoryRoomDatabase.getInstance(context!!)!!
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun init(context: Context) {
        this.context = context
    }

    /**
     * Returns at once; the merge runs later on Dispatchers.Default. Posts made before init are
     * dropped without a log entry.
     */
    fun insertReceivedNotificationHistory(
        userId: Int,
        packageName: String,
        postTime: Long,
        pendingReason: String = "",
        nodeId: String = ""
    ) {
        try {
            CoroutineScope(Dispatchers.Default).launch(CoroutineName("Notification-History-Routine")) {
                val historyContext = context
                if (historyContext == null) {
                    return@launch
                }
                setDataBase()
                insertReceivedNotificationInfoToDB(
                    historyContext,
                    userId,
                    packageName,
                    postTime,
                    nodeId,
                    isRealTimeSyncMode,
                    pendingReason
                )
            }
        } catch (exception: Exception) {
            NBLog.e(TAG, "insertReceivedNotificationHistory", exception)
        }
    }


    fun setReceivedNotificationSyncStatus(isRealTimeSync: Boolean, context: Context) {
        isRealTimeSyncMode = isRealTimeSync
        // Switching into real-time mode writes out any counts already gathered, so they are not
        // left in the map.
        if (isRealTimeSync && historyMap.isEmpty().not()) {
            NBLog.w(
                TAG,
                "setReceivedNotificationSyncStatus",
                "As the realtime sync starts, flushing all map stacks"
            )
            flushHistoryMapAndNotifyToMain(context)
        }
    }

    fun getDumpInfo() {
        CoroutineScope(Dispatchers.Default).launch {
            // Flushing first makes the dumped counts include posts still held in memory.
            flushHistoryMap()
            try {
                val endDate = System.currentTimeMillis()
                val formatter: Format = SimpleDateFormat("HH:mm")

                NBLog.enter(TAG, "getDumpInfo")
                var startDate = endDate
                // Six one-hour slots going back from now, then a final 12-hour summary
                for (i in 1 until 8) {
                    val rangeEnd: Long
                    // Example with endDate T: i=1 covers T−3600000 to T, i=2 covers T−7200000 to
                    // T−3600000, and so on up to i=6. Then i=7 covers T−43200000 to T.
                    if (i == 7) {
                        startDate = endDate - 43200000
                        rangeEnd = endDate
                    } else {
                        rangeEnd = startDate
                        startDate -= 3600000
                    }
                    val cursor: Cursor? =
                        database.dao().getCountByPackageName("", startDate, rangeEnd)
                    if (cursor != null) {
                        try {
                            if (cursor.count > 0) {
                                // The twelve-hour total is logged as a warning marked "**", and
                                // the hourly slots are logged at debug level marked "*".
                                if (i == 7) {
                                    NBLog.w(
                                        TAG,
                                        "getDumpInfo",
                                        formatter.format(startDate).toString() + " **"
                                    )
                                } else {
                                    NBLog.d(
                                        TAG,
                                        "getDumpInfo",
                                        formatter.format(startDate).toString() + " *"
                                    )
                                }
                                if (cursor.moveToFirst()) {
                                    do {
                                        NBLog.d(
                                            "", String.format(
                                                "[%5d] %s", *arrayOf(
                                                    cursor.getInt(cursor.getColumnIndex("notificationTotalCount")),
                                                    cursor.getString(cursor.getColumnIndex("packageName"))
                                                )
                                            )
                                        )
                                    } while (cursor.moveToNext())
                                }
                            }
                        } catch (exception: Exception) {
                            NBLog.w(TAG, "getDumpInfo", exception.message)
                        } finally {
                            // The cursor is closed even when reading a row throws.
                            cursor.close()
                        }
                    }
                }
                NBLog.d(TAG, "getDumpInfo", "== end of dump ==")
            } catch (exception2: Exception) {
                exception2.printStackTrace()
            }
        }
    }

}
