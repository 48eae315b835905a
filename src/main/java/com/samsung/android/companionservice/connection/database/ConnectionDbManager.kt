/*
 * Records connection events and recovery events in a Room database, routing every read, write and
 * delete through one unlimited channel of lazily started jobs. A single consumer coroutine started
 * in init joins each job in arrival order, and joining a lazy job is what starts it, so database
 * work runs one job at a time in the order the public methods queued it. setDatabase must be
 * queued before any other job, because every job reads the lateinit database; until it is set,
 * each job fails inside its own catch block. Query results come back through IConnectionDBListener
 * on an IO thread.
 */
package com.samsung.android.companionservice.connection.database

import android.content.Context
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.util.TimeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

object ConnectionDbManager {
    private const val TAG = "ConnectionDbManager"

    object TableName {
        const val CONNECTION = "connection_table"
        const val RECOVERY = "recovery_table"
    }

    object Type {
        const val UNPAIR = "unpair"
        const val PROCESS_RESTART = "process_restart"
        const val PLUGIN_DISABLED = "plugin_disabled"
        const val GMS_UPDATE = "gms_update"
        const val GMS_DATA_CLEARED = "gms_data_cleared"
        const val OOB_SETUP_STEP = "setup_step"
    }

    lateinit var database: ConnectionRoomDatabase

    /**
     * Unlimited capacity means trySend does not drop a job while the channel is open, and jobs are
     * created LAZY, so none starts until the consumer reaches it.
     */
    private val channel: Channel<Job> = Channel(Channel.UNLIMITED)

    init {
        // Runs the queued lazy jobs one after another
        CoroutineScope(Dispatchers.IO).launch {
            // join both starts a lazy job and waits for it, so the next job starts only after the
            // previous one completes or fails.
            channel.consumeEach { job ->
                job.join()
            }
        }
    }

    private fun handleConnectionTable(connectionTable: ConnectionTable) {
        // Only insertConnectionDb's job calls this, so the insert is queued at the tail behind
        // anything sent while that job was waiting.
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                database.ConnectionTableDao().insertConnectionTable(connectionTable)
                val size = database.ConnectionTableDao().getSize()

                CMLog.i(
                    TAG, "handleConnectionTable() : [#${size} ${connectionTable.time} " +
                            "${connectionTable.address} - ${connectionTable.type} " +
                            "${connectionTable.reason}]"
                )
            } catch (e: Exception) {
                CMLog.e(TAG, "handleConnectionTable() : $e")
            }
        })
    }

    private fun handleRecoveryTable(recoveryTable: RecoveryTable) {
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                database.RecoveryTableDao().insertRecoveryTable(recoveryTable)
                val size = database.RecoveryTableDao().getSize()

                CMLog.i(
                    TAG, "handleRecoveryTable() : [#${size} ${recoveryTable.time} " +
                            "${recoveryTable.address} - ${recoveryTable.type}]"
                )
            } catch (e: Exception) {
                CMLog.e(TAG, "handleRecoveryTable() : ${e.stackTrace}")
            }
        })
    }

    /**
     * Trims both tables in one job, so no other queued work runs between the two deletes.
     */
    fun deleteOldest() {
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                database.ConnectionTableDao().deleteOldest()
                database.RecoveryTableDao().deleteOldest()

                val connSize = database.ConnectionTableDao().getSize()
                val recSize = database.RecoveryTableDao().getSize()

                CMLog.d2(TAG, "deleteOldest() : $connSize | $recSize")
            } catch (e: Exception) {
                CMLog.e(TAG, "deleteOldest() : ${e.stackTrace}")
            }
        })
    }

    fun deleteRecoveryTableAllType(type: String) {
        CMLog.i(TAG, "deleteRecoveryTableAllType() : deleting $type entries")
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                // Removes every recovery row of this type, whatever its age.
                database.RecoveryTableDao().deleteTypeAll(type)
                val size = database.RecoveryTableDao().getSize()
                CMLog.i(TAG, "deleteRecoveryTableAllType() : current size = $size")
            } catch (e: Exception) {
                CMLog.e(TAG, "deleteRecoveryTableAllType() : ${e.stackTrace}")
            }
        })
    }

    /**
     * The listener is called exactly once per job: with the matching rows, or with an empty list
     * if the query throws, including when the database is not set yet.
     */
    fun getProcessRestartWithInTime(minusTime: Int, listener: IConnectionDBListener) {
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                // Only PROCESS_RESTART rows newer than this cutoff are returned.
                val queryTime = TimeUtils.getCurrentMinusTime(minusTime)
                val recoveryTableList = arrayListOf<RecoveryTable>()
                recoveryTableList.addAll(
                    database.RecoveryTableDao().getTypeWithInTime(
                        ConnectionDbManager.Type.PROCESS_RESTART, queryTime
                    )
                )

                CMLog.i(TAG, "getProcessRestartWithInTime() : get size = ${recoveryTableList.size}")
                listener.onRecoveryTableList(recoveryTableList)
            } catch (e: Exception) {
                CMLog.e(TAG, "getProcessRestartWithInTime() : $e")
                listener.onRecoveryTableList(arrayListOf())
            }
        })
    }

    fun insertConnectionDb(address: String?, type: String, reason: String) {
        // A null address is rejected before anything is queued, so no job is created for it.
        if (address == null) {
            CMLog.w(TAG, "insertConnectionDb() : address is null")
            return
        }

        // Writing takes two hops: this job queues a second job that inserts. If calls queue A =
        // insertConnectionDb and then B = deleteOldest, the run order is A, B, then A's insert, so
        // B runs before the row exists.
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                val currentTime = TimeUtils.getCurrentTime()
                // Process restarts go to the recovery table and their reason is dropped; every
                // other type goes to the connection table with its reason.
                if (type == Type.PROCESS_RESTART) {
                    handleRecoveryTable(RecoveryTable(address, type, currentTime))
                } else {
                    handleConnectionTable(ConnectionTable(address, type, reason, currentTime))
                }
            } catch (e: Exception) {
                CMLog.e(TAG, "insertConnectionInfo() : ${e.stackTrace}")
            }
        })
    }

    fun setDatabase(context: Context) {
        channel.trySend(CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.LAZY) {
            try {
                // Once the database is set, later calls change nothing, and because the check runs
                // inside the serialized queue, two calls cannot both pass it.
                if (!::database.isInitialized) {
                    CMLog.i(TAG, "setDatabase() : BEGIN")
                    database = ConnectionRoomDatabase.getInstance(context)
                }
            } catch (e: Exception) {
                CMLog.e(TAG, "setDatabase() : ${e.stackTrace}")
            }
        })
    }
}
