/*
 * Decides when to start an automatic backup by tracking three conditions: Wi-Fi connected, a
 * battery level above 30, and the screen off. initService and disableService send an init or stop
 * action to this service through ServiceHelper. onStartCommand registers one shared
 * NetworkStateReceiver, samples the current conditions, stores them in the "auto_backup_settings"
 * preferences and starts a backup if all three hold. Later screen, power and Wi-Fi broadcasts pass
 * through NetworkStateReceiver into HandleBroadcastsRunnable. It updates the stored flags, cancels
 * a running backup when Wi-Fi drops or the screen turns on, and checks the conditions again.
 */
package com.samsung.android.companionservice.backuprestore.messagecommunication.autobackup

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import _COROUTINE.a_2
import androidx.browser.trusted.c

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.backuprestore.utils.AutoBackupUtils
import com.samsung.android.companionservice.backuprestore.utils.BnRDeviceInfoUtils
import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.companionservice.service.WRCompanionServiceInterface
import com.samsung.android.companionservice.log.Log

import java.util.Date

class AutoBackupService : Service() {

    companion object {
        private const val TAG = " [BackupRestore] [AutoBackupService]"
        const val WIFI_CONNECTED = "WIFI_CONNECTED"
        const val WIFI_DISCONNECTED = "WIFI_DISCONNECTED"
        const val WIFI = "wifi"
        const val POWER = "power"
        const val SCREEN = "screen"
        /**
         * Held in the companion so every service instance sees the same receiver; null means none
         * is registered, onStartCommand registers only while it is null and onDestroy sets it back
         * to null.
         */
        private var receiver: NetworkStateReceiver? = null
        private var mainContext: Context? = null

        /**
         * Any action other than the stop action leads onStartCommand into the register, sample and
         * maybe-start path.
         */
        fun initService(context: Context) {
            Log.i(TAG, "initService called!")
            mainContext = context
            val intent = Intent(context, AutoBackupService::class.java)
            intent.action = "com.samsung.android.companionservice.ACTION_INIT_AUTO_UPDATE"
            ServiceHelper.startService(context, intent)
        }

        /**
         * With a null context the Intent is still built but never sent, so the call does nothing
         * beyond logging.
         */
        fun disableService(context: Context?) {
            Log.i(TAG, "disableService called!")
            if (context != null) {
                mainContext = context
            }

            val intent = Intent(context, AutoBackupService::class.java)
            intent.action = "com.samsung.android.companionservice.ACTION_STOP_AUTO_UPDATE"

            // The stop action makes onStartCommand cancel the waiting-interval alarm and stop the
            // service.
            if (context != null) {
                ServiceHelper.startService(context, intent)
            }
        }

        fun getReceiver(): NetworkStateReceiver? {
            return receiver
        }

        fun setReceiver(receiver: NetworkStateReceiver?) {
            Companion.receiver = receiver
        }

        private fun getAutoBackupSettings(context: Context?): SharedPreferences? {
            // Returns null when the context is null; AutoBackupTimer writes its schedule times
            // into this same preferences file.
            return context?.let { a_2.r(it) }?.getSharedPreferences("auto_backup_settings", Context.MODE_PRIVATE)
        }

        /**
         * Does nothing when the preferences are null; apply writes the change asynchronously.
         */
        private fun updatePreferences(sp: SharedPreferences?, key: String?, value: Boolean) {
            if (null != sp) {
                val editor = sp.edit()
                editor.putBoolean(key, value)
                editor.apply()
            }
        }

        private fun checkAndCancelAutoBackupIfInProgress(context: Context) {
            Log.i(TAG, "checkAndCancelAutoBackupIfInProgress()")
            val autoBackupState = AutoBackupUtils.getAutoBackupState()
            Log.i(TAG, "checkAndCancelAutoBackupIfInProgress() - autoBackupState: " +
                    AutoBackupUtils.autoBackupStateString(autoBackupState))
            // Any state other than AUTO_BACKUP_STATE_NONE counts as a backup in progress and is
            // cancelled.
            if( autoBackupState != AutoBackupUtils.AUTO_BACKUP_STATE_NONE){
                AutoBackupWearable(context).cancelAutoBackupFromGM()
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Counts as connected only when Wi-Fi is enabled and networkId is not -1, where -1 means no
     * network is joined; disabled Wi-Fi or null connection info gives false.
     */
    private fun isWifiConnected(): Boolean {
        var isWifiConnected = false
        val wifiManager = HMApplication.getAppContext().applicationContext
            .getSystemService(WIFI_SERVICE) as WifiManager
        if (wifiManager.isWifiEnabled) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                Log.i(TAG, "wifiInfo is not null.")
                val netId = wifiInfo.networkId
                isWifiConnected = if (netId == -1) {
                    false
                } else {
                    true
                }
            }
        } else {
            Log.i(TAG, "WifiEnabled is false")
        }
        MessageLog.logInfoFlag("isWifiConnected ", TAG, isWifiConnected)
        return isWifiConnected
    }

    /**
     * Registering a null receiver for the sticky battery broadcast returns the last battery Intent
     * without subscribing. The result is true only for EXTRA_LEVEL above 30: level 31 gives true
     * and level 30 gives false. A missing extra reads as 0, and a null context or Intent falls
     * through to false; the plugged state is only logged.
     */
    fun batteryConditionOk(): Boolean {
        Log.i(TAG, "batteryConditionOk() call")
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        val context = HMApplication.getAppContext()
        context?.apply {
            val status: Intent? = registerReceiver(null, ifilter)
            Log.i(TAG, "PluggedIn : ${status?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1).toString()}")
            status?.getIntExtra(BatteryManager.EXTRA_LEVEL, 0).apply {
                Log.i(TAG, "BatteryPercentage : ${this ?: "Null"}")
                this?.let {
                    return it > 30
                }
            }
        }
        return false
    }

    private fun isScreenOff(): Boolean {
        val powerManager = HMApplication.getAppContext()?.getSystemService(POWER_SERVICE) as PowerManager
        // isInteractive being false is taken as the screen being off.
        val isScreenOff = !powerManager.isInteractive
        MessageLog.logInfoFlag("isScreenOff ", TAG, isScreenOff)
        return isScreenOff
    }

    /**
     * Wi-Fi state broadcasts are sorted into connected or disconnected by networkId and dropped
     * when Wi-Fi is disabled or no connection info is returned; screen and power broadcasts pass
     * on with a null network state.
     */
    class NetworkStateReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                val wifiManager = context.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
                if (wifiManager.isWifiEnabled) {
                    val wifiInfo = wifiManager.connectionInfo
                    if (wifiInfo != null) {
                        val netId = wifiInfo.networkId
                        if (netId == -1) {
                            Thread(HandleBroadcastsRunnable(context, intent, WIFI_DISCONNECTED), "SCLOUD_GEARMANAGER").run()
                        } else {
                            Thread(HandleBroadcastsRunnable(context, intent, WIFI_CONNECTED), "SCLOUD_GEARMANAGER").run()
                        }
                    }
                }
            } else {
                Thread(HandleBroadcastsRunnable(context, intent, null), "SCLOUD_GEARMANAGER").run()
            }
        }
    }

    /**
     * The battery check runs once, when the runnable is constructed, not when run is called. The
     * stored flags are loaded, the flag for the current event is overwritten, and a backup starts
     * only if Wi-Fi, battery and screen-off are all true. Power connected and disconnected
     * broadcasts change no flag but still trigger this check.
     */
    class HandleBroadcastsRunnable(context: Context, intent: Intent, networkState: String?) : Runnable {
        private var currentContext: Context = context
        private var currentIntent: Intent = intent
        private var networkState: String? = networkState

        val autoBackupService = AutoBackupService()
        val batteryPercentage = autoBackupService.batteryConditionOk()
        override fun run() {
            Log.i(TAG, "Context: $currentContext, Intent Action: ${currentIntent.action} netWork State : $networkState")

            val sp = getAutoBackupSettings(currentContext)
            // Missing keys read as false; if the preferences are null all three flags are null,
            // and the == true checks below fail.
            var isWifiStable = sp?.getBoolean(WIFI, false)
            val isPowerStable = sp?.getBoolean(POWER, false)
            var isScreenOff = sp?.getBoolean(SCREEN, false)
            when (currentIntent.action) {
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    if (networkState == WIFI_CONNECTED) {
                        isWifiStable = true
                        updatePreferences(sp, WIFI, true)
                    } else if (networkState == WIFI_DISCONNECTED) {
                        isWifiStable = false
                        updatePreferences(sp, WIFI, false)
                        // Losing Wi-Fi aborts a backup that is already running, not just future
                        // starts.
                        checkAndCancelAutoBackupIfInProgress(currentContext)
                    }
                }

                Intent.ACTION_SCREEN_OFF -> {
                    isScreenOff = true
                    updatePreferences(sp, SCREEN, true)
                }

                Intent.ACTION_SCREEN_ON -> {
                    isScreenOff = false
                    updatePreferences(sp, SCREEN, false)
                    // Turning the screen on likewise aborts a running backup.
                    checkAndCancelAutoBackupIfInProgress(currentContext)
                }
            }

            Log.i(TAG, "Wifi connected $isWifiStable, Battery status: $batteryPercentage, Power stable $isPowerStable, ScreenOff $isScreenOff")
            // The stored POWER flag is only logged. Example: stored Wi-Fi true, battery level 50
            // and a SCREEN_OFF broadcast start a backup; the same event at level 30 does not.
            if (isWifiStable == true && batteryPercentage && isScreenOff == true) {
                AutoBackupService().startAutoBackup(HMApplication.getAppContext())
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        Log.i(TAG, "onStartCommand action: $action")
        // The stop path returns before the foreground call and before receiver registration.
        if ("com.samsung.android.companionservice.ACTION_STOP_AUTO_UPDATE" == action) {
            AutoBackupTimer.cancelTimer(HMApplication.getAppContext())
            stopSelf()
            return START_STICKY
        }

        ServiceHelper.startForeground(this)

        // Because the receiver is static, this guard prevents a second registration when the
        // service is started again.
        if (receiver == null) {
            Log.i(TAG, "Register broadcasts receiver")
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)

            receiver = NetworkStateReceiver()
            // On Android 13 and later, the exported flag is passed explicitly when registering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, RECEIVER_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }

        // Fresh samples overwrite the stored flags, so later broadcasts start from the current
        // state; POWER stores the battery-level result.
        val isWifiStable = isWifiConnected()
        val isPowerStable = batteryConditionOk()
        val screenOff = isScreenOff()
        val sp = getAutoBackupSettings(this)
        updatePreferences(sp, WIFI, isWifiStable)
        updatePreferences(sp, POWER, isPowerStable)
        updatePreferences(sp, SCREEN, screenOff)
        Log.i(TAG, "onStartCommand() - wifi : $isWifiStable batteryPercentage : $isPowerStable screenOff : $screenOff")
        if (isWifiStable && isPowerStable && screenOff) {
            startAutoBackup(HMApplication.getAppContext())
        }
        return START_STICKY
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy called!")
        stopForeground(false)
        // An unregister failure is only logged, and super.onDestroy still runs.
        try {
            if (receiver != null) {
                Log.i(TAG, "unregister Receiver")
                unregisterReceiver(receiver)
                receiver = null
            }
        } catch (e: Exception) {
            Log.e(TAG, "Fail to Unregister receiver: $e")
            e.printStackTrace()
        }
        super.onDestroy()
    }


    /**
     * When isNewSSBnRSupported is true, no backup runs here and the stop action is sent instead.
     * Otherwise the schedule saved for the current watch address is read, with -1 meaning none was
     * saved. Example: a saved time 1000 ms in the future stops the service and returns. A missing
     * or past time goes on to doAutoBackup.
     */
    private fun startAutoBackup(context: Context?) {
        val isSupportedNewDevice = WRCompanionServiceInterface.isNewSSBnRSupported()
        MessageLog.logInfoFlag("startAutoBackup : isNewSSBnRSupported - ", TAG, isSupportedNewDevice)
        if (isSupportedNewDevice) {
            disableService(context)
        } else {
            val autoBackupSp = getAutoBackupSettings(context)
            val scheduleKey = c.B(BnRDeviceInfoUtils.getCurrentWatchBTAddress(), AutoBackupUtils.AUTO_BACKUP_SCHEDULE)
            val savedSchedule = autoBackupSp?.getLong(scheduleKey, -1L)
            val currentTime = System.currentTimeMillis()
            savedSchedule?.let {
                Log.i(TAG, "$scheduleKey - ${Date(it)}")
                if (it != -1L && currentTime < it) {
                    Log.i(TAG, "AUTO BACKUP is already scheduled, aborting current call")
                    stopSelf()
                    return
                }
            }
            // A null context skips the backup.
            context?.let { AutoBackupWearable(it).doAutoBackup() }
        }
    }
}
