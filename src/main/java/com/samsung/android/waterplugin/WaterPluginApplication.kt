/*
 * Sets up each process of the app. Construction stores the object as the static instance and
 * starts a looper thread, and onCreate then configures the process. onCreate gives non-main
 * processes their own WebView data-directory suffix, creates seven notification channels, and
 * chooses per-process setup from the process name: the package-named process gets HMApplication
 * and optional SMP, ':persist' gets the notification bridge, and ':plugin' gets
 * WaterPluginProcess. Every process whose name lacks ':switch' registers the stop receiver, and
 * the Bixby steps run last. The companion's findProcessNameByPid supplies the process name.
 */
package com.samsung.android.waterplugin

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.work.Configuration
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.notificationbridge.application.NotificationBridgeApplication
import com.samsung.android.companionservice.smp.SMPLog
import com.samsung.android.companionservice.utils.CommonUtils
import com.samsung.android.heartplugin.R
import com.samsung.android.plugin.sharedlib.process.ProcessStopBroadcastReceiver
import com.samsung.android.plugin.sharedlib.settings.lib.android.framework.AppProcess
import com.samsung.android.waterplugin.bixbyrequest.BixbyActionHandler
import com.samsung.android.waterplugin.settings.util.WSLongLifeLogUI
import com.samsung.android.waterplugin.smp.database.SMPDatabase
import com.samsung.android.waterplugin.smp.util.SMPDBUtil
import com.samsung.android.waterplugin.utils.ComponentChecker
import com.samsung.android.wearsmp.SmpInitializer
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt generates the Hilt_WaterPluginApplication base class; Configuration.Provider lets
 * WorkManager take its configuration from this object.
 */
@HiltAndroidApp
class WaterPluginApplication : Hilt_WaterPluginApplication(), Configuration.Provider {
    val TAG = "WaterPluginApplication"
    /**
     * Set only in the package-named process, when SMP is available and the SmpInitializer
     * constructor returns; null otherwise.
     */
    var smpManager: SmpInitializer? = null

    /**
     * This runs at construction, before onCreate, so instance is set as soon as the object
     * exists. The looper thread starts before any onCreate work.
     */
    init {
        instance = this
        ApplicationLooperThread(this).start()
    }

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        // Holds the WaterPluginProcess reference, used only in the ':plugin' branch below.
        val pluginProcess = WaterPluginProcess
        // The Hilt base class performs the application's injection here, so injected members are
        // ready only after this call.
        super.onCreate()
        Log.i(TAG, "onCreate()")
        AppProcess.init(this)
        WSLongLifeLogUI.init()

        // Set webview suffix
        try {
            // A null name becomes an empty string, which skips the suffix.
            val processName = findProcessNameByPid(this, android.os.Process.myPid()) ?: ""
            // WebView does not let two processes of one app share a data directory, and the suffix
            // must be set before the process first uses WebView. Here every secondary process,
            // meaning one whose name differs from the package name ignoring case, uses its own
            // name as the suffix.
            if (!(processName == "") && !(packageName.equals(
                    processName,
                    ignoreCase = true
                ))
            ) {
                Log.i(TAG, "setWebViewDataDirectorySuffix-set $processName")
                WebView.setDataDirectorySuffix(processName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            androidx.media3.session.legacy.a_2.x("setWebViewDataDirectorySuffix-", e.localizedMessage, TAG)
        }

        instance = this@WaterPluginApplication

        // Create general notification channels
        val appContext = applicationContext
        // Channel IDs carry letter prefixes; importance is default for general notifications,
        // minimum for content transferred, and low for the other five.
        val channels = ArrayList<NotificationChannel>()
        channels.add(
            NotificationChannel(
                "a.GENERAL_NOTIFICATION_CHANNEL_ID",
                appContext.getString(R.string.notification_channel_general_notifications),
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        channels.add(
            NotificationChannel(
                "b.SOFTWARE_UPDATES_CHANNEL_ID",
                appContext.getString(R.string.notification_channel_software_updates),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        channels.add(
            NotificationChannel(
                "c.CONTENT_TRANSFERRED_CHANNEL_ID",
                appContext.getString(R.string.notification_channel_content_transferred),
                NotificationManager.IMPORTANCE_MIN
            )
        )
        channels.add(
            NotificationChannel(
                "d.BNR_CHANNEL_ID",
                appContext.getString(R.string.notification_channel_backup_and_restore),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        channels.add(
            NotificationChannel(
                "e.DEVICE_DISCONNECTED_CHANNEL_ID",
                appContext.getString(R.string.notification_channel_device_disconnected),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        channels.add(
            NotificationChannel(
                "o.BATTERY_FULL_NOTIFICATION_CHANNEL_ID",
                appContext.getString(R.string.notification_channel_battery_full_notifications),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        channels.add(
            NotificationChannel(
                "r.OTHER_NOTIFICATIONS",
                appContext.getString(R.string.notification_channel_other_notifications),
                NotificationManager.IMPORTANCE_LOW
            )
        )
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs in every process on each start; for an ID that already exists, the system
        // keeps the user's settings instead of resetting the importance.
        notificationManager.createNotificationChannels(channels)

        kotlin.reflect.full.a_2.v(this)

        // The name decides the setup path: an exact package-name match is checked first, then
        // ':persist' and ':plugin' by substring, so a name containing both matches ':persist'.
        val procName = CommonUtils.convertNullToEmpty(findProcessNameByPid(this, android.os.Process.myPid()))
        Log.d(TAG, "initProcessType - $procName")
        if (packageName == procName) {
            // Even the package-named process skips all setup below when isProcessCanStart returns
            // false.
            if (ComponentChecker.isProcessCanStart(applicationContext)) {

                HMApplication.initialize(this)

                /************* start - smp manager ****************/
                if (ComponentChecker.isSMPAvailable(
                        getApplicationContext().packageManager,
                        getApplicationContext().packageName
                    )
                ) {
                    // An exception from either step is logged as a warning and start-up continues;
                    // the returned database instance is not kept.
                    try {
                        smpManager = SmpInitializer(AppResourcesHolder.getAppContext())
                        val context = AppResourcesHolder.getAppContext()
                        SMPLog.i(SMPDBUtil.TAG, "initSmpDB")
                        SMPDatabase.getInstance(context)
                    } catch (e: Exception) {
                        SMPLog.w(TAG, "initSMP", e.message.toString())
                    }
                }
                /*************** end- smp manager ******************/
            }
        } else if (procName.contains(":persist")) {
            NotificationBridgeApplication.initialize(this)
        } else if (procName.contains(":plugin")) {
            pluginProcess.initialize(this)
        } else {
            // Unmatched names only log here, but they still reach the stop receiver and Bixby
            // steps below.
            Log.e("initProcessType", "no init action for process - $procName")
        }

        if (!procName.contains(":switch")) {
            ProcessStopBroadcastReceiver.registerBroadcastReceiver(applicationContext, procName)
        }

        // Initialize Bixby
        com.samsung.android.sdk.bixby2.a_2.c(applicationContext)
        com.samsung.android.sdk.bixby2.a_2.b()

        // Register the action for bixby capsule to use the User Manual
        com.samsung.android.sdk.bixby2.a_2.a("Open_UserManual", BixbyActionHandler())
    }

    companion object {
        /** Set when the application object is made; Java reads it as a static field. */
        @get:JvmName("instanceValue")
        lateinit var instance: WaterPluginApplication

        /**
         * The property getter is renamed to instanceValue so it does not clash on the JVM with
         * this getInstance. Reading either one before the constructor has run throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getInstance(): WaterPluginApplication = instance

        /** The application's context, for the screens' repositories. */
        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        /**
         * Walks ActivityManager.runningAppProcesses and returns the name of the first entry whose
         * pid equals mPid, or null when the list is null or nothing matches. onCreate passes its
         * own pid to learn which process it is in.
         */
        fun findProcessNameByPid(application: WaterPluginApplication, mPid: Int): String? {
            val context = application.getSystemService(Context.ACTIVITY_SERVICE)
            val manager = context as ActivityManager
            val runningApps = manager.runningAppProcesses
            var process: String? = null
            if (null != runningApps) {
                for (procInfo in runningApps) {
                    // An exception while reading one entry is logged, and the loop moves on to the
                    // next entry.
                    try {
                        if (procInfo.pid == mPid) {
                            process = procInfo.processName
                            break
                        }
                    } catch (e: Exception) {
                        LogHelper.infoWithException("Error>> :", "Process", e)
                    }
                }
            }
            return process
        }

        var processName: String? = null
    }
}
