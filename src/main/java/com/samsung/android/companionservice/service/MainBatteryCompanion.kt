/*
 * Tracks the paired watch's main battery state on the phone and passes it on to a UI listener, a
 * widget updater and a battery-full notification. Battery data arrives as Wearable data items on
 * two fixed paths or under a devicecare prefix. Each item is parsed into the one shared
 * mBatteryInfo, and every update path ends in notifyChanged, which stamps mUpdatedTime and calls
 * the listener. Refresh requests to the watch run on a private HandlerThread: startBatteryRefresh
 * clears pending posts and resets the counter, then requestBatteryRefresh sends a throttled
 * request and schedules a follow-up a minute later, at most twice per reset. init(lifeCycle) must
 * run before any of this, because it creates the DataClient, the handler and the widget updater,
 * and destroy undoes them.
 */
package com.samsung.android.companionservice.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEvent
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataItemBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.basicdata.WearData
import com.samsung.android.basicdata.capability.CapabilityDataCategory
import com.samsung.android.companionservice.R
import com.samsung.android.companionservice.aidl.home.IBatteryChangedListener
import com.samsung.android.companionservice.aidl.home.models.MainBatteryInfo
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.linker.MainBatteryCompanionLinker
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.oobe.steps.datasync.DataSyncSetupStep
import com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget.WidgetUpdater
import com.samsung.android.companionservice.watchstatus.devicecare.battery.wiget.WidgetUpdaterCreator
import com.samsung.android.waterplugin.activity.HMSecondFragmentActivity

/**
 * Receives Wearable data changes directly as a DataClient listener, and connection changes and
 * setup-wizard events through the companion framework and linkers.
 */
class MainBatteryCompanion : BaseCompanion(), DataClient.OnDataChangedListener {
    private val TAG = MainBatteryCompanion::class.simpleName
    private val setupWizardEventHandler = SetupWizardEventHandler()
    /**
     * Bluetooth address of the watch currently served; getBatteryInfo returns data only for this
     * address, and requestBaseBatteryInfo sends nothing while it is null.
     */
    private var mDeviceId: String? = null
    private var mNodeId: String? = null

    /**
     * Null if the thread could not be created; every use goes through ?., so follow-up refreshes
     * are then simply not scheduled.
     */
    private var mBatteryHandler: Handler? = null
    private lateinit var mHandlerThread: HandlerThread
    /**
     * Only one listener is held at a time; registering another replaces it, and notifyChanged
     * sends nothing while this is null.
     */
    private var mListener: IBatteryChangedListener? = null

    private var mDataClient: DataClient? = null
    /**
     * Mutated in place by every update path; getBatteryInfo returns this same instance rather than
     * a copy.
     */
    private var mBatteryInfo: MainBatteryInfo =
        MainBatteryInfo(-1, -1, -1, 3, false, -1, false)
    /**
     * Counts requests since the last removeBatteryRefresh; capped at BATTERY_REFRESH_COUNT.
     */
    private var mBatteryRefreshCount: Int = 0

    /**
     * Starts at 0, which matches none of the connection constants, so registerMainBatteryListener
     * treats the state as connected until the first connection event arrives.
     */
    private var mConnectionState = 0
    private var mWidgetUpdater: WidgetUpdater? = null

    /**
     * Time of the last notifyChanged; -1 means never, which makes getBatteryInfo return null and
     * start a refresh.
     */
    private var mUpdatedTime: Long = -1
    /**
     * Time of the last request actually sent by requestBaseBatteryInfo; 0 disables the
     * three-second throttle for the next request.
     */
    private var mRefreshedTime: Long = 0
    /**
     * Time of the last UI registration, used to reset the throttle when UI requests are more than
     * three seconds apart.
     */
    private var mUIRequestedTime: Long = 0

    /**
     * One fixed id, so each new battery-full notification replaces the previous one and cancel
     * removes it.
     */
    private val NOTIFICATION_ID_BATTERY_FULL = 3982
    /**
     * Set once a protected-full notification is decided, so it is not repeated until
     * cancelBatteryFullNotification clears it.
     */
    private var mProtectionNotiPushed = false
    companion object {
        /** The scheduled battery refresh (BatteryStatusRunnable's non-zero kinds). */
        @JvmStatic
        fun requestBatteryRefreshFor(companion: MainBatteryCompanion) {
            // Reaches the private, synchronized requestBatteryRefresh, so an external call still
            // counts toward BATTERY_REFRESH_COUNT and still goes through the three-second
            // throttle.
            companion.requestBatteryRefresh()
        }

        /**
         * Delay between one refresh request and its scheduled follow-up: 60,000 ms.
         */
        private const val BATTERY_REFRESH_INTERVAL = 1000 * 60L
        private const val BATTERY_REFRESH_COUNT = 2

        private const val PATH_BATTERY_STATS = "/battery/blame/battery/sippers"
        private const val PATH_BATTERY_CHANGED = "/w_module_sec_watch_setting/battery_changed"
        const val BATTERY_UPDATING_DONE = "com.samsung.android.wearable.action.BATTERY_UPDATING_DONE"

        private const val SECOND_IN_MINUTE = 60
        private const val MILLIS_IN_SECOND = 1000

        /**
         * 3 × 1000 = 3,000 ms minimum gap between requests sent to the watch.
         */
        private const val USING_REFRESH_TIME_LIMITATION = 3 * MILLIS_IN_SECOND
        /**
         * 60 × 1000 × 30 = 1,800,000 ms; data older than this is not returned by getBatteryInfo.
         */
        private const val USING_UPDATE_TIME_LIMITATION = SECOND_IN_MINUTE * MILLIS_IN_SECOND * 30
        private const val DISCONNECTED = 3
        private const val CONNECTED_BT = 1
        private const val CONNECTED_CLOUD = 2
    }

    /**
     * Registers with the linker at construction, before init(lifeCycle) has run; a registration
     * arriving that early finds no handler, so only the first request is sent.
     */
    init {
        MainBatteryCompanionLinker.create(object :
            MainBatteryCompanionLinker.IMainBatteryCompanionLinkerListener {
            override fun registerMainBatteryListener(
                btAddress: String?,
                listener: IBatteryChangedListener
            ) {
                this@MainBatteryCompanion.registerMainBatteryListener(btAddress, listener)
            }
        })
    }

    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)

        // The listener added here is removed again in destroy through removeBatteryListener.
        mDataClient = Wearable.getDataClient(context)
        mDataClient?.addListener(this)
        Log.i(TAG, "init DataClient: $mDataClient")
        registerSetupStepListener()
        initBatteryHandlerThread()
        mRefreshedTime = 0
        // The factory may return null, so the widget updater is used with ?. everywhere.
        mWidgetUpdater = WidgetUpdaterCreator.createUpdater(context)
        if (mWidgetUpdater != null) {
            mWidgetUpdater?.start()
        }
    }

    override fun destroy() {
        removeBatteryListener()
        mWidgetUpdater?.unRegisterContentObserver()
        // Quitting the looper means any pending refresh runnables never run.
        mHandlerThread.quit()
    }

    private fun initBatteryHandlerThread() {
        try {
            mHandlerThread = HandlerThread("THR:MainBatteryCompanion")
            mHandlerThread.start()

            // Handler bound to the background looper, so delayed refresh runnables run off the
            // main thread.
            mBatteryHandler = Handler(mHandlerThread.looper)
        } catch (e: Exception) {
            Log.w(TAG, "initBatteryHandlerThread() : exception occurred")
            e.printStackTrace()
        }
    }

    override fun onTrimMemory(level: Int) {
    }

    /**
     * The when covers every ConnectionState value, mapping it to the numeric codes stored in
     * mBatteryInfo.connectionType.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        Log.d(
            TAG,
            "onConnectionStateChanged() : " + status + ", address: " + watch?.macAddress?.orNull() + ", peerId: " + watch?.peerId
        )
        mConnectionState = when (status) {
            ConnectionState.BLUETOOTH -> CONNECTED_BT
            ConnectionState.DISCONNECTED -> DISCONNECTED
            ConnectionState.CLOUD -> CONNECTED_CLOUD
        }
        mBatteryInfo.connectionType = mConnectionState

        when (mConnectionState) {
            DISCONNECTED -> {
                // Charging is unknown while disconnected; the level is kept, and no refresh is
                // started.
                mBatteryInfo.chargingState = -1
                Log.i(TAG, "CapabilityClient removeListener ")
                cancelBatteryFullNotification()
            }
            else -> {
                // When connected, listeners are notified both here, before the ids change, and
                // again at the end with the same label.
                notifyChanged("onConnectionStateChanged:${status.name}")
                mDeviceId = watch?.macAddress?.orNull()
                mNodeId = watch?.peerId
                // Stores the peer id in battery_pref under "supported_node_id" for widget use.
                saveBestNodeId(mNodeId)
                startBatteryRefresh()
            }
        }

        mWidgetUpdater?.onConnectionStateChanged(watch, status)
        notifyChanged("onConnectionStateChanged:${status.name}")
    }

    private fun removeBatteryListener() {
        mDataClient?.let {
            it.removeListener(this@MainBatteryCompanion)
            Log.i(TAG, "removeBatteryListener: $it")
        }
    }

    /**
     * Only TYPE_CHANGED events are handled, so deletions leave the cached info untouched.
     */
    override fun onDataChanged(dataEvents: DataEventBuffer) {
        for (event in dataEvents) {
            if (event.type == DataEvent.TYPE_CHANGED) {
                val path = event.dataItem.uri.path
                if (path != null && (path == PATH_BATTERY_STATS || path == PATH_BATTERY_CHANGED || path.startsWith(
                        "/c_devicecare/battery/"
                    ))
                ) {
                    // The URI host of a data item is the id of the node that wrote it; items from
                    // any node other than the activated one are dropped.
                    val senderNodeId = event.dataItem.uri.host
                    Log.i(TAG, "[BATT] onDataChanged - [SENDER:$senderNodeId] -> [PATH:$path]")
                    val activatedId = ConnectionCompanionLinker.getActivatedNodeId()
                    if (activatedId == senderNodeId) {
                        setBatteryDataItem(event.dataItem, path)
                    }
                }
            }
        }
    }


    /**
     * Takes items carried over from a previous node and applies them with the same path filter but
     * without the sender check that onDataChanged applies.
     */
    fun onNodeMigrated(migratedFromNodeId: String, dataToMigrate: DataItemBuffer) {
        for (item in dataToMigrate) {
            val path = item.uri.path
            if (path != null && (path == PATH_BATTERY_STATS || path == PATH_BATTERY_CHANGED || path.startsWith(
                    "/c_devicecare/battery/"
                ))
            ) {
                Log.i(TAG, "[BATT] onNodeMigrated - [migratedNodeId:$migratedFromNodeId] -> [PATH:$path]")
                setBatteryDataItem(item, path)
            }
        }
    }

    /**
     * Routes by path: the stats path goes through updateBatteryInfoFromSDK, the changed path is a
     * flat map, and devicecare-prefixed paths go through checkDataMapType. Any parse exception is
     * logged, so one bad item does not stop the caller's loop.
     */
    private fun setBatteryDataItem(dataItem: DataItem, path: String?) {
        Log.i(TAG, "setBatteryDataItem()")

        try {
            val dataMapItem = DataMapItem.fromDataItem(dataItem)
            val dataMap = dataMapItem.dataMap
            if (path == PATH_BATTERY_STATS) {
                updateBatteryInfoFromSDK(dataItem.uri.host, dataMap)
            } else if (path == PATH_BATTERY_CHANGED) {
                updateBatteryInfo(dataItem.uri.host, dataMap)
            } else {
                checkDataMapType(dataItem.uri.host, dataMap)
            }
        } catch (e: Exception) {
            Log.w(TAG, "setBatteryDataItem() : exception occurred, path = $path")
            e.printStackTrace()
        }
    }

    /**
     * Unwraps a devicecare map by its "dataMapId": ids 202 and 209 nest the fields under
     * data/battery_info, and 200 puts them directly under data. Any other id, a missing id (read
     * as 0) or a null map leaves the info untouched and notifies no one.
     */
    fun checkDataMapType(nodeId: String?, dataMap: DataMap?) {
        val dataMapId = dataMap?.getInt("dataMapId", 0)
        Log.e(TAG, "dataMapId $dataMapId")
        if (dataMapId != null && dataMapId == 202 || (dataMapId != null && dataMapId == 209)) {
            val batteryData = dataMap?.getDataMap("data")
            val statsInfo = batteryData?.getDataMap("battery_info")
            updateBatteryInfo(nodeId, statsInfo)
        } else if (dataMapId != null && dataMapId == 200) {
            val statsInfo = dataMap!!.getDataMap("data")
            updateBatteryInfo(nodeId, statsInfo)
        }
    }

    /**
     * Reads the fields from the nested "stats_info" map. A positive level cancels pending
     * follow-up refreshes and resets the count; a level of 0 or less keeps the scheduled retry.
     */
    private fun updateBatteryInfoFromSDK(nodeId: String?, dataMap: DataMap) {
        Log.i(TAG, "updateBatteryInfoFromSDK()")
        val statsInfo = dataMap.getDataMap("stats_info")
        updateBatteryInfo(nodeId, statsInfo, true)

        if (mBatteryInfo.batteryLevel > 0) {
            removeBatteryRefresh()
        } else {
            Log.w(TAG, "updateBatteryInfoFromSDK() : battery level - " + mBatteryInfo.batteryLevel)
        }
    }

    /**
     * Missing keys read as 0 or false; a null map changes no field but still triggers
     * notifyChanged.
     */
    private fun updateBatteryInfo(nodeId: String?, dataMap: DataMap?, isFromSDK: Boolean = false) {
        Log.i(TAG, "updateBatteryInfo()")
        dataMap?.let {
            mBatteryInfo.batteryLevel = it.getInt("battery_level", 0)
            mBatteryInfo.chargingState = it.getInt("status", 0)
            // Durations arrive in minutes and are stored in milliseconds: 90 becomes 90 × 60000 =
            // 5,400,000.
            mBatteryInfo.remainingTime = it.getInt("rut_psm_off", 0) * 60000
            mBatteryInfo.remainingTimeInPSM = it.getInt("rut_psm_on", 0) * 60000
            mBatteryInfo.isPSM = it.getBoolean("psm_status", false)
            mBatteryInfo.isProtectedFully = it.getBoolean("wearable_protected_fully", false)
            // Notification checks run before saveLastChargingState, so needToPushNotification
            // compares against the previous stored status, not the current one.
            if (mBatteryInfo.chargingState == 5 || mBatteryInfo.isProtectedFully) {
                createBatteryFullNotification()
            } else if (mBatteryInfo.chargingState == 3) {
                cancelBatteryFullNotification()
            }
            saveLastChargingState(mBatteryInfo.chargingState)

            mWidgetUpdater?.updateBatteryToWidget(
                nodeId,
                mBatteryInfo.chargingState, mBatteryInfo.batteryLevel, mBatteryInfo.isPSM
            )
        }

        notifyChanged(if (isFromSDK) "updateBatteryInfoFromSDK" else "updateBatteryInfo")
    }

    /**
     * startBatteryRefresh, requestBatteryRefresh and removeBatteryRefresh all lock on this
     * instance, so a reset and a request cannot interleave.
     */
    @Synchronized
    private fun startBatteryRefresh() {
        Log.i(TAG, "startBatteryRefresh()")
        removeBatteryRefresh()
        requestBatteryRefresh()
    }

    @Synchronized
    private fun requestBatteryRefresh() {
        // With a cap of 2, the first call sends and schedules a runnable a minute later; the
        // second sends and schedules again; later calls do nothing until removeBatteryRefresh
        // resets the count.
        if (mBatteryRefreshCount < BATTERY_REFRESH_COUNT) {
            requestBaseBatteryInfo()
            mBatteryRefreshCount++

            mBatteryHandler?.postDelayed(BatteryStatusRunnable(this, 1), BATTERY_REFRESH_INTERVAL)
        }
    }

    @Synchronized
    private fun removeBatteryRefresh() {
        Log.i(TAG, "removeBatteryRefresh()")
        // A null token removes every pending callback and message on this handler.
        mBatteryHandler?.removeCallbacksAndMessages(null)
        mBatteryRefreshCount = 0
    }

    /**
     * Stops refreshes and drops the listener, so notifyChanged stops calling out and broadcasting.
     */
    fun unregisterMainBatteryListener() {
        Log.i(TAG, "[BATT] unregisterMainBatteryListener()")
        removeBatteryRefresh()
        mListener = null
    }

    fun registerMainBatteryListener(btAddress: String?, listener: IBatteryChangedListener) {
        /* we will need to refresh battery info from phone each 3 seconds for UI requests */
        if (System.currentTimeMillis() - mUIRequestedTime > USING_REFRESH_TIME_LIMITATION) {
            // More than 3,000 ms since the last UI request clears the throttle, so this
            // registration's refresh is sent at once.
            synchronized(this) { mRefreshedTime = 0 }
            Log.i(TAG, "mRefreshedTime init when ui requested")
        }
        mUIRequestedTime = System.currentTimeMillis()
        Log.i(TAG, "[BATT] registerMainBatteryListener() : $btAddress")

        // Re-registering the same listener returns here, after mUIRequestedTime has already been
        // updated, and starts no refresh.
        if (mListener == listener) {
            Log.w(TAG, "registerMainBatteryListener() : $btAddress - already registered!!!!")
            return
        }

        mListener = listener
        // A different address clears level and charging state to -1, so the previous watch's data
        // is not shown for this one.
        if (mDeviceId != btAddress) {
            mBatteryInfo.batteryLevel = -1
            mBatteryInfo.chargingState = -1
        }

        mDeviceId = btAddress
        // Any state other than DISCONNECTED, including the initial 0, restarts the refresh cycle.
        when (mConnectionState) {
            DISCONNECTED -> {
            }
            else -> {
                startBatteryRefresh()
            }
        }
    }

    /**
     * Returns null for a different address. Data stamped more than 30 minutes ago, or never
     * stamped, also yields null and restarts the refresh cycle; for example, an update at t = 0 is
     * served until t = 1,799,999 ms.
     */
    fun getBatteryInfo(btAddress: String): MainBatteryInfo? {
        if (mDeviceId != btAddress) {
            Log.w(TAG, "getBatteryInfo() : [ $mDeviceId : $btAddress ] different!!")
            return null
        }

        if (mUpdatedTime <= 0 || System.currentTimeMillis() - mUpdatedTime >= USING_UPDATE_TIME_LIMITATION) {
            Log.w(TAG, "getBatteryInfo() : 30 min over!!")
            startBatteryRefresh()
            return null
        }

        Log.v(TAG, "getBatteryInfo() : battery level - " + mBatteryInfo.batteryLevel)
        return mBatteryInfo
    }

    private fun registerSetupStepListener() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            setupWizardEventHandler,
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                // Only the DataSyncSetupStep finishing seeds the info from the capability data
                // exchanged during setup.
                override fun onSetupStepFinished(setupStep: SetupStep?, btAddress: String) {
                    if (setupStep is DataSyncSetupStep) {
                        Log.i(TAG, "Setup wizard finished, store battery level")
                        val batteryLevel = getBatteryInfoFromCapability(btAddress)
                        updateBatteryInfoFromCapability(batteryLevel)
                    }
                }

                override fun onStartDataSync(btAddress: String) {
                }

                override fun onRequestReservationNeedToSyncForFinalStep() {
                }

                override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
                }
            })
    }

    private fun getBatteryInfoFromCapability(btAddress: String): Int {
        val dataCategory =
            WearData().getWatchData(btAddress).getDataCategory(1)
        // Throws if the category at index 1 is not a CapabilityDataCategory or mContext is null;
        // the caller does not catch it.
        return (dataCategory as CapabilityDataCategory).getLevelForLowBatteryCheckWhileCapabilityExchange(
            mContext!!
        )
    }

    private fun updateBatteryInfoFromCapability(batteryLevel: Int) {
        mBatteryInfo.batteryLevel = batteryLevel
        // Capability data carries only a level, so the charging state is reset to unknown.
        mBatteryInfo.chargingState = -1

        Log.v(TAG, "updateBatteryInfoFromCapability() : " + mBatteryInfo.batteryLevel)
        notifyChanged("updateBatteryInfoFromCapability")
    }

    private fun notifyChanged(log: String?) {
        try {
            // Stamped before the listener check, so getBatteryInfo treats data as fresh even when
            // nobody was notified.
            mUpdatedTime = System.currentTimeMillis()
            Log.w(TAG, "[BATT] notifyChanged() : $log - $mBatteryInfo")

            if (mListener == null) {
                Log.i(TAG, "notifyChanged() : listener is null")
                return
            }

            if (mListener != null) {
                mListener!!.onBatteryLevelChanged(mBatteryInfo)
            }
            // The broadcast is sent only after the listener was called, so no broadcast goes out
            // without a listener; exceptions from the listener call are caught below.
            mContext?.sendBroadcast(Intent(BATTERY_UPDATING_DONE))
        } catch (e: Exception) {
            Log.e(TAG, "notifyChanged $e")
            e.printStackTrace()
        }
    }

    /**
     * Reads the previous charging status, defaulting to 1 when none is stored. Example: stored 3
     * and now full without protection gives 3 ≠ 5, so it pushes; once 5 is stored, later full
     * updates do not push. A protected-full result also marks mProtectionNotiPushed, blocking
     * repeats until a cancel.
     */
    private fun needToPushNotification(): Boolean {
        val pref = mContext?.getSharedPreferences("battery_pref", Context.MODE_PRIVATE)
        val lastChargingState = pref?.getInt("status", 1)
        val isNeed = (!mProtectionNotiPushed && isProtectedFull(lastChargingState)) || isFullNoProtected(lastChargingState)

        if (isProtectedFull(lastChargingState)) {
            mProtectionNotiPushed = true
        }
        return isNeed
    }

    private fun cancelBatteryFullNotification() {
        Log.i(TAG, "cancelBatteryFullNotification")
        // Clearing the flag lets the next protected-full state notify again.
        mProtectionNotiPushed = false
        (mContext?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            NOTIFICATION_ID_BATTERY_FULL
        )
    }

    private fun createBatteryFullNotification() {
        // A false result is logged; nothing is posted or cancelled.
        if (needToPushNotification()) {
            mContext?.let {
                Log.i(TAG, "createBatteryFullNotification")
                val builder =
                    NotificationCompat.Builder(it, "o.BATTERY_FULL_NOTIFICATION_CHANNEL_ID")
                // In power saving mode, adds an action that sends a broadcast to this package with
                // the notification id. FLAG_CANCEL_CURRENT replaces any earlier pending intent
                // with request code 0.
                if (mBatteryInfo.isPSM) {
                    val intent = Intent()
                    intent.setPackage(it.packageName)
                    intent.action = "com.samsung.android.waterplugin.ACTION_PSM_OFF"
                    intent.putExtra("notiId", NOTIFICATION_ID_BATTERY_FULL)
                    val pendingIntentPsmTurnOff = PendingIntent.getBroadcast(
                        it,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or
                                PendingIntent.FLAG_CANCEL_CURRENT
                    )
                    builder.addAction(
                        0,
                        it.getString(R.string.battery_full_notification_action_turn_off),
                        pendingIntentPsmTurnOff
                    )
                    builder.setContentText(it.getString(R.string.battery_full_notification_desc_psm_turn_off))
                }

                // The protected-full title takes precedence whenever isProtectedFully is set,
                // whatever the charging state.
                val strTitle =
                    if (mBatteryInfo.isProtectedFully) it.getString(R.string.charging_paused_to_protect_battery_notification_title)
                    else it.getString(R.string.battery_full_notification_title)
                builder.setTicker(strTitle)
                    .setContentTitle(strTitle)
                    .setOngoing(false)
                    .setContentIntent(getBatteryScreenPendingIntent(it))
                    .setSmallIcon(R.drawable.stat_notify_gw_appicon)
                    .setColor(ContextCompat.getColor(it, R.color.notification_app_color))
                    .setContentIntent(getBatteryScreenPendingIntent(it))
                    .setOnlyAlertOnce(true)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)

                // Posting with the fixed id replaces an existing one; setOnlyAlertOnce keeps the
                // replacement silent.
                NotificationManagerCompat.from(it).notify(NOTIFICATION_ID_BATTERY_FULL, builder.build())
            }
        } else {
            Log.w(TAG, "We already register full notification for this charging, so we skip to register full notification!!")
        }
    }

    /**
     * Opens HMSecondFragmentActivity, which is told which fragment to show through the "class"
     * extra. NEW_TASK is set because the activity is started from a notification, outside any
     * activity.
     */
    private fun getBatteryScreenPendingIntent(context: Context): PendingIntent {
        val intent =
            Intent(context, HMSecondFragmentActivity::class.java)
        intent.putExtra(
            "class",
            "com.samsung.android.waterplugin.watchdevicecare.battery.BatteryMainFragment"
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return PendingIntent.getActivity(
            mContext,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )!!
    }

    /**
     * True when protection is active and the previous status was not 4 (a missing status counts as
     * different).
     */
    private fun isProtectedFull(lastChargingNoti: Int?): Boolean {
        return mBatteryInfo.isProtectedFully
                && ((lastChargingNoti == null) || (lastChargingNoti != 4))
    }

    /**
     * True when protection is inactive and the previous status was not 5.
     */
    private fun isFullNoProtected(lastChargingNoti: Int?): Boolean {
        return !mBatteryInfo.isProtectedFully
                && ((lastChargingNoti == null) || (lastChargingNoti != 5))
    }

    /**
     * apply writes asynchronously; needToPushNotification reads the same "status" key in
     * battery_pref.
     */
    private fun saveLastChargingState(state: Int) {
        Log.i(TAG, "saveLastChargingState state = $state")
        val pref = mContext?.getSharedPreferences("battery_pref", Context.MODE_PRIVATE)
        val editor = pref?.edit()
        editor?.putInt("status", state)
        editor?.apply()
    }

    private fun saveBestNodeId(nodeId: String?) {
        Log.i(TAG, "save node id that support battery widget = $nodeId")
        val pref = mContext?.getSharedPreferences("battery_pref", Context.MODE_PRIVATE)
        val editor = pref?.edit()
        editor?.putString("supported_node_id", nodeId)
        editor?.apply()
    }

    /**
     * Sends a request for mDeviceId only when no request was sent yet or more than 3,000 ms have
     * passed. Example: sent at 10,000, called again at 12,500 gives 2,500, which is not over
     * 3,000, so it is ignored.
     */
    private fun requestBaseBatteryInfo() {
        Log.v(TAG, "[BATT] requestBaseBatteryInfo()")
        if (mDeviceId != null) {
            val currentTimeMillis = System.currentTimeMillis()
            if (mRefreshedTime == 0L || ((currentTimeMillis - mRefreshedTime) > USING_REFRESH_TIME_LIMITATION)) {
                Log.i(TAG, "[BATT] requestBaseBatteryInfo() - REQUEST DONE")
                WRCompanionServiceInterface.requestBaseBatteryInfo(mDeviceId!!)
                mRefreshedTime = currentTimeMillis
            } else {
                Log.w(TAG, "[BATT] requestBaseBatteryInfo() - IGNORE")
            }
        } else {
            Log.e(TAG, "[BATT] requestBaseBatteryInfo() - NULL")
        }
    }

}
