/*
 * Starts the notification bridge process and keeps it linked to the host manager service.
 * initialize stores the application context, then sets up the companion SDK, runs the diagnostics
 * setup, binds to the host manager, starts the dump service and registers receivers. The binder
 * from the host manager is kept in iCompanionService, which also serves as the "bound" flag. On
 * connection, a WATCH_CREATED event is posted on EventBus for each connected node. On
 * disconnection the field is cleared and binding is retried, while a recovery broadcast ends the
 * whole process.
 */
package com.samsung.android.companionservice.notificationbridge.application

import android.app.Application
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.ParcelUuid
import android.os.Process

import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.google.android.libraries.wear.companion.init.configuration.CallBridgingConfiguration
import com.google.android.libraries.wear.companion.init.configuration.ConnectConfiguration
import com.google.android.libraries.wear.companion.init.configuration.ContactSyncConfiguration
import com.google.android.libraries.wear.companion.init.configuration.MediaBridgingConfiguration
import com.google.android.libraries.wear.companion.init.configuration.NotificationConfiguration
import com.google.android.libraries.wear.companion.init.configuration.ProxyConfiguration
import com.google.android.libraries.wear.companion.init.configuration.SdkConfiguration
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.notificationbridge.NotificationBridgeCallback
import com.samsung.android.companionservice.notificationbridge.companioninterface.NotificationInterface
import com.samsung.android.companionservice.notificationbridge.database.NotificationHistoryInterface
import com.samsung.android.companionservice.notificationbridge.event.watch.WatchSettingsChanged
import com.samsung.android.companionservice.notificationbridge.log.DumpService
import com.samsung.android.companionservice.notificationbridge.log.LongLifeLogger
import com.samsung.android.companionservice.notificationbridge.log.NBLog
import com.samsung.android.companionservice.notificationbridge.phone.OnlyWatchNotificationActionUtil
import com.samsung.android.companionservice.service.ServiceHelper
import com.samsung.android.plugin.sharedlib.WearOSProcess
import com.sec.android.diagmonagent.log.provider.b

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

object NotificationBridgeApplication : WearOSProcess {

    private const val TAG = "NotificationBridgeApplication"

    /**
     * Holds the Application given to initialize and stays null until then; bindCompanionService,
     * startDumpService and registerBroadcastReceiver skip their work while it is null, so it must
     * be set first.
     */
    private var context: Context? = null
    val applicationContext: Context? get() = context

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected; isMainProcessBound
     * reads a non-null value as "bound".
     */
    var iCompanionService: ICompanionServiceInterface? = null

    /**
     * Registered for the recovery action in registerBroadcastReceiver; any delivery kills this
     * process at once, with no unbinding or other cleanup first.
     */
    private val recoveryBR = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            NBLog.e(TAG, "recoveryBR:onReceive - ${intent?.action}")
            Process.killProcess(Process.myPid())
        }
    }

    // connection for main host manager process
    private val mainProcessService = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            NBLog.i(TAG, "onServiceConnected()")
            iCompanionService = ICompanionServiceInterface.Stub.asInterface(service)
            // The node lookup runs on Dispatchers.Default instead of the thread that delivers
            // ServiceConnection callbacks; the scope is created on the spot and not kept, so
            // nothing here can cancel the job.
            CoroutineScope(Dispatchers.Default).launch {
                // Posts one event per node: two connected nodes give two WATCH_CREATED events, and
                // an empty list posts nothing.
                NotificationInterface.getConnectedNodes().forEach { node ->
                    EventBus.getDefault().post(
                        WatchSettingsChanged(node, "com.samsung.android.waterplugin.notifications.WATCH_CREATED")
                    )
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            NBLog.i(TAG, "onServiceDisconnected()")
            // Cleared before rebinding so that isMainProcessBound returns false and
            // bindCompanionService really issues a new bindService request.
            iCompanionService = null
            bindCompanionServiceFromEvent("onServiceDisconnected")
        }
    }

    /**
     * Synchronized on the object, so calls from initialize and from the disconnect retry run one
     * at a time.
     */
    @Synchronized
    private fun bindCompanionService() {
        NBLog.d(TAG, "bindCompanionService")
        context?.let { ctx ->
            if (!isMainProcessBound()) {
                val intent = Intent("com.samsung.android.hostmanager.service.IUWRHostManager")
                // Limits the implicit action intent to this app's own package, so the bind
                // resolves only to a service inside it.
                intent.setPackage(ctx.packageName)

                // BIND_AUTO_CREATE creates the service if it is not already running; the Boolean
                // that bindService returns is not checked.
                ctx.bindService(intent, mainProcessService, Context.BIND_AUTO_CREATE)
                NBLog.d(TAG, "bindCompanionService", "request to bind service to MainProcess")
                return
            }
            NBLog.e(TAG, "bindCompanionService", "already bound")
            return
        }
        NBLog.e(TAG, "bindCompanionService", "context is null")
    }

    /**
     * Called once from initialize, and it calls d and then a on the same context, in that order.
     */
    private fun initDiagMonSDK(context: Context) {
        NBLog.i(TAG, "initDiagMonSDK() - persistent process")
        b.d(context)
        b.a(context)
    }

    private fun registerBroadcastReceiver() {
        try {
            NBLog.d(TAG, "registerBroadcastReceiver()")

            val intentFilter = IntentFilter().apply {
                addAction("com.samsung.android.companionservice.connection.ACTION_NOTIFY_NEED_PROCESS_RECOVERY")
            }
            // The flag-taking overload with RECEIVER_EXPORTED exists only from API 33; on both
            // paths, a sender must hold the given permission for its broadcast to reach
            // recoveryBR.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context?.registerReceiver(
                    recoveryBR,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null,
                    Context.RECEIVER_EXPORTED
                )
            } else {
                context?.registerReceiver(
                    recoveryBR,
                    intentFilter,
                    "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER",
                    null
                )
            }
        } catch (e: Exception) {
            // A failed registration is only logged, and initialize goes on to its later steps
            // without a recovery receiver.
            NBLog.e(TAG, "registerBroadcastReceiver() : $e")
            e.printStackTrace()
        }
    }

    private fun startDumpService() {
        context?.let { ctx ->
            LongLifeLogger.initLongLifeLog("Heart", "com.samsung.android.heartplugin")
            // Explicit intent for DumpService; ServiceHelper decides how it is started, and any
            // exception it throws is logged here and not rethrown.
            val intent = Intent(ctx, DumpService::class.java)
            try {
                ServiceHelper.startService(ctx, intent)
            } catch (e: Exception) {
                NBLog.e(TAG, "startDumpService", "Exception = $e")
            }
        }
    }

    /**
     * Public retry entry point; event is used only in the log line, and the actual bind still
     * follows the rules in bindCompanionService.
     */
    fun bindCompanionServiceFromEvent(event: String) {
        NBLog.e(TAG, "bindCompanionServiceFromEvent", "try to bind again : reason - $event")

        bindCompanionService()
    }

    /**
     * Every exception from building the configuration or from CompanionSdk.initialize is caught
     * and logged, so initialize carries on even when the SDK was not initialized.
     */
    override fun initCompanionSDK(context: Context) {
        try {
            val callback = NotificationBridgeCallback(context)
            // A context that is not an Application throws ClassCastException here, which the catch
            // below handles like any other setup failure.
            val app = context as Application

            // A fixed UUID parsed from its string form and passed to ProxyConfiguration.
            val uuid: UUID = ParcelUuid.fromString("e9dc66d5-e94f-4ba5-809d-cc5595eefa71").uuid
            val proxyConfig = ProxyConfiguration(uuid)
            val notificationConfig = NotificationConfiguration(callback)
            val contactSyncConfig = ContactSyncConfiguration(false)
            val callBridgingConfig = CallBridgingConfiguration(false)
            val connectConfig = ConnectConfiguration(true, false, false)

            // Media bridging gets a set with a single package for action parcels.
            val listenerAppsForActionParcels: Set<String> = setOf("com.spotify.music")
            val mediaBridgingConfig = MediaBridgingConfiguration(
                listenerAppsForActionParcels = listenerAppsForActionParcels
            )

            val sdkConfiguration = SdkConfiguration(
                application = app,
                proxyConfiguration = proxyConfig,
                notificationConfiguration = notificationConfig,
                contactSyncConfiguration = contactSyncConfig,
                connectConfiguration = connectConfig,
                callBridgingConfiguration = callBridgingConfig,
                mediaBridgingConfiguration = mediaBridgingConfig
            )
            CompanionSdk.initialize(sdkConfiguration)
        } catch (e: Exception) {
            e.printStackTrace()
            NBLog.e(TAG, "initSDK - ERROR")
        }
    }

    /**
     * The order matters: context is assigned first because the bind, dump-service and receiver
     * helpers read it and do nothing while it is null.
     */
    override fun initialize(application: Application) {
        context = application
        NBLog.w(TAG, "initialize", "start")

        initCompanionSDK(application)
        NBLog.i(TAG, "initialize", "initCompanionSDK done")

        initDiagMonSDK(application)
        NBLog.i(TAG, "initialize", "initDiagMonSDK done")

        // Only asks for the bind; iCompanionService stays null until onServiceConnected runs
        // later, so code right after this line cannot count on it.
        bindCompanionService()
        NBLog.i(TAG, "initialize", "bindCompanionService done")

        startDumpService()
        NBLog.i(TAG, "initialize", "startDumpService done")

        registerBroadcastReceiver()
        NBLog.i(TAG, "initialize", "registerBroadcastReceiver init done")

        // Both of the last two steps take the application directly, so they do not rely on the
        // context field.
        NotificationHistoryInterface.init(application)
        NBLog.i(TAG, "initialize", "NotificationHistoryInterface init done")

        OnlyWatchNotificationActionUtil.registerReceiver(application)
        NBLog.i(TAG, "initialize", "OnlyWatchNotificationActionUtil init done")

        NBLog.w(TAG, "initialize", "end")
    }

    /**
     * True only between onServiceConnected and onServiceDisconnected, not while a bind request is
     * pending.
     */
    fun isMainProcessBound(): Boolean {
        return iCompanionService != null
    }
}
