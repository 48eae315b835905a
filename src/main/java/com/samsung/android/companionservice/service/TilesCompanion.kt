/*
 * Connects one watch's tile data to a plugin-side ITilesEventListener and sends tile requests,
 * launch responses and notation status to the watch. init(lifeCycle) builds the live-stream
 * transaction, the transaction manager, the backup/restore manager and the tiles operation
 * manager, so most members are inert until it runs. Watch changes go through setConnectedWatch,
 * which stores mWatch, gives it to the operation manager and posts live-stream setup to the main
 * thread. Tile updates from the operation manager or from the live stream meet in the two notify
 * methods, which convert the lists and call mListener. Setup-wizard steps, registered at
 * construction, reset tile settings or request available tiles.
 */
package com.samsung.android.companionservice.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.setup.GoogleAccountsSetupStep
import com.google.android.libraries.wear.companion.setup.SetupStep
import com.google.android.libraries.wear.companion.setup.TermsOfServiceSetupStep
import com.google.android.libraries.wear.companion.tiles.Tile
import com.google.android.libraries.wear.companion.tiles.TileType
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.tile.AddableTilesData
import com.samsung.android.companionservice.aidl.tile.ITilesEventListener
import com.samsung.android.companionservice.aidl.tile.ITilesNotationMessageListener
import com.samsung.android.companionservice.aidl.tile.TileInstance
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.linker.WatchStatusCompanionLinker
import com.samsung.android.companionservice.oobe.SetupWizardEventHandler
import com.samsung.android.companionservice.tiles.bnr.TilesBackupRestoreInterface
import com.samsung.android.companionservice.tiles.factory.TileBackupRestoreFactory
import com.samsung.android.companionservice.tiles.factory.TilesManagerFactory
import com.samsung.android.companionservice.tiles.manager.ITilesUpdateListener
import com.samsung.android.companionservice.tiles.manager.TilesManagerInterface
import com.samsung.android.companionservice.tiles.message.TilesTxManager
import com.samsung.android.companionservice.tiles.message.sender.TilesMessageSender
import com.samsung.android.companionservice.tiles.model.filterByMigrationPolicy
import com.samsung.android.companionservice.tiles.model.toTileInstanceList
import com.samsung.android.companionservice.tiles.model.toTileInstanceTypeList
import com.samsung.android.companionservice.tiles.transaction.ITilesLiveStreamListener
import com.samsung.android.companionservice.tiles.transaction.LiveTilesTransaction
import com.samsung.android.companionservice.tiles.util.TLSLog
import com.samsung.android.companionservice.tiles.util.TilesCompanionUtil
import com.samsung.android.companionservice.utils.WearServiceSharedPrefUtil

class TilesCompanion : BaseCompanion() {
    /**
     * Set only in init; the connected branch of onConnectionStateChanged reads it, so a connection
     * event before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mLifeCycle: LifecycleOwner

    private var mStatus: ConnectionState? = null
    /**
     * Written only by setConnectedWatch with a non-null watch, and a DISCONNECTED event does not
     * clear it, so the getters keep using the last watch.
     */
    private var mWatch: Watch? = null

    /**
     * When null, both notify methods log and drop the update.
     */
    private var mListener: ITilesEventListener? = null

    private var liveStreamTransaction: LiveTilesTransaction? = null
    private var tilesOperationManager: TilesManagerInterface? = null
    private var tilesBackupRestoreManager: TilesBackupRestoreInterface? = null
    private var needToPerformRestoreOperation: Boolean = false
    private var tilesTxManager: TilesTxManager? = null

    private var wsSharedPrefUtil: WearServiceSharedPrefUtil? = null

    private val TAG: String = "TilesCompanion"
    /**
     * This same instance is registered by the init block and unregistered in destroy, so it must
     * stay one object for the pair to match.
     */
    private val setupWizardEventHandler = SetupWizardEventHandler()

    /**
     * Registration happens at construction, before init(lifeCycle), so wizard events can arrive
     * while tilesTxManager is still null; the ?. calls then do nothing.
     */
    init {
        TLSLog.i(TAG, "[init]")
        registerSetupWizardCompanionLinker()
    }

    // Falls back to the last stored node id when the watch has no peer id.
    private val connectionNodeId: String
        get() {
            // Example: with no watch set and a stored id present, the stored id is used; if both
            // are null, toString on the nullable String yields the text "null".
            val address = if (mWatch?.peerId == null) {
                wsSharedPrefUtil?.lastConnectedNodeId
            } else {
                mWatch?.peerId
            }

            return address.toString()
        }

    private val logTag: String
        get() {
            // Log lines from the notify methods go under a separate tag while the manager reports
            // an operation in progress.
            return if (isTileOperationInProgress) {
                "TilesOperations"
            } else TAG
        }

    /**
     * Given to the factory so the operation manager can push its own results; these are forwarded
     * to the plugin without filtering.
     */
    private val tilesManagerUpdateListener: ITilesUpdateListener =
        object : ITilesUpdateListener {
            override fun onActiveTilesUpdate(tiles: List<Tile>) {
                TLSLog.i(TAG, "[ITilesUpdateListener] onActiveTilesUpdate")

                notifyActiveTilesUpdateToPlugin(tiles)
            }

            override fun onAvailableTilesUpdate(tiles: List<TileType>) {
                TLSLog.i(TAG, "[ITilesUpdateListener] onAvailableTilesUpdate")

                notifyAvailableTilesUpdateToPlugin(tiles)
            }
        }

    private val liveTilesTransactionListener: ITilesLiveStreamListener =
        object : ITilesLiveStreamListener {
            override fun onActiveTilesListUpdated(tiles: List<Tile>) {
                // The manager gets the first chance to use the list, and only an explicit false
                // forwards it. If the manager is null, null == false is false, so nothing is
                // forwarded.
                if (tilesOperationManager?.processOnActiveTilesListUpdated(tiles) == false) {
                    notifyActiveTilesUpdateToPlugin(tiles)
                }
            }

            override fun onAvailableTilesListUpdated(tiles: List<TileType>) {
                // The opposite null rule applies here: with no manager, null != true holds and the
                // list is forwarded. It is suppressed only while an operation is in progress.
                if (tilesOperationManager?.isTileOperationInProgress() != true) {
                    notifyAvailableTilesUpdateToPlugin(tiles)
                }
            }
        }

    /**
     * Runs on the main looper when posted by setConnectedWatch. The watch is set before the
     * observer is registered, and the listener is attached last; with no transaction, before init
     * or after destroy, each step does nothing.
     */
    private fun initLiveStreamTransaction(watch: Watch?) {
        TLSLog.i(TAG, "initLiveStreamTransaction called")
        liveStreamTransaction?.setWatch(watch)
        liveStreamTransaction?.registerObserver()
        liveStreamTransaction?.setLiveStreamListener(liveTilesTransactionListener)
    }

    /**
     * Replaces any earlier manager with one built for the current node's multi-info support, then
     * gives it the watch if one is known.
     */
    private fun initTilesOperationManager() {
        val multiInfoSupport = TilesCompanionUtil.isWatchSupportMultiInfoTiles(connectionNodeId)

        TLSLog.i(
            TAG,
            "[init] initTilesOperationManager multiInfoSupport: $multiInfoSupport",
        )
        tilesOperationManager = TilesManagerFactory.createFromTilesSupport(
            context,
            tilesManagerUpdateListener,
            multiInfoSupport,
        )

        val watch = mWatch
        if (watch != null) {
            tilesOperationManager?.setWatch(watch)
        }
    }

    /**
     * Creates the manager if it is missing. Otherwise it rebuilds only when the watch now supports
     * multi-info tiles and the current manager does not. A multi-info manager is kept even when
     * the watch no longer supports multi-info tiles.
     */
    private fun initTilesOperationManagerIfNeeded() {
        if (tilesOperationManager == null) {
            initTilesOperationManager()
            return
        }

        val multiInfoSupport = TilesCompanionUtil.isWatchSupportMultiInfoTiles(connectionNodeId)
        if (!multiInfoSupport) {
            return
        }

        val tilesViewCompanionImpl: TilesManagerInterface? = tilesOperationManager
        if (tilesViewCompanionImpl == null || tilesViewCompanionImpl.isSupportMultiInfoTiles()) {
            return
        }

        TLSLog.i(TAG, "[initTilesOperationManagerIfNeeded] init")
        initTilesOperationManager()
    }

    /**
     * Resolves the watch first so the manager has it before being queried; returns an empty list
     * when no manager exists.
     */
    val activeWatchTiles: List<TileInstance>
        get() {
            setConnectedWatchIfNeeded()
            val list = tilesOperationManager?.getActiveWatchTiles() ?: emptyList()

            TLSLog.i(
                TAG,
                "[getActiveWatchTiles] Device Id: ${mWatch?.macAddress?.get()} count: ${list.size}",
            )
            TilesCompanionUtil.printTileInstances(list)

            return list
        }

    val availableWatchTiles: List<TileInstance>
        get() {
            setConnectedWatchIfNeeded()
            val list = tilesOperationManager?.getAvailableWatchTiles() ?: emptyList()

            TLSLog.i(
                TAG,
                "[getAvailableWatchTiles] Device Id: ${mWatch?.macAddress?.get()} count: ${list.size}",
            )
            TilesCompanionUtil.printTileInstances(list)

            return list
        }

    /**
     * Returns 0 when there is no manager. Unlike the two tile getters, it does not try to resolve
     * the watch first.
     */
    val maxNumTile: Int
        get() {
            TLSLog.i(TAG, "getMaxNumTile: Device Id: ${mWatch?.macAddress?.get()}")

            return tilesOperationManager?.getMaxNumTile() ?: 0
        }

    /**
     * Converts the tiles to TileInstance objects keyed by the watch MAC. Any exception from
     * conversion or from the listener call is caught and logged, so it does not reach the manager
     * or the live stream.
     */
    private fun notifyActiveTilesUpdateToPlugin(tiles: List<Tile>) {
        TLSLog.i(
            logTag,
            "[notifyActiveTilesUpdateToPlugin] Active tiles: [" +
                tiles.size + "], restoration status : " + needToPerformRestoreOperation,
        )
        val multiInfoSupport = TilesCompanionUtil.isWatchSupportMultiInfoTiles(connectionNodeId)

        TilesCompanionUtil.printTiles(tiles, multiInfoSupport, logTag)
        try {
            val iTilesEventListener = mListener
            if (iTilesEventListener == null) {
                TLSLog.e(TAG, "[notifyActiveTilesUpdateToPlugin] listener is null")
                return
            }

            // When no watch is set, the !! throws here and the catch below logs it, so nothing is
            // delivered.
            iTilesEventListener.onActiveTilesListUpdated(
                tiles.toTileInstanceList(context, mWatch!!.macAddress.get()),
            )
        } catch (e: Exception) {
            TLSLog.e(TAG, e.localizedMessage.toString())
        }
    }

    /**
     * Filters the types by migration policy for the node's multi-info support before converting.
     * When the watch MAC is unknown it passes an empty address, so conversion still runs without a
     * watch.
     */
    private fun notifyAvailableTilesUpdateToPlugin(tileTypes: List<TileType>) {
        val watchAddress =
            if (mWatch?.macAddress?.get() == null) "" else mWatch!!.macAddress.get()

        val multiInfoSupport = TilesCompanionUtil.isWatchSupportMultiInfoTiles(connectionNodeId)

        val filteredTiles = tileTypes.filterByMigrationPolicy(multiInfoSupport)
        TLSLog.i(
            logTag,
            "[notifyAvailableTilesUpdateToPlugin] Available tiles: [" + filteredTiles.size + "]",
        )
        TilesCompanionUtil.printTileTypes(filteredTiles, logTag)
        try {
            val iTilesEventListener = mListener
            if (iTilesEventListener == null) {
                TLSLog.e(TAG, "[notifyAvailableTilesUpdateToPlugin] listener is null")
                return
            }

            iTilesEventListener.onAvailableTilesListUpdated(
                filteredTiles.toTileInstanceTypeList(context, watchAddress),
            )
        } catch (e: Exception) {
            TLSLog.e(TAG, e.localizedMessage.toString())
        }
    }

    /**
     * Order matters: the live-stream transaction needs the lifecycle, the backup/restore manager
     * is built from the transaction manager, and wsSharedPrefUtil must exist before
     * connectionNodeId is read. setConnectedWatchIfNeeded runs while the manager is still null, so
     * initTilesOperationManager hands the watch over afterwards.
     */
    override fun init(lifeCycle: LifecycleOwner) {
        super.init(lifeCycle)

        TLSLog.d(TAG, "[init] with lifeCycle")

        mLifeCycle = lifeCycle
        liveStreamTransaction = LiveTilesTransaction(mLifeCycle, context)

        val gson = Gson()
        val tilesTxManager = TilesTxManager(context, gson, TilesMessageSender(context))
        this.tilesTxManager = tilesTxManager

        tilesBackupRestoreManager =
            TileBackupRestoreFactory.createTilesBackupRestoreManager(context, tilesTxManager)

        this.wsSharedPrefUtil = WearServiceSharedPrefUtil()
        setConnectedWatchIfNeeded()
        initTilesOperationManager()
    }

    /**
     * Only two finished steps trigger actions. Terms of service resets tile settings for that
     * Bluetooth address, and Google accounts requests available tiles. Other steps and the
     * remaining callbacks only log or do nothing.
     */
    private fun registerSetupWizardCompanionLinker() {
        SetupWizardCompanionLinker.registerSetupWizardEventHandler(
            setupWizardEventHandler,
            object : SetupWizardEventHandler.SetupWizardEventHandlerListener {
                private var deviceId = ""

                override fun onSetupStepChanged(setupStep: SetupStep?, btAddress: String) {
                    TLSLog.i(TAG, "[onSetupStepChanged] step: [$setupStep]")
                    deviceId = btAddress
                }

                override fun onSetupStepFinished(setupStep: SetupStep?, btAddress: String) {
                    TLSLog.i(TAG, "[onSetupStepFinished] step: [$setupStep]")

                    deviceId = btAddress
                    if (setupStep is TermsOfServiceSetupStep) {
                        TLSLog.i(
                            TAG,
                            "[onSetupStepFinished] [TERMS_AND_CONDITION] reset old settings",
                        )

                        // The reset runs only when a context is available.
                        mContext?.let { tilesTxManager?.resetTilesSettingsOnTnC(btAddress, it) }
                    }

                    if (setupStep is GoogleAccountsSetupStep) {
                        TLSLog.i(TAG, "[onSetupStepFinished] [GoogleAccountsSetupStep] ")

                        tilesTxManager?.sendAvailableTilesRequest(btAddress)
                    }
                }

                override fun onRequestReservationNeedToSyncForFinalStep() {}

                override fun onStartDataSync(btAddress: String) {}
            },
        )
    }

    /**
     * Any pending tile operation is cleared on every state change, including a disconnect, before
     * branching. Every state other than null and DISCONNECTED counts as connected.
     */
    override fun onConnectionStateChanged(watch: Watch?, status: ConnectionState) {
        mStatus = status
        tilesOperationManager?.clearTilesOperation()

        when (mStatus) {
            null -> {
                TLSLog.d(TAG, "onConnectionStateChanged() Null status")
            }

            ConnectionState.DISCONNECTED -> {
                TLSLog.i(TAG, "onConnectionStateChanged() Disconnected from watch")
            }

            else -> {
                // mWatch here still holds the previous watch, because setConnectedWatch runs after
                // this log line.
                TLSLog.i(
                    TAG,
                    "onConnectionStateChanged() Connected to watch $mWatch via $mStatus",
                )
                // A null watch is ignored, so deviceId below falls back to the previous watch's
                // MAC or to an empty string.
                setConnectedWatch(watch)

                val deviceId: String = if (mWatch?.macAddress?.get() == null) "" else mWatch!!.macAddress.get()

                // The transaction manager is told about the connection before the addable-tiles
                // request is sent for that device.
                tilesTxManager?.onConnectDevice(watch, mLifeCycle)
                tilesTxManager?.sendAddableTilesInfoRequest(deviceId)
            }
        }
    }

    /**
     * Ignores null, which keeps the previous watch. Live-stream setup is posted to the main
     * looper, so it runs after this returns even on the main thread, and each call posts a new
     * setup.
     */
    private fun setConnectedWatch(watch: Watch?) {
        if (watch == null) {
            TLSLog.i(TAG, "[setConnectedWatch] watch is null")
            return
        }

        TLSLog.i(TAG, "[setConnectedWatch] address: " + watch.macAddress.get())
        mWatch = watch
        tilesOperationManager?.setWatch(watch)

        val mainThreadExecutor = Handler(Looper.getMainLooper())
        mainThreadExecutor.post { initLiveStreamTransaction(watch) }
    }

    /**
     * Only logs; nothing is released.
     */
    override fun onTrimMemory(level: Int) {
        TLSLog.i(TAG, "onTrimMemory()")
    }

    /**
     * Tears down the live stream, drops the listener and unregisters the wizard handler; the
     * operation and transaction managers are left in place. A setup still pending from
     * setConnectedWatch then finds no transaction and does nothing.
     */
    override fun destroy() {
        TLSLog.i(TAG, "destroy()")
        liveStreamTransaction?.destroy()
        liveStreamTransaction = null
        mListener = null
        SetupWizardCompanionLinker.unregisterSetupWizardEventHandler(setupWizardEventHandler)
    }

    /**
     * Returns false when no manager exists.
     */
    val isTileOperationInProgress: Boolean
        get() = tilesOperationManager?.isTileOperationInProgress() == true

    val newAddableTilesInfoList: AddableTilesData?
        get() = tilesTxManager?.getNewAddableTile()

    fun sendTileDotNotationStatus(status: Boolean) {
        // Without a known watch MAC, nothing is sent.
        val address = mWatch?.macAddress?.get() ?: return
        tilesTxManager?.sendTilesNotationStatusToWatch(address, status)
    }

    fun requestLoadTileOnTheFly(packageName: String?, componentName: String?) {
        // The three on-the-fly requests share sendTileRequest; null values stay in the map as they
        // are.
        sendTileRequest("load_tile_on_the_fly", mapOf("packageName" to packageName, "componentName" to componentName))
    }

    fun requestUnLoadTileOnTheFly(packageName: String?) {
        sendTileRequest("unload_tile_on_the_fly", mapOf("packageName" to packageName))
    }

    fun updatePackageEnabled(packageName: String?, enabled: Boolean) {
        sendTileRequest("update_package_enabled", mapOf("packageName" to packageName, "enabled" to enabled))
    }

    /**
     * Returns without sending when no watch is set; unlike the tile getters, it does not try to
     * resolve the connected watch.
     */
    private fun sendTileRequest(msgId: String, data: Map<String, Any?>) {
        val address = mWatch?.macAddress?.get() ?: return
        tilesTxManager?.sendTileRequestToWatch(address, msgId, data)
    }

    /**
     * Uses the caller's deviceId instead of the current watch.
     */
    fun sendTilesLaunchResponse(deviceId: String, launchResult: Int) {
        tilesTxManager?.sendTilesLaunchResponseToWearable(deviceId, launchResult)
    }

    fun registerTilesDotMessageListener(listener: ITilesNotationMessageListener) {
        tilesTxManager?.registerDotNotationListener(listener)
    }

    fun unRegisterTilesDotMessageListener() {
        tilesTxManager?.unregisterDotNotationListener()
    }

    /**
     * Replaces any earlier listener; null is accepted and silences both notify methods.
     */
    fun registerTilesEventListener(listener: ITilesEventListener?) {
        mListener = listener
    }

    /**
     * Detaches only the live-stream listener; mListener stays set, so updates pushed by the
     * operation manager still reach the plugin.
     */
    fun unRegisterTilesEventListener() {
        TLSLog.i(TAG, "unRegisterTilesEventListener called")
        liveStreamTransaction?.unRegisterLiveStreamListener()
    }

    fun backup(
        filePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent,
    ) {
        // Reading this property may resolve and set the connected watch as a side effect, so it
        // comes before the address below.
        val activeTiles = activeWatchTiles

        // A non-empty watchID takes priority. Example: for watchID "" the current watch MAC is
        // used, and an empty string is used if no watch is set.
        val requestedAddress = if (watchID.isNullOrEmpty()) {
            if (mWatch?.macAddress?.get() == null) "" else mWatch!!.macAddress.get()
        } else {
            watchID
        }
        TLSLog.i(
            TAG,
            "[backup] current Active Tiles count " + activeTiles.size + " for " + requestedAddress,
        )

        tilesBackupRestoreManager?.doBackup(
            activeTiles,
            filePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            requestedAddress,
            connectionNodeId,
            intent,
        )
    }

    /**
     * Resolves the address the same way as backup, but reads no tiles first, so it does not
     * resolve the watch; with no watch set and no watchID, the address is empty.
     */
    fun restore(
        savePath: String?,
        source: String?,
        sessionKey: String?,
        securityLevel: Int,
        exportSessionTime: String?,
        watchID: String?,
        intent: Intent,
    ) {
        val requestedAddress = if (watchID.isNullOrEmpty()) {
            if (mWatch?.macAddress?.get() == null) "" else mWatch!!.macAddress.get()
        } else {
            watchID
        }

        TLSLog.i(TAG, "[restore] for $requestedAddress")

        tilesBackupRestoreManager?.doRestore(
            savePath,
            source,
            sessionKey,
            securityLevel,
            exportSessionTime,
            requestedAddress,
            connectionNodeId,
            intent,
        )
    }

    /**
     * The answer follows connectionNodeId, so it can change once a watch with a peer id is set.
     */
    fun isWatchSupportMultiInfoTiles(): Boolean {
        val multiInfoSupport = TilesCompanionUtil.isWatchSupportMultiInfoTiles(connectionNodeId)
        TLSLog.i(TAG, "[isWatchSupportMultiInfoTiles] $multiInfoSupport")
        return multiInfoSupport
    }

    /**
     * Returns false when there is no transaction manager.
     */
    val tilesDotNotationStatus: Boolean
        get() = tilesTxManager?.getTilesNotationStatus() == true

    /**
     * The watch is resolved first so connectionNodeId reflects its peer id. The manager is then
     * possibly rebuilt for multi-info support, and the replacement goes to that resulting manager.
     */
    fun replaceActiveTiles(tiles: List<TileInstance>) {
        TLSLog.i(TAG, "replaceActiveTiles: Device Id: ${mWatch?.macAddress?.get()}")

        setConnectedWatchIfNeeded()
        initTilesOperationManagerIfNeeded()
        tilesOperationManager?.replaceActiveTiles(tiles)
    }

    /**
     * Looks up the watch only when none is stored. A null lookup result sets nothing, so the next
     * call looks again.
     */
    private fun setConnectedWatchIfNeeded() {
        if (mWatch == null) {
            val connectedWatch = WatchStatusCompanionLinker.getConnectedWatch()
            TLSLog.i(
                TAG,
                "[setConnectedWatchIfNeeded] address: ${connectedWatch?.macAddress?.get()}",
            )
            setConnectedWatch(connectedWatch)
        }
    }

    /**
     * Calls the private initLiveStreamTransaction directly, so it runs on the caller's thread
     * instead of being posted as setConnectedWatch does.
     */
    companion object {
        /** What setConnectedWatch posts to the main thread: the watch's live tile stream starts. */
        fun initLiveStreamTransactionForWatch(companion: TilesCompanion, watch: Watch?) {
            companion.initLiveStreamTransaction(watch)
        }
    }
}
