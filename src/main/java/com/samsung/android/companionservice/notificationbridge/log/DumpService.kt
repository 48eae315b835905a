/*
 * An Android Service whose dump override writes the notification bridge's state into a system
 * dump. The dump prints phone status and permission state. When WatchFactory returns a watch, it
 * also prints that watch's settings, the notification settings for the last connected node, app
 * details, the default dialer and DebugHistory's hourly counts. The long-life log comes last. An
 * exception skips the sections that remain, but the end marker is still printed.
 */
package com.samsung.android.companionservice.notificationbridge.log

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.samsung.android.companionservice.notificationbridge.companioninterface.NotificationInterface
import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryInterface
import com.samsung.android.companionservice.notificationbridge.extender.status.NotificationBridgeStatus
import com.samsung.android.companionservice.notificationbridge.phone.PhoneStatus
import com.samsung.android.companionservice.notificationbridge.utils.PermissionUtil
import com.samsung.android.companionservice.notificationbridge.watch.WatchFactory
import com.samsung.android.companionservice.notifications.define.PredefinedPackage
import unnamed.StringFormatter
import java.io.FileDescriptor
import java.io.PrintWriter

class DumpService : Service() {
    private val TAG = "DumpService"

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start registers the shutdown receiver, and START_STICKY asks the system to recreate
        // the service if it is killed.
        val filter = StringFormatter.newIntentFilter(Intent.ACTION_SHUTDOWN)
        registerReceiver(receiver, filter)
        return START_STICKY
    }
    
    val receiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }

    }

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<String>?) {
        super.dump(fd, writer, args)
        // Nothing is written without a writer.
        if (writer != null) {
            writer.println(">> water:persistent dump info - start <<\n")

            try {
                val watchFactory = WatchFactory
                val watch = watchFactory.getWatch()
                writer.println("=== Phone Status ===\n")
                writer.println(NotificationBridgeStatus)
                writer.println("hasPermission : ${PermissionUtil.hasNotificationPermission(this.applicationContext)}")
                writer.println(PhoneStatus)
                // Without a watch, all the watch sections are skipped, but the long-life log is
                // still written.
                if (watch != null) {
                    val lastConnectedNodeId = watchFactory.lastConnectedNodeId
                    // The time is formatted with its full date, so a stale settings update can be
                    // seen.
                    writer.println("=== Watch settings(${getTime(watch.settings.updatedTime, false)}) : $lastConnectedNodeId ====\n")
                    writer.println(watch)
                    writer.println("\n${NotificationInterface.getNotificationSettingsForDump(lastConnectedNodeId)}\n")
                    writer.println("=== Apps details(${getTime(watch.appDetailsUpdatedTime, false)}) ===\n")
                    writer.println("default dialer : ${PredefinedPackage.CallPackage.getDefaultCallPackage()}\n")
                    watch.getAppsInfoForDump(writer)

                    DebugHistory.dump(writer)

                    NotificationHistoryInterface.getDumpInfo()
                }

                LongLifeLogger.generateLongLifeLog(this.applicationContext, LongLifeLogger.DumpType.SYSTEM, writer)
            } catch (e: Exception) {
                NBLog.e(TAG, e.toString())
            }

            writer.println(">> water:persistent dump info - end <<")
        }
    }
}
