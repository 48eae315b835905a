/*
 * Runs as an unbindable, sticky service that registers a receiver for the shutdown broadcast and
 * writes connection diagnostics when the system asks it to dump. onCreate opens the Room database
 * that dumpConnectionDbInformation later reads, so a dump relies on onCreate having run. dump
 * writes the long-life log, then GMS core details, then live watch and notification state from
 * WatchData and ConnectionWrapper, then recent connection and recovery rows. The two numbered
 * sections each catch their own exceptions, so one that fails is logged and the other is still
 * written.
 */
package com.samsung.android.companionservice.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import com.samsung.android.companionservice.connection.bluetooth.datalayer.CloudHistory
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.connection.database.ConnectionRoomDatabase
import com.samsung.android.companionservice.connection.database.ConnectionTable
import com.samsung.android.companionservice.connection.database.RecoveryTable
import com.samsung.android.companionservice.connection.log.CMLog
import com.samsung.android.companionservice.connection.log.ConnectionDebugInfo
import com.samsung.android.companionservice.connection.sdkwrapper.ConnectionWrapper
import com.samsung.android.companionservice.connection.util.TimeUtils
import com.samsung.android.plugin.sharedlib.log.LongLifeLogger
import kotlinx.coroutines.runBlocking
import java.io.FileDescriptor
import java.io.PrintWriter

class LogService : Service() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var database: ConnectionRoomDatabase
    val receiver: BroadcastReceiver = SystemEventReceiver()

    companion object {
        private const val TAG = "LogService"
    }

    /**
     * Returning null rejects binding, so the service is driven only by start commands and the
     * system dump call.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "onCreate")
        database = ConnectionRoomDatabase.getInstance(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service if its process is killed, and
        // onStartCommand then runs again, possibly with a null intent.
        registerReceiver(receiver, IntentFilter("android.intent.action.ACTION_SHUTDOWN"))
        return START_STICKY
    }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String>?) {
        super.dump(fd, writer, args)
        // The long-life log is generated even when writer is null; the sections below are written
        // only with a non-null writer.
        LongLifeLogger.Companion.generateLongLifeLog(applicationContext, LongLifeLogger.DumpType.SYSTEM, writer)
        if (writer != null) {
            writer.println(">> Water Plugin Dump info <<")
            writer.println("GMScore version : ${ConnectionDebugInfo.getGMSCoreVersion(applicationContext)}")
            writer.println("GMS data last cleared : ${ConnectionDebugInfo.getGMSDataClearedTime(applicationContext)}")
            writer.println(">> connection step : start <<\n")
            writer.println("========================================")
            writer.println("01-ConnectionStatus")
            dumpConnectionStatus(writer)
            writer.println("========================================")
            writer.println("02-ConnectionDB")
            dumpConnectionDbInformation(writer)
            writer.println(">> connection step : end <<")
        }
    }

    private fun dumpConnectionStatus(writer: PrintWriter) {
        try {
            val watchFactory = WatchData.getWatchFactory()
            val notifiedMap = ConnectionWrapper.notifiedMap
            val activatedDeviceId = WatchData.getActivatedDevice(applicationContext)

            writer.println("---device info---\n")
            // A non-empty activated device id together with an empty watch factory is reported as
            // removed GMS data; for example, a stored id with zero factory entries prints the
            // warning, while one entry or an empty id suppresses it.
            if (!TextUtils.isEmpty(activatedDeviceId)
                && watchFactory.size == 0) {
                writer.println("** GMS data was removed!!")
            }
            writer.println("** watchFactory size : ${watchFactory.size}")
            writer.println("** activatedDeviceId : $activatedDeviceId\n")
            watchFactory.forEach { (peerId, value) ->
                val isCloudEnabled = ConnectionWrapper.isCloudSyncSettingEnabled(applicationContext, peerId)
                // A peer with no entry in notifiedMap prints its notified state as null.
                val state = notifiedMap[peerId]?.let { connectionState -> connectionState }
                writer.print("$peerId - [notified : ${state?.name}] [isCloudEnabled : $isCloudEnabled] ")
                writer.println(value)
            }
            writer.println("---cloud connection history---\n")
            writer.println(CloudHistory.toString())
            writer.println("---end device info---\n")
        } catch (e: Exception) {
            CMLog.e(TAG, "printDumpInfo", e.toString())
        }
    }

    private fun dumpConnectionDbInformation(writer: PrintWriter) {
        try {
            var version = 0
            val connectionTables: ArrayList<ConnectionTable> = arrayListOf()
            val recoveryTables: ArrayList<RecoveryTable> = arrayListOf()

            writer.println("---database info---\n")
            // runBlocking holds the dump thread until each DAO query returns, so both lists are
            // filled before anything is printed; a failing query skips the rest of this section
            // through the catch.
            runBlocking {
                version = database.openHelper.readableDatabase.version
                val connections = database.ConnectionTableDao().getLimit50()
                connectionTables.addAll(connections)
            }
            runBlocking {
                val recoveries = database.RecoveryTableDao().getLimit50()
                recoveryTables.addAll(recoveries)
            }

            writer.println("#DB version : $version\n")
            writer.println("\tConnection table : ${connectionTables.size}\n")

            // Rows print in the reverse of the DAO's order: a returned list [a, b, c] prints c,
            // then b, then a.
            for (table in connectionTables.reversed()) {
                writer.println("${TimeUtils.getDateStringFromTime(table.time)} ${table.type} - ${table.address} | ${table.reason}")
            }

            writer.println("\n")
            writer.println("\tRecovery table : ${recoveryTables.size}\n")

            // Recovery rows follow the same reversed order but omit the reason column that
            // connection rows print.
            for (table in recoveryTables.reversed()) {
                writer.println("${TimeUtils.getDateStringFromTime(table.time)} ${table.type} - ${table.address}")
            }

            writer.println("")
        } catch (e: Exception) {
            // A failure here is logged under the same "printDumpInfo" label as the status section,
            // so the message alone does not tell the two sections apart.
            CMLog.e(TAG, "printDumpInfo", e.toString())
        }
    }
}
