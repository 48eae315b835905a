/*
 * Reacts to watch connection-state changes by broadcasting each change to other apps with the
 * address, a short device name and a connect type, then refreshing the dashboard revision for that
 * address. A connected watch clears any pending or shown disconnect notification and may send a
 * plugin update request. A cloud state shows the notification at once, and every other state
 * schedules it on a main-looper handler after a delay. The handler and the fixed notification id
 * 721 are shared by scheduling, cancelling and showing, so a reconnect within the delay removes
 * the queued notification before it appears. init must run first, since it creates that handler.
 */
package com.samsung.android.companionservice.hostmanager

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.constant.GlobalConst
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.service.BaseCompanion
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider
import com.samsung.android.plugin.sharedlib.contentprovider.deviceinfo.DashboardHelper
import com.samsung.android.plugin.sharedlib.utils.BroadcastHelper
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils

class HostManagerCompanion : BaseCompanion() {

    private var disconnectionFinishHandler: Handler? = null
    private var isExistBluetoothHistoryActivity = false

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)
        HMLog.i(TAG, "init() BEGIN")

        // Built on the main looper so delayed notifications run on the main thread; until init
        // runs it is null, and the safe calls then skip both scheduling and cancelling.
        disconnectionFinishHandler = Handler(HMApplication.appContext!!.mainLooper)
        // Records whether any activity resolves the history intent's action.
        isExistBluetoothHistoryActivity = CommonUtils.isExistActivity(
            HMApplication.appContext,
            INTENT_BLUETOOTH_CONTROL_HISTORY_ACTIVITY.action
        )
    }

    override fun destroy() {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        val address: String
        // A null watch is logged and dropped, so nothing is broadcast or notified for it.
        if (watch == null) {
            HMLog.e(TAG, "onConnectionStateChanged() : watch is null")
            return
        } else {
            address = watch.macAddress.get()
        }

        val isConnected = status.isConnected
        HMLog.i(
            TAG,
            "onConnectionStateChanged() : watch = " + address + "[ " + status + " ], isConnected? " + isConnected
        )

        //Send to outside
        sendConnectionBroadcastToOutside(address, status)

        ConnectionCompanionLinker.setAutoSwitchOffOn(CommonUtils.isAutoSwitchOn(HMApplication.appContext), false)

        // Runs for every state, connected or not.
        DashboardHelper().updateLatestRevision(HMApplication.appContext, address)

        // The later branches are reached only when status.isConnected is false.
        if (status.isConnected) {
            cancelDisconnectNotification()
            checkPluginUpdate(address)
        } else if (status == ConnectionState.CLOUD) {
            showDisconnectNotification(status, address)
        } else {
            // Example: a disconnect at t=0 shows the notification at t=10 s unless a connected
            // state arrives first, because its cancel removes every pending callback on this
            // handler.
            disconnectionFinishHandler?.postDelayed({
                showDisconnectNotification(
                    status,
                    address
                )
            }, DISCONNECT_FINISH_TIMEOUT)
        }
    }

    private fun cancelDisconnectNotification() {
        // Removes every queued callback and message on the handler, not only the disconnect
        // runnable, and then cancels id 721, the same id that showDisconnectNotification posts
        // under.
        disconnectionFinishHandler?.removeCallbacksAndMessages(null)
        val notificationManager =
            HMApplication.appContext?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        notificationManager?.cancel(721)
        HMLog.d(TAG, "cancelDisconnectNotification() ends ..")
    }

    private fun checkPluginUpdate(address: String) {
        // The start flag is cleared before broadcasting, so later reconnects send no new request
        // until the flag is set again.
        if (WatchData.isWatchSoftwareUpdateStart(address)) {
            WatchData.updateWatchSoftwareUpdateStart(address, false)
            sendBroadcastPluginUpdate(address)
        }
    }

    /**
     * Takes the fixed name of the first registry row for the address and shortens it; no rows, a
     * null row or a null shortened name all yield "".
     */
    private fun getDeviceSimpleName(address: String): String {
        val devices =
            RegistryDbManagerWithProvider().queryDevicebyDeviceIdRegistryData(
                address,
                HMApplication.appContext
            )
        var simpleName = ""
        if (devices.isNotEmpty()) {
            val deviceRegistry = devices[0]
            val deviceName = deviceRegistry?.deviceFixedName ?: ""
            simpleName = SharedCommonUtils.getSimpleBTName(deviceName) ?: ""
        }
        HMLog.i(TAG, "getDeviceSimpleName() simpleName : $simpleName")
        return simpleName
    }

    private fun sendConnectionBroadcastToOutside(
        address: String,
        connectionStatus: ConnectionState
    ) {
        // Only connected states get the connected action; every other state, cloud included, is
        // reported as disconnected.
        val extraAction = if (connectionStatus.isConnected) {
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_CONNECTED"
        } else {
            "com.samsung.android.wearable.action.WEARABLE_DEVICE_DISCONNECTED"
        }

        val intent = Intent()
        intent.action = extraAction
        intent.putExtra("device_address", address)
        intent.putExtra("device_name", getDeviceSimpleName(address))

        // Example: BLUETOOTH gives CONNECT_TYPE_BT, CLOUD gives CONNECT_TYPE_SCS, and any other
        // state gives CONNECT_TYPE_NONE.
        val connectType = when (connectionStatus) {
            ConnectionState.BLUETOOTH -> {
                GlobalConst.CONNECT_TYPE_BT
            }
            ConnectionState.CLOUD -> {
                GlobalConst.CONNECT_TYPE_SCS
            }
            else -> {
                GlobalConst.CONNECT_TYPE_NONE
            }
        }
        intent.putExtra("device_connect_type", connectType)
        intent.putExtra("support_gear_as_thing", true)
        intent.putExtra("gear_as_thing_type_subtype", "gear/gear")

        // A send failure is only printed, so the caller still goes on to update the dashboard and
        // notification.
        try {
            BroadcastHelper.sendBroadcast(HMApplication.appContext, intent)
            HMLog.i(
                TAG,
                "CM::sendConnectionBroadcastToOutside() action : $extraAction  status : $connectionStatus"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun sendBroadcastPluginUpdate(address: String) {
        HMLog.i(TAG, "sendBroadcastPluginUpdate()")
        val packageName = HMApplication.appContext!!.packageName
        // The list holds only this app's own package name.
        val packageList = arrayOf(packageName)
        try {
            val intent =
                Intent("com.samsung.android.app.watchmanager.action.PLUGIN_UPDATE_INFO_REQUEST")
            // Delivery is limited to the tuhmPackageName package and to receivers holding the
            // named permission.
            intent.setPackage(HMApplication.tuhmPackageName)
            intent.putExtra("device_address", address)
            intent.putExtra("request_package_name", packageName)
            intent.putExtra("extra_update_request_package_list", packageList)
            HMApplication.appContext!!.sendBroadcast(
                intent,
                "com.samsung.android.app.watchmanager.permission.GALAXY_WEARABLE_PLUGIN"
            )
        } catch (e: Exception) {
            HMLog.e(TAG, "sendBroadcastPluginUpdate() : Exception = $e")
        }
    }

    private fun showDisconnectNotification(state: ConnectionState, address: String) {
        HMLog.i(TAG, "showDisconnectNotification() : BEGIN")
        // Returning before the cancel below leaves any existing disconnect notification in place.
        if (SetupWizardCompanionLinker.isSetupWizardKidsMode(address)) {
            HMLog.i(TAG, "showDisconnectNotification() : kids mode on")
            return
        }

        val context = HMApplication.appContext
        // Clears the shown notification and all queued delayed calls, so other pending disconnect
        // posts for any watch are dropped.
        cancelDisconnectNotification()

        var intent: Intent? = null
        try {
            // The intent stays null if the package has no launch activity or the lookup throws.
            intent = context?.packageManager?.getLaunchIntentForPackage(HMApplication.tuhmPackageName)
            intent?.putExtra("connected_wearable_id", address)
        }  catch (e:Exception) {
            e.printStackTrace()
        }

        var modelName: String? = null
        try {
            modelName = WRCompanionServiceInterface.getWatchModelName(address)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Example: a model name of null, "" or "Bluetooth" makes the title use "Watch".
        if (modelName.isNullOrEmpty() || modelName == "Bluetooth") {
            modelName = "Watch"
        }
        // The model is put in by literal replacement of "%s" rather than by formatting, and the
        // Unicode pop-directional-formatting mark (U+202C) is appended.
        val title = "${context!!.getString(R.string.noti_to_disconnect).replace("%s", modelName)}\u202C"
        var contentText = ""

        // Content text is set only for BLUETOOTH; the Bluetooth-off text takes precedence over the
        // GMS-update text, and otherwise the text stays empty.
        if (state == ConnectionState.BLUETOOTH) {
            val btAdapter = BluetoothAdapter.getDefaultAdapter()
            if (btAdapter == null || !btAdapter.isEnabled) {
                HMLog.i(TAG, "showDisconnectNotification() : bluetooth is disabled. Add contentText")
                contentText = context.getString(R.string.noti_to_disconnect_bt_off)
            } else if (ConnectionCompanionLinker.isGMSUpdating(address)) {
                contentText = "${context.getString(R.string.noti_to_disconnect_gms_update)}\u202C"
            }
        }

        val pIntent = try {
            // The request code is a random value from 0 to 99, and FLAG_UPDATE_CURRENT replaces
            // the extras of a matching existing pending intent.
            PendingIntent.getActivity(
                context, (Math.random() * 100).toInt(), intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        val notificationBuilder = NotificationCompat.Builder(context, "e.DEVICE_DISCONNECTED_CHANNEL_ID")
            .setSmallIcon(R.drawable.stat_notify_gw_appicon)
            .setColor(context.getColor(R.color.gw_default_color))
            .setContentTitle(title)
            .setContentText(contentText)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(false)
            .setShowWhen(false)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))

        // Without a pending intent the notification is posted with no tap action.
        if (pIntent != null){
            notificationBuilder.setContentIntent(pIntent)
        }

        try {
            val notification = notificationBuilder.build()
            // FLAG_ONLY_ALERT_ONCE keeps later posts under the same id from alerting again while
            // the notification is still shown.
            notification.flags = notification.flags or Notification.FLAG_ONLY_ALERT_ONCE
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            notificationManager?.notify(721, notification)
        } catch (e: Exception) {
            HMLog.e(TAG, "showDisconnectNotification() : Exception = $e")
        }
    }

    companion object {
        private val TAG: String = HostManagerCompanion::class.java.simpleName
        /**
         * Delay in milliseconds before a non-cloud disconnect is notified, here 10 seconds.
         */
        private const val DISCONNECT_FINISH_TIMEOUT: Long = 10000
        private val INTENT_BLUETOOTH_CONTROL_HISTORY_ACTIVITY =
            Intent("com.samsung.settings.BluetoothControlHistory")
    }
}
