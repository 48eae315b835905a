/*
 * Runs a bound Android service that is also its own LifecycleOwner and hands out one of two
 * binders depending on the bind action. onCreate resets the stored connection state, builds the
 * lifecycle, initialises WRCompanionServiceInterface, registers broadcast receivers on
 * HMApplication.mContext and sets up routine handlers, then announces its pid by broadcast. The
 * Bluetooth receiver keeps the device registry in step with bonding. A LE Audio re-pair request
 * puts an address in an in-memory ignore set, so its next unbond keeps its registry rows, and the
 * next bond clears the mark. onDestroy moves the lifecycle to DESTROYED and unregisters the same
 * receivers.
 */
package com.samsung.android.companionservice.service

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.wear.companion.init.CompanionSdk
import com.samsung.android.companionservice.HMApplication
import com.samsung.android.companionservice.broadcastreceiver.IssueTrackerBroadcastReceiver
import com.samsung.android.companionservice.broadcastreceiver.QConnectBroadcastReceiver
import com.samsung.android.companionservice.esim.transaction.AppGearMediator
import com.samsung.android.companionservice.log.DLog
import com.samsung.android.companionservice.log.HMLog
import com.samsung.android.companionservice.routine.TheaterModeConditionHandler
import com.samsung.android.companionservice.routine.wearingstatus.WatchWearingStatusCondition
import com.samsung.android.companionservice.routine.wearingstatus.WatchWearingStatusConditionHandler
import com.samsung.android.companionservice.searchable.db.SearchProviderOperationHelper
import com.samsung.android.companionservice.searchable.util.Util
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchface.routine.WatchFaceRoutineActionHandler
import com.samsung.android.plugin.sharedlib.consant.Constant
import com.samsung.android.plugin.sharedlib.contentprovider.RegistryDbManagerWithProvider

class WRCompanionService : Service(), LifecycleOwner {

    /**
     * Nullable because it is only created in registerIssueTrackerReceiver; unregisterReceiver
     * skips it while null.
     */
    private var issueTrackerBroadcastReceiver: IssueTrackerBroadcastReceiver? = null
    private var sQConnectBroadcastReceiver: QConnectBroadcastReceiver? = null
    /**
     * Assigned in onCreate; onBind, onStart and onDestroy read it, so it must exist before any of
     * them run.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Set in onCreate from AppGearMediator.getInstance(); onBind returns its binder for the
     * INTERFACE_APPGEARMEDIATOR action.
     */
    private lateinit var mAppGearMediator: AppGearMediator
    private var mWatchFaceRoutineActionHandler: WatchFaceRoutineActionHandler? = null
    private var mRoutineConditionHandler: TheaterModeConditionHandler? = null

    // The BroadcastReceiver that tracks changes of the Bluetooth state.
    private val mBluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Dispatches on the action, then always runs the search DB check below, even for unknown
        // or null actions.
        override fun onReceive(context: Context, intent: Intent) {
            DLog.d(TAG, "action = ${intent.action}")

            intent.action?.let { action ->
                when (action) {
                    BluetoothDevice.ACTION_BOND_STATE_CHANGED ->
                        handleActionBondStateChanged(context, intent)

                    ACTION_RE_PAIR_FOR_LEAUDIO ->
                        handleActionRePairForLeAudio(intent)

                    else ->
                        Log.d(TAG, "Unknown action: $action")
                }
            } ?: run { Log.d(TAG, "Invalid action.") }

            // Because this runs after every Bluetooth broadcast, each bond change also re-checks
            // the search XML version and rebuilds the DB only on a mismatch.
            if (Util.isSearchSupport) {
                if (Util.isSearchXmlVersionMismatched(HMApplication.appContext)) {
                    Log.d(TAG, "Search DB is not updated, xml version changed recreating search db")
                    SearchProviderOperationHelper.getInstance(HMApplication.appContext).recreateSearchDB()
                } else {
                    Log.d(TAG, "Search DB is updated no need to recreate")
                }
            }

        }
    }

    /**
     * Reacts only to BOND_BONDED and BOND_NONE for the device in the intent. It returns early when
     * the device extra is missing.
     */
    private fun handleActionBondStateChanged(context: Context, intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        if (device == null) {
            DLog.w(TAG, "handleActionBondStateChanged() : device is null")
            return
        }

        // A missing extra yields BluetoothDevice.ERROR, which matches no branch below;
        // BOND_BONDING is ignored as well.
        val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
        DLog.d(TAG, "CM::BluetoothDevice.ACTION_BOND_STATE_CHANGED... device = ${device.address} bondState = $bondState")

        when (bondState) {
            BluetoothDevice.BOND_BONDED -> {
                val address = device.address
                // A finished bond ends the re-pair window: the address leaves the ignore set, so a
                // later unbond removes its registry rows again.
                if (isIgnoreDevice(address)) {
                    removeIgnoreDevice(device)
                }
            }

            BluetoothDevice.BOND_NONE -> {
                val deviceAddress = device.address

                val dbManager = RegistryDbManagerWithProvider()

                val queryResults =
                    dbManager.queryDevicebyDeviceIdRegistryData(deviceAddress, context)

                // Devices with no registry rows return here, before the ignore set is even
                // checked.
                if (queryResults.isEmpty()) {
                    return
                }

                // An address flagged by a re-pair request keeps its registry rows through this
                // unbond. It stays flagged until the next BOND_BONDED.
                if (isIgnoreDevice(deviceAddress)) {
                    return
                }

                // Deletes every registry row for this address; the row count is only logged.
                val noOfRows = RegistryDbManagerWithProvider.removeDeviceRegistryData(
                    HMApplication.mContext,
                    deviceAddress
                )
                DLog.d(TAG, "handleActionBondStateChanged - unPairedDeviceAddress:$deviceAddress noOfRows :$noOfRows")
            }
        }
    }

    /**
     * Flags the device from a LE Audio re-pair broadcast so its coming BOND_NONE does not delete
     * its registry data.
     */
    private fun handleActionRePairForLeAudio(intent: Intent) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

        if (device == null) {
            DLog.w(TAG, "handleActionRePairForLeAudio() : device is null")
            return
        }

        addIgnoreDevice(device)
    }

    /**
     * Bluetooth addresses whose unbond must not delete registry data. It is held only in memory,
     * so it is empty again whenever the service is recreated. Being a set, a repeated re-pair
     * request for one address leaves a single entry.
     */
    private val deleteDbIgnoreDevices = HashSet<String>()

    /**
     * Synchronized on the service instance, like removeIgnoreDevice and isIgnoreDevice, because
     * the HashSet itself is not thread-safe.
     */
    @Synchronized
    private fun addIgnoreDevice(device: BluetoothDevice?) {
        if (device == null) {
            DLog.w(TAG, "addIgnoreDevice() : device is null")
            return
        }

        try {
            DLog.i(TAG, "addIgnoreDevice() : " + device.address)
            deleteDbIgnoreDevices.add(device.address)
        } catch (e: Exception) {
            DLog.w(TAG, "addIgnoreDevice() : Exception : $e")
        }
    }

    @Synchronized
    private fun removeIgnoreDevice(device: BluetoothDevice?) {
        if (device == null) {
            DLog.w(TAG, "removeIgnoreDevice() : device is null")
            return
        }
        try {
            DLog.i(TAG, "removeIgnoreDevice() : " + device.address)
            deleteDbIgnoreDevices.remove(device.address)
        } catch (e: Exception) {
            DLog.w(TAG, "removeIgnoreDevice() : Exception : $e")
        }
    }

    /**
     * Returns false when the address is absent or when the lookup throws.
     */
    @Synchronized
    fun isIgnoreDevice(address: String): Boolean {
        try {
            return deleteDbIgnoreDevices.contains(address)
        } catch (e: Exception) {
            DLog.w(TAG, "isIgnoreDevice() : Exception : $e")
        }
        return false
    }

    /**
     * Listens for bond changes and, from API 33, for the re-pair action.
     */
    private fun registerBluetoothEventReceiver() {
        val btFilter = IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // Below API 33 the re-pair action is never received. The ignore set then stays empty, and
        // every unbond of a registered device removes its rows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            btFilter.addAction(ACTION_RE_PAIR_FOR_LEAUDIO)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the vendor re-pair
            // action, reach this receiver.
            HMApplication.mContext!!.registerReceiver(
                mBluetoothReceiver,
                btFilter,
                RECEIVER_EXPORTED
            )
        } else {
            HMApplication.mContext!!.registerReceiver(mBluetoothReceiver, btFilter)
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Chooses the binder by intent action; any other action gets null, so that bind receives no
     * interface.
     */
    override fun onBind(intent: Intent): IBinder? {

        val action = intent.action

        Log.d(TAG, "WRCompanionService:: onBind() action : $action")

        if (action == "com.samsung.android.hostmanager.service.IUWRHostManager") {
            // Binding with the host manager action moves the lifecycle to STARTED even when the
            // service was never started with onStart.
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            return WRCompanionServiceInterface.asBinder()
        }

        if (action == Constant.INTERFACE_APPGEARMEDIATOR) {
            return mAppGearMediator.asBinder()
        }

        return null
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
        Log.d(TAG, "WRCompanionService.onStart")
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the trim level on unchanged so WRCompanionServiceInterface can release memory
        // itself.
        WRCompanionServiceInterface.requestOnTrimMemory(level)
    }

    override fun onCreate() {
        super.onCreate()
        val pid = Process.myPid()
        HMLog.d(TAG, "WRCompanionService.onCreate pid = $pid")
        HMLog.i(TAG, "SDK initialized: " + CompanionSdk.isInitialized() + " " + CompanionSdk.getSdkVersion() + " ")
        val registryDbManagerWithProvider = RegistryDbManagerWithProvider()
        // Every process start first marks this package's stored connection as BT_DISCONNECTED,
        // before any receiver can report a fresh state.
        registryDbManagerWithProvider.updateDeviceConnectionByPackageName(
            packageName, Constant.BT_DISCONNECTED, this
        )
        // The registry is created here, after super.onCreate, so it exists before the first onBind
        // or onStart call.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // The host manager is set before init, the order this method keeps.
        WRCompanionServiceInterface.setHostManager(this)
        WRCompanionServiceInterface.init(this)
        mAppGearMediator = AppGearMediator.getInstance()
        registerBluetoothEventReceiver()
        registerConfigurationChangeReceiver()
        registerQConnectReceiver()
        registerIssueTrackerReceiver()
        BroadcastRegister.registerReceivers(HMApplication.mContext!!)
        bixbyRoutineInit()
        // Sent last, so listeners learn the pid only after all receivers and handlers are
        // registered.
        val intent = Intent("com.samsung.android.wearable.action.ACTION_COMPANIION_SERVICE_PROCESS_STARTED")
        intent.putExtra("companion_service_pid", pid)
        HMApplication.appContext?.sendBroadcast(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.d(TAG, "WRCompanionService:: onUnbind()")
        return super.onUnbind(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Reaching DESTROYED cancels lifecycleScope, the scope given to
        // WatchWearingStatusConditionHandler in bixbyRoutineInit.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        WRCompanionServiceInterface.destroy()
        unregisterReceiver()
        BroadcastRegister.unregisterReceivers(HMApplication.mContext)
        Log.d(TAG, "WRCompanionService.onDestroy")
    }

    /**
     * unregister the receivers which are registered earlier
     */
    fun unregisterReceiver() {
        // One try covers all calls: an IllegalArgumentException from one unregister skips the ones
        // after it and is only printed.
        try {
            // Unregisters on HMApplication.mContext because the receivers were registered on that
            // context, not on the service.
            HMApplication.mContext?.unregisterReceiver(mBluetoothReceiver)
            HMApplication.mContext?.unregisterReceiver(configurationChangeReceiver)
            HMApplication.mContext?.unregisterReceiver(sQConnectBroadcastReceiver)
            issueTrackerBroadcastReceiver?.let { HMApplication.mContext?.unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Registered without an exported flag on every API level, unlike the other receivers here.
     */
    private fun registerConfigurationChangeReceiver() {
        val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        HMApplication.mContext!!.registerReceiver(configurationChangeReceiver, filter)
    }

    /**
     * Initialised during construction, so it already exists when onCreate registers it.
     */
    private val configurationChangeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            DLog.d(TAG, "action = " + intent?.action)
            DLog.d(TAG, "timeAndDateChangeReceiver: onReceive()")
            val action = intent?.action
            if (action != null) {
                when (action) {
                    // A locale change rebuilds the search DB without the version check the
                    // Bluetooth receiver does.
                    Intent.ACTION_LOCALE_CHANGED -> {
                        if (Util.isSearchSupport) {
                            SearchProviderOperationHelper.getInstance(HMApplication.appContext).recreateSearchDB()
                        }
                    }
                }
            }
        }
    }

    private fun registerQConnectReceiver() {
        // A new instance is made each time, and it is the one unregisterReceiver later removes.
        sQConnectBroadcastReceiver = QConnectBroadcastReceiver()
        val filter = IntentFilter("com.samsung.android.wearable.launchactivity")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            HMApplication.mContext!!.registerReceiver(
                sQConnectBroadcastReceiver, filter,
                RECEIVER_EXPORTED
            )
        } else {
            HMApplication.mContext!!.registerReceiver(sQConnectBroadcastReceiver, filter)
        }
    }

    private fun registerIssueTrackerReceiver() {
        WALog.i(TAG, "[registerIssueTrackerReceiver]")
        issueTrackerBroadcastReceiver = IssueTrackerBroadcastReceiver()
        val filter = IntentFilter("com.samsung.android.issuetracker.tpkinstall")
        // Unlike the other register methods, this one checks for a null context. It logs instead
        // of throwing, and the receiver simply stays unregistered.
        if (HMApplication.mContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                HMApplication.mContext!!.registerReceiver(
                    issueTrackerBroadcastReceiver, filter,
                    RECEIVER_EXPORTED
                )
            } else {
                HMApplication.mContext!!.registerReceiver(issueTrackerBroadcastReceiver, filter)
            }
        } else {
            WALog.i(TAG, "[registerIssueTrackerReceiver] mContext is null")
        }
    }

    /**
     * Register handler for conditions and actions.
     */
    private fun bixbyRoutineInit() {
        // The handlers are kept in fields, and these same instances are passed to setHandler.
        mWatchFaceRoutineActionHandler = WatchFaceRoutineActionHandler()
        mRoutineConditionHandler = TheaterModeConditionHandler()
        com.samsung.android.sdk.routines.v3.internal.i_2.a.setHandler(
            mRoutineConditionHandler,
            mWatchFaceRoutineActionHandler
        )

        // Register for WatchWearingStatusCondition
        if (WatchWearingStatusCondition.isSupported()) {
            // The instance is not stored; it gets this service and its lifecycleScope, which ends
            // when onDestroy sets DESTROYED.
            WatchWearingStatusConditionHandler(this, lifecycleScope)
        }
    }

    companion object {
        internal val TAG: String = WRCompanionService::class.java.simpleName

        /**
         * Added to the Bluetooth filter only on API 33 and above.
         */
        private const val ACTION_RE_PAIR_FOR_LEAUDIO =
            "com.samsung.bluetooth.device.action.RE_PAIR_FOR_LEAUDIO"
    }
}
