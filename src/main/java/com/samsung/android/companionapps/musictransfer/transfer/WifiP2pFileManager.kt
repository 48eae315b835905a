/*
 * Sends a queue of local audio tracks to a paired watch over a Wi-Fi Direct link and cleans up the
 * radio state afterwards. initialize registers a broadcast receiver, turns on Wi-Fi if it was off,
 * waits for P2P to become enabled, discovers the watch by MAC address and connects with
 * push-button WPS. It then seeds the queue and sends a request message for the head track. When
 * the watch answers with a server address, handleTransferTrack opens a TCP socket and streams the
 * file; handleP2pSendComplete pops the queue and requests the next track. One main-thread handler
 * holds a single pending timeout that bounds each waiting step, and clear restores the Wi-Fi and
 * scan settings.
 */
package com.samsung.android.companionapps.musictransfer.transfer

import android.content.ContentUris
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.alarm.model.JsonHelper
import com.samsung.android.companionapps.alarm.model.LogHelper
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionapps.musictransfer.basics.debug.DEV
import com.samsung.android.companionapps.musictransfer.basics.WakeLock
import com.samsung.android.companionapps.musictransfer.basics.debug.Logger
import com.samsung.android.companionapps.musictransfer.basics.debug.toPrivacy
import com.samsung.android.companionapps.musictransfer.basics.ktx.prependIndent
import com.samsung.android.companionapps.musictransfer.device.DeviceConnectionManager
import com.samsung.android.companionapps.musictransfer.transfer.message.ServerInfoMessage
import com.samsung.android.companionapps.musictransfer.transfer.message.TrackInfo
import com.samsung.android.companionapps.musictransfer.transfer.message.TransferResult
import com.samsung.android.companionapps.musictransfer.transfer.message.WifiTrackMessage
import com.samsung.android.companionapps.musictransfer.transfer.util.TransferUtil
import com.samsung.android.plugin.sharedlib.utils.SharedCommonUtils
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.ArrayDeque
import java.util.Queue
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The five callbacks report per-chunk progress, file counts, the final result with a sent count
 * (-1 on cancel or failure), and a failure on a given node id; the queue, counters, socket and
 * timer are shared mutable state touched from both the main and IO dispatchers.
 */
@Suppress("NAME_SHADOWING")
class WifiP2pFileManager(
    internal val context: Context,
    private val updateProgress: (TrackInfo, Long, Int, Int) -> Unit,
    private val countUpdater: (Int, Int) -> Unit,
    internal val transferCompleteAction: (String?, TransferResult, Int) -> Unit,
    private val wifiTransferFailed: (String) -> Unit
) {
    companion object {
        /**
         * Lazy with no synchronization, so the first access from two threads at once could build
         * two loggers; callers only ever read it.
         */
        val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { createLogger() }

        /** A send step's result goes to its handler (SendTrackSuccessListener's other kinds). */
        @JvmStatic
        fun invokeCallback(function: Function1<Any?, Any?>, value: Any?) {
            // Passes value straight to the function and discards the return value.
            function.invoke(value)
        }

        /** The track info reached the watch (FileManagerResultHandler's other kinds). */
        @JvmStatic
        fun onTrackInfoSent(manager: WifiP2pFileManager, result: Int?): Unit? {
            // Logs only in DEV builds, at a low enough log level, or when forced.
            if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                MessageLog.debug(logger.preLog, "send track info success: $result".toPrivacy().prependIndent(0), logger.tagInfo)
            }
            // Give up the job if the track info is not requested in time
            manager.setTimer(120000L) {
                if (DEV || logger.logLevel <= 3 || logger.forceLog) {
                    MessageLog.debug(logger.preLog, "Timeout on request track info and finish job".toPrivacy().prependIndent(0), logger.tagInfo)
                }
                // Called with defaults, so the result is FAILED and the listener is notified.
                manager.cancelTransfer()
            }
            return Unit
        }

        // The manager's lazy values under the names their supplier classes call.

        @JvmStatic
        fun createLogger(): Logger = MessageLog.createLogger("FT-WifiP2pFileManager")

        @JvmStatic
        fun createWifiP2pReceiver(): BroadcastReceiver = WifiP2pBroadcastReceiver()

        @JvmStatic
        fun resolveWifiP2pManager(manager: WifiP2pFileManager): WifiP2pManager? {
            // The cast is nullable, so an absent service yields null; initP2p checks for that.
            @Suppress("DEPRECATION")
            return manager.context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager?
        }

        /**
         * Resolved through the application context rather than the caller's context.
         */
        @JvmStatic
        fun resolveWifiManager(manager: WifiP2pFileManager): WifiManager? =
            manager.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?

        @JvmStatic
        fun resolveDeviceConnectionManager(manager: WifiP2pFileManager): DeviceConnectionManager = DeviceConnectionManager[manager.context]

        /**
         * Looked up reflectively by setAllowWifiScan; if the class is absent, the call only logs.
         */
        private const val SEM_WIFI_MANAGER_PACKAGE = "com.samsung.android.wifi.SemWifiManager"
        private const val SET_ALLOW_WIFI_SCAN_METHOD = "setAllowWifiScan"

        // Max segment size = 100kb
        private const val SEND_BUFFER_SIZE = 1024 * 100

        /**
         * Connect timeout in milliseconds for each socket attempt; with up to 10 attempts and a 1
         * s pause after each failure, a worst case is about 60 s.
         */
        private const val SOCKET_TIMEOUT = 5000
        private const val REQUEST_TRACK_TIMEOUT = 120000L

        /**
         * Bounds checkEnabledP2p; discovery is bounded by the 12 s value and the connection by the
         * 16 s value.
         */
        private const val WIFI_MANAGER_INITIALIZE_TIMEOUT = 7000L
        private const val WIFI_DISCOVER_PEER_TIMEOUT = 12000L
        private const val WIFI_P2P_CONNECT_TIMEOUT = 16000L

        /** Wait time between socket connection retries */
        private const val SOCKET_RETRY_CONNECT_TIME = 1000L
    }

    /**
     * The three services below are nullable, and later code unwraps them with !!, relying on
     * initP2p having rejected null first.
     */
    internal val wifiP2pManager by lazy(LazyThreadSafetyMode.NONE) { resolveWifiP2pManager(this) }

    private val wifiManager by lazy(LazyThreadSafetyMode.NONE) { resolveWifiManager(this) }

    /**
     * Built directly here, not through createWifiP2pReceiver; it keeps per-action callbacks that
     * the suspend steps add and remove.
     */
    internal val wifiP2pReceiver by lazy(LazyThreadSafetyMode.NONE) { WifiP2pBroadcastReceiver() }

    internal val deviceConnectionManager by lazy(LazyThreadSafetyMode.NONE) { resolveDeviceConnectionManager(this) }

    /** Wi-Fi Direct 초기화시 사용할 채널 */
    internal var channel: WifiP2pManager.Channel? = null

    /** 데이터 전송을 위한 Socket */
    private lateinit var socket: Socket

    /** 전송 대기열 */
    internal val queueItems: Queue<TrackInfo> = ArrayDeque()

    /**
     * Its state is set on each initTransfer.
     */
    private val transferInfo = TransferInfo.get()

    /** 전송 중인 음악 정보  */
    internal var currentTrackInfo: TrackInfo? = null

    /**
     * Holds the latest handleTransferTrack coroutine so it can be cancelled on completion or
     * cancel; each new call overwrites the reference.
     */
    private var sendJob: Job? = null

    /**
     * Every timeout in the class posts here; removeCallbacksAndMessages(null) in cancelTimer drops
     * all of them, so at most one timeout is meant to be live at a time.
     */
    private val mTimeoutHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Set from the Q+ network-info query; when true, initialization aborts and clear leaves
     * discovery and Wi-Fi alone.
     */
    private var isWifiP2pInUse = false
    internal val completedItems = ArrayList<TrackInfo>()
    private var totalCount = 0
    private var sentCount = 0
    /**
     * Captures whether Wi-Fi was on before enableP2p switched it on; disableP2p and clear use it
     * to turn Wi-Fi off and re-allow scans only if it started off.
     */
    private var isWifiEnabled = true
    internal var transferResult = TransferResult.SUCCESS

    /**
     * Runs the setup steps in order and stops at the first that fails, returning false; the
     * receiver is already registered by then, so callers still need clear or cancelTransfer to
     * unregister it.
     */
    suspend fun initialize(
        nodeId: String,
        readyTracks: List<TrackInfo>
    ) : Boolean = withContext(coroutineContext) {
        // Registered on the main thread so the receiver's callbacks, like the channel's, arrive on
        // the main looper.
        withContext(Dispatchers.Main) {
            val intentFilter = IntentFilter().apply {
                addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            }
            context.registerReceiver(wifiP2pReceiver, intentFilter)
        }

        if (SharedCommonUtils.isSamsungDevice()) {
            // With Wi-Fi off at the start, scanning is disallowed before Wi-Fi is turned on; clear
            // re-allows it under the same condition.
            if (!wifiManager!!.isWifiEnabled) setAllowWifiScan(false)
        }

        if (!initP2p()) {
            return@withContext false
        }
        logger.iif {
            "initialize: initP2p OK".toPrivacy().prependIndent()
        }

        val peer = discoverPeers()
        if (peer == null) {
            logger.e("initialize: discoverPeers() return null. time out??".toPrivacy().prependIndent())
            return@withContext false
        }

        logger.iif {
            "initialize: discoverPeers OK".toPrivacy().prependIndent()
        }

        if (!connect(peer)) {
            return@withContext false
        }

        logger.iif {
            "initialize: connect OK".toPrivacy().prependIndent()
        }

        // Queue and counters are mutated on the main thread, the same thread handleP2pSendComplete
        // and handleP2pSendNextItem use.
        withContext(Dispatchers.Main) {
            initTransfer(readyTracks)
        }

        logger.iif {
            "initialize: sendTrackInternal....".toPrivacy().prependIndent()
        }

        // The head stays in the queue; it is removed only once its send completes in
        // handleP2pSendComplete.
        val peekedItem = queueItems.peek()
        sendTrackInternal(nodeId, peekedItem)

        true
    }

    /**
     * Wi-Fi 사용가능 여부 확인 및 Wi-Fi device 검색
     */
    private suspend fun initP2p(): Boolean {
        // Runs the checks in order: system services, channel plus availability, then enabled
        // state; any false aborts.
        return withContext(Dispatchers.IO) {
            logger.iif {
                "initP2p: Start".toPrivacy().prependIndent()
            }

            if (wifiManager == null) {
                logger.e("initP2p: Cannot get Wi-Fi system service".toPrivacy().prependIndent())
                return@withContext false
            }

            if (wifiP2pManager == null) {
                logger.e("initP2p: Cannot get Wi-Fi Direct system service".toPrivacy().prependIndent())
                return@withContext false
            }

            if (!initializeP2p()) {
                logger.e("initP2p: Cannot get Wi-Fi Direct system service".toPrivacy().prependIndent())
                return@withContext false
            }

            if (!checkEnabledP2p()) {
                logger.e("initP2p: P2P disable".toPrivacy().prependIndent())
                return@withContext false
            }
            
            logger.iif {
                "initP2p: End".toPrivacy().prependIndent()
            }
            return@withContext true
        }
    }

    private suspend fun initializeP2p() : Boolean {
        return withContext(Dispatchers.Main) {
            logger.iif {
                "initializeP2p".toPrivacy().prependIndent()
            }

            // Creates the channel on the main looper, so every WifiP2pManager listener below runs
            // on the main thread.
            channel = wifiP2pManager!!.initialize(context, Looper.getMainLooper(), null)

            if (channel == null) {
                logger.e("initializeP2p: Cannot initialize Wi-Fi Direct".toPrivacy().prependIndent())
                return@withContext false
            }

            logger.iif {
                "initializeP2p: Channel is OK".toPrivacy().prependIndent()
            }

            // The channel stays assigned even if this returns false.
            return@withContext checkAvailableP2p()
        }
    }

    private suspend fun checkAvailableP2p() : Boolean {
        // Resumes with true when P2P is free to use and false when an existing P2P network is
        // already connected.
        return suspendCoroutine { cont ->
            logger.iif {
                "checkAvailableP2p".toPrivacy().prependIndent()
            }

            // requestNetworkInfo exists only from Android Q; older versions skip the check and
            // treat P2P as available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wifiP2pManager!!.requestNetworkInfo(
                    channel!!,
                    WifiP2pManager.NetworkInfoListener { info ->
                        isWifiP2pInUse = info.isConnected

                        logger.iif {
                            "checkAvailableP2p: Wifi P2p in use : [$isWifiP2pInUse]".toPrivacy()
                                .prependIndent()
                        }
                        cont.resume(!isWifiP2pInUse)
                    }
                )
            } else {
                logger.iif {
                    "checkAvailableP2p ] SDK version < Q".toPrivacy().prependIndent()
                }
                cont.resume(true)
            }
        }
    }

    private suspend fun checkEnabledP2p() : Boolean {
        // Suspends until P2P reports enabled, or resumes false after 7 s; if already enabled, it
        // returns at once.
        return suspendCoroutine { cont ->
            logger.iif {
                "checkEnabledP2p".toPrivacy().prependIndent()
            }

            // Declared before assignment so the lambda can unregister itself by reference.
            var callback: ((String, Intent) -> Unit)? = null

            callback = { _, intent ->
                val isEnabled = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1) == WifiP2pManager.WIFI_P2P_STATE_ENABLED
                logger.iif {
                    "WIFI_P2P_STATE_CHANGED_ACTION: callback [$isEnabled]".toPrivacy().prependIndent()
                }

                if (isEnabled) {
                    // Removes itself first so later state broadcasts do not try to resume the
                    // continuation again, then cancels the 7 s timeout.
                    wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION, callback!!)
                    cancelTimer()
                    cont.resume(true)
                }
            }

            // The timeout is armed before the enabled check; the else branch cancels it when
            // nothing needs to wait.
            setTimer(WIFI_MANAGER_INITIALIZE_TIMEOUT) {
                logger.e("checkEnabledP2p: Timeout $WIFI_MANAGER_INITIALIZE_TIMEOUT ms".toPrivacy().prependIndent())

                wifiP2pReceiver.remove(
                    WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION,
                    callback!!
                )

                cont.resume(false)
            }

            if (!isWifiP2pEnabled()) {
                logger.iif {
                    "checkEnabledP2p: wifiP2pReceiver.add(WIFI_P2P_STATE_CHANGED_ACTION, callback)".toPrivacy()
                        .prependIndent()
                }

                // The callback is added before Wi-Fi is switched on so the resulting state
                // broadcast is not missed.
                wifiP2pReceiver.add(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION, callback!!)
                enableP2p()
            } else {
                cancelTimer()
                cont.resume(true)
            }
        }
    }

    private fun isWifiP2pEnabled() : Boolean {
        // Reads the Wi-Fi enabled flag, which is what this method uses as its P2P-enabled answer;
        // a thrown exception counts as disabled.
        val result = try {
            wifiManager!!.isWifiEnabled
        } catch (e: Exception) {
            logger.e("Exception occurred : ${e.message}".prependIndent())
            false
        }

        // Stored on every call; because checkEnabledP2p calls this before enableP2p, the stored
        // value is the state before this class changed it.
        isWifiEnabled = wifiManager!!.isWifiEnabled

        logger.iif {
            "isWifiP2pEnabled: wifi[$isWifiEnabled], p2p[$result]".toPrivacy().prependIndent()
        }

        return result
    }

    private fun enableP2p() {
        try {
            // Any exception is logged and swallowed; success then shows up only as the state
            // broadcast that checkEnabledP2p waits for.
            wifiManager?.setWifiEnabled(true)
            logger.iif {
                "enable wifi T os".toPrivacy().prependIndent()
            }
        } catch (e: Exception) {
            logger.e("Exception occurred : ${e.message}".prependIndent())
        }
    }

    private suspend fun discoverPeers() : WifiP2pDevice? {
        // Returns null on the 12 s timeout, a missing watch MAC address, or a discovery start
        // failure; a timeout cancels the inner coroutine and triggers invokeOnCancellation.
        return withTimeoutOrNull(WIFI_DISCOVER_PEER_TIMEOUT) {
            logger.iif {
                "discoverPeers: Start ".plus(": TIMEOUT ").plus("$WIFI_DISCOVER_PEER_TIMEOUT").toPrivacy().prependIndent()
            }

            // The watch's MAC address comes from the device connection manager; without it, there
            // is nothing to match peers against.
            val deviceMacAddress = deviceConnectionManager.deviceMacAddress
                ?: return@withTimeoutOrNull null

            return@withTimeoutOrNull suspendCancellableCoroutine<WifiP2pDevice?> { cont ->
                lateinit var callback: (String, Intent) -> Unit
                // Runs on each peers-changed broadcast; non-matching lists are ignored and
                // discovery keeps running until a match or the timeout.
                callback = { _, intent ->
                    logger.iif {
                        "discoverPeers: callback".toPrivacy().prependIndent()
                    }

                    try {
                        // A missing peer list makes findWatchDevice throw; the catch below logs it
                        // and waits for the next broadcast.
                        val result = findWatchDevice(
                            deviceMacAddress,
                            intent.getParcelableExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST) as? WifiP2pDeviceList
                        )

                        if (result != null) {
                            // On a match, unregisters, stops discovery without a listener, and
                            // resumes with the device.
                            wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, callback)
                            wifiP2pManager?.stopPeerDiscovery(channel, null)
                            logger.e("discoverPeers: Find DEVICE - deviceName - deviceAddress :${result.deviceName} - ${result.deviceAddress.toPrivacy()}".toPrivacy().prependIndent())
                            cont.resume(result)
                        }
                    } catch (e: Exception) {
                        logger.e("Exception occurred : ${e.message}".prependIndent())
                    }
                }

                wifiP2pReceiver.add(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, callback)

                wifiP2pManager!!.discoverPeers(channel, object : WifiP2pManager.ActionListener {
                    override fun onSuccess() {
                        logger.iif {
                            "discoverPeers: onSuccess".toPrivacy().prependIndent()
                        }
                    }

                    override fun onFailure(reasonCode: Int) {
                        logger.iif {
                            "discoverPeers: onFailure - $reasonCode".toPrivacy().prependIndent()
                        }

                        // Start-of-discovery failure ends the wait with null; onSuccess only logs,
                        // because the actual result arrives through the peers callback.
                        cont.resume(null)
                    }
                })

                // Runs on timeout or outer cancellation: stops discovery and removes the peers
                // callback so it cannot fire after this coroutine is gone.
                cont.invokeOnCancellation {
                    logger.iif {
                        "discoverPeers: invokeOnCancellation".toPrivacy().prependIndent()
                    }

                    wifiP2pManager?.stopPeerDiscovery(channel, object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                            logger.iif {
                                "discoverPeers: stopPeerDiscovery - onSuccess".toPrivacy().prependIndent()
                            }
                        }

                        override fun onFailure(reasonCode: Int) {
                            logger.iif {
                                "discoverPeers: stopPeerDiscovery - onFailure - $reasonCode".toPrivacy().prependIndent()
                            }
                        }
                    })

                    wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION, callback)
                }

                logger.iif {
                    "discoverPeers: End".toPrivacy().prependIndent()
                }
            }
        }
    }

    /**
     * Scans the peer list for an address equal to the MAC address ignoring case, e.g. "AA:BB:..."
     * matches "aa:bb:..."; a null list throws on the !! unwrap.
     */
    internal fun findWatchDevice(deviceMacAddress: String, peers: WifiP2pDeviceList?) : WifiP2pDevice? {
        for (device in peers!!.deviceList) {
            if (device.deviceAddress.equals(deviceMacAddress, ignoreCase = true)) {
                logger.iif {
                    "findWatchDevice: OOO deviceMacAddress[$deviceMacAddress], peers addr[${device.deviceAddress}], name[${device.deviceName}], $device".toPrivacy().prependIndent()
                }
                return device
            } else {
                logger.e("findWatchDevice: XXX deviceMacAddress[$deviceMacAddress], peers addr[${device.deviceAddress}], name[${device.deviceName}]".toPrivacy().prependIndent())
            }
        }

        return null
    }

    /**
     * Resolves true once a connection-changed broadcast carries a connected NetworkInfo, and false
     * on connect failure, the 16 s timeout, or any exception.
     */
    private suspend fun connect(device: WifiP2pDevice) : Boolean = withContext(coroutineContext) {
        try {
            logger.iif {
                "connect: device - $device".toPrivacy().prependIndent()
            }

            suspendCancellableCoroutine<Boolean> { cont ->
                val config = WifiP2pConfig()
                config.deviceAddress = device.deviceAddress
                // Push-button WPS configuration; this code supplies no PIN.
                config.wps.setup = WpsInfo.PBC

                var callback: ((String, Intent) -> Unit)? = null

                callback = { _, intent ->
                    try {
                        val info = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO) as? NetworkInfo
                        logger.iif {
                            "NETWORK_STATE_CHANGED_ACTION: $info".toPrivacy().prependIndent()
                        }

                        // Broadcasts that are not yet connected are ignored; the wait continues
                        // until a connected one arrives or the timer fires.
                        if (info != null && info.isConnected) {
                            wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback!!)
                            cancelTimer()
                            cont.resume(true)
                        }
                    } catch (e: Exception) {
                        logger.e("Exception occurred : ${e.message}".prependIndent())
                    }
                }

                // The callback is registered and the timer armed before connect is issued, so
                // neither an early broadcast nor a silent stall is missed.
                wifiP2pReceiver.add(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback!!)

                setTimer(WIFI_P2P_CONNECT_TIMEOUT) {
                    logger.e("connect: TimeOut $WIFI_P2P_CONNECT_TIMEOUT ms".toPrivacy().prependIndent())
                    wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback!!)
                    cont.resume(false)
                }

                wifiP2pManager!!.connect(channel, config, object : WifiP2pManager.ActionListener {
                    override fun onSuccess() {
                        logger.iif {
                            "connect: onSuccess - {}".toPrivacy().prependIndent()
                        }
                    }

                    // Unregisters and cancels the timer before resuming, so neither path can
                    // resume the continuation a second time.
                    override fun onFailure(reasonCode: Int) {
                        logger.e("connect: onFailure - $reasonCode".toPrivacy().prependIndent())
                        wifiP2pReceiver.remove(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION, callback!!)
                        cancelTimer()
                        cont.resume(false)
                    }
                })
            }
        } catch (e: Exception) {
            logger.e("Exception occurred : ${e.message}".prependIndent())
            false
        }
    }

    /**
     * Cancels every pending timeout before posting, so only the newest runnable remains; it runs
     * on the main thread after time ms.
     */
    internal fun setTimer(time: Long, runnable: Runnable) {
        cancelTimer()

        logger.iif {
            "setTimer: [$time]".toPrivacy().prependIndent()
        }
        mTimeoutHandler.postDelayed(runnable, time)
    }

    internal fun cancelTimer() {
        logger.iif {
            "cancelTimer".toPrivacy().prependIndent()
        }
        // A null token removes every callback and message posted to this handler, not only the
        // last runnable.
        mTimeoutHandler.removeCallbacksAndMessages(null)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    internal suspend fun sendTrackInternal(
        nodeId: String,
        track: TrackInfo
    ) = withContext(coroutineContext) {
        logger.iif {
            "sendTrackInternal: meta[$track]".toPrivacy().prependIndent()
        }

        val connectionManager = DeviceConnectionManager[context]
        connectionManager.sendMessageAsync(
            nodeId,
            WifiTrackMessage(WifiTrackMessage.REQUEST_TRANSFER_TRACK, track)
        )

        setTimer(REQUEST_TRACK_TIMEOUT) {
            logger.e("sendTrackInternal - start timeout : $REQUEST_TRACK_TIMEOUT".toPrivacy().prependIndent())

            // On timeout, the failure is reported, the watch is told to cancel this track, and any
            // open socket is closed; the queue is not cleared here.
            wifiTransferFailed(nodeId)

            connectionManager.sendMessageAsync(nodeId, WifiTrackMessage(WifiTrackMessage.CANCEL_TRANSFER_TRACK, track))

            closeSocket()
        }
    }

    internal fun debugSendData(nodeId: String, path: String, jsonData: String) {
        // Only parses the JSON and logs it; nothing is sent.
        val message = JsonHelper.fromJson(WifiTrackMessage::class.java, jsonData) as WifiTrackMessage
        logger.iif {
            "debugSendData: node[$nodeId], path[$path], data:$message".toPrivacy().prependIndent()
        }
    }

    /**
     * Forwards the cumulative byte count for the track together with the current file counters.
     */
    private fun notifyProgress(track: TrackInfo, writeSize: Long) {
        updateProgress(
            track,
            writeSize,
            sentCount,
            totalCount
        )
    }

    private fun updateFileCount() {
        countUpdater.invoke(sentCount, totalCount)
    }

    /**
     * Replaces the socket field with a new Socket on each attempt; returns false on any exception,
     * including the 5 s connect timeout.
     */
    private fun connectSocket(serverIp: String, serverPort: Int) : Boolean {
        return try {
            logger.iif {
                "connectSocket ] socket start".toPrivacy().prependIndent()
            }

            socket = Socket()
            socket.connect(InetSocketAddress(serverIp, serverPort), SOCKET_TIMEOUT)

            val isConnected = socket.isConnected

            logger.iif {
                "connectSocket ] socket connected [$isConnected]".toPrivacy().prependIndent()
            }

            isConnected
        } catch (e: Exception) {
            e.printStackTrace()
            logger.e("connectSocket ] exception - $e".toPrivacy().prependIndent())
            return false
        }
    }

    private suspend fun copyStream(inputStream: InputStream, outputStream: OutputStream, track: TrackInfo) {
        // Copies in 100 KB chunks and reports cumulative progress after each write; e.g. a 250 KB
        // file reports 102400, 204800, then 256000 bytes.
        withContext(Dispatchers.IO) {
            logger.iif {
                "copyStream start".toPrivacy().prependIndent()
            }

            var total: Long = 0
            val data = ByteArray(SEND_BUFFER_SIZE)
            var count = 0

            // Counted before any byte is written, so a copy that fails midway still leaves the
            // track counted as sent.
            sentCount++

            inputStream.use { input ->
                outputStream.use { output ->
                    while (input.read(data).also { count = it } > 0) {
                        output.write(data, 0, count)
                        total += count
                        notifyProgress(track, total)

                        // Checks cancellation after each chunk; a cancelled copy flushes, closes
                        // both streams via use and returns without updateFileCount.
                        if (!isActive) {
                            logger.e("copyStream - !isActive".toPrivacy().prependIndent())
                            output.flush()
                            return@withContext
                        }
                    }

                    output.flush()
                }
            }

            updateFileCount()

            logger.iif {
                "copyStream end".toPrivacy().prependIndent()
            }
        }
    }

    /**
     * Called on the main thread once a track is fully sent: records it, stops its send job, drops
     * it from the queue head, then moves on.
     */
    internal suspend fun handleP2pSendComplete(sentTrack: TrackInfo) = withContext(Dispatchers.Main) {
        logger.iif {
            "handleP2pSendComplete ] sentTrack = $sentTrack".toPrivacy().prependIndent()
        }

        completedItems.add(sentTrack)

        // Cancelling an already finished job has no effect; this stops a job that is still
        // running.
        sendJob?.cancel()
        queueItems.poll()

        handleP2pSendNextItem()
    }

    private fun closeSocket() {
        try {
            // Returns early only for a socket that was never connected and is already closed; a
            // never-assigned lateinit socket throws and lands in the first catch.
            if (!socket.isConnected && socket.isClosed) {
                return
            }

            logger.iif {
                "Close Socket".toPrivacy().prependIndent()
            }

            socket.close()
        }
        catch (e: UninitializedPropertyAccessException) {
            logger.iif {
                "closeSocket ] $e".toPrivacy().prependIndent()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns Wi-Fi off only if it was off before this transfer switched it on; setWifiEnabled may
     * be deprecated or restricted on newer Android versions, and any error is logged.
     */
    private fun disableP2p() {
        try {
            logger.iif {
                "disableP2p: isWifiEnabled is [$isWifiEnabled]".toPrivacy().prependIndent()
            }

            if (!isWifiEnabled) {
                wifiManager?.setWifiEnabled(false)
            }
        } catch (e: NoSuchMethodError) {
            logger.e("Non SamSung devices ${e.message}".prependIndent())
        } catch (e: Exception) {
            logger.e("Exception occurred : ${e.message}".prependIndent())
        }
    }

    private fun stopPeerDiscovery() {
        logger.iif {
            "stopPeerDiscovery".toPrivacy().prependIndent()
        }

        // Launched on a throwaway IO scope; the handler logs uncaught errors so they do not crash
        // the process.
        val handler = CoroutineExceptionHandler { _, throwable ->
            logger.e("CoroutineExceptionHandler - Throwable : ${throwable.message}".prependIndent())
        }

        CoroutineScope(Dispatchers.IO + handler).launch {
            if (channel == null) {
                logger.e("stopPeerDiscovery: channel is null. Does not need to Stop Peer Discovery".toPrivacy().prependIndent())
                // With no channel, only the wake lock is released.
                WakeLock.release()
            } else {
                wifiP2pManager?.stopPeerDiscovery(channel, object : WifiP2pManager.ActionListener {
                    override fun onSuccess() {
                        logger.iif {
                            "stopPeerDiscovery: onSuccess".toPrivacy().prependIndent()
                        }
                    }

                    override fun onFailure(reason: Int) {
                        logger.e("stopPeerDiscovery: onFailure : ".plus("$reason").toPrivacy().prependIndent())
                    }
                })
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun unregisterReceiver() {
        logger.iif {
            "unregisterReceiver".toPrivacy().prependIndent()
        }

        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException,
            // e.g. when clear runs twice; that case is logged and ignored.
            context.unregisterReceiver(wifiP2pReceiver)
        } catch (ex: IllegalArgumentException) {
            if (ex.message != null) {
                logger.e("exception occurred: ${ex.message!!}".toPrivacy().prependIndent())
            }
        }
    }

    /**
     * Handles the watch's server-address reply: cancels the request timeout, then on an IO job
     * connects to the address and streams the current track's audio file.
     */
    fun handleTransferTrack(messageEvent: MessageEvent) {
        cancelTimer()

        // 이전에 배경 스레드를 취소하기 위해 참조 보관
        sendJob = CoroutineScope(Dispatchers.IO).launch {
            // If no current track is set, falls back to the queue head; with zero tracks in this
            // transfer, it releases the wake lock and stops.
            if (currentTrackInfo == null) {
                logger.e("handleTransferTrack: track is null".toPrivacy().prependIndent())
                withContext(Dispatchers.Main) {
                    currentTrackInfo = queueItems.peek()
                }

                if (totalCount == 0) {
                    logger.e("handleTransferTrack: send track count is zero".toPrivacy().prependIndent())
                    WakeLock.release()
                    return@launch
                }
            }

            val data = messageEvent.data
            val rawMsg = String(data)
            logger.iif {
                "handleTransferTrack: $messageEvent, data: $rawMsg".toPrivacy().prependIndent()
            }

            val message = JsonHelper.fromJson(ServerInfoMessage::class.java, rawMsg) as ServerInfoMessage
            val serverIp = message.data!!.serverIp
            // A port that is not a number becomes -1 and is reported as a failure for the sending
            // node.
            val serverPort = message.data!!.serverPort.toIntOrNull() ?: -1

            logger.iif {
                "handleTransferTrack: ip[$serverIp], port[$serverPort]".toPrivacy().prependIndent()
            }

            if (serverPort == -1) {
                wifiTransferFailed(messageEvent.sourceNodeId)
                return@launch
            }

            // Builds the media content URI from the track's audio id, e.g. id 42 gives the
            // external audio media URI with /42 appended.
            val fileUri = ContentUris.withAppendedId(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                currentTrackInfo!!.audioId
            )

            try {
                var isConnected = false

                // Retry while the socket fails but Wi-Fi P2P is still connected
                for (i in 1..10)
                {
                    // Retries only while the P2P link is up; a failed socket with P2P down breaks
                    // out at once, and the last failed attempt leaves isConnected false.
                    isConnected = connectSocket(serverIp, serverPort)
                    val isP2PConnected = isWifiP2pConnected()
                    if (!isConnected && isP2PConnected) {
                        logger.iif {
                            "handleTransferTrack ] retry count: $i".toPrivacy().prependIndent()
                        }

                        closeSocket()

                        delay(SOCKET_RETRY_CONNECT_TIME)

                        continue
                    }

                    logger.iif {
                        "handleTransferTrack ] isConnected: [$i]  isWifiP2pConnected: [$isP2PConnected]".toPrivacy()
                            .prependIndent()
                    }
                    break
                }

                if (!isConnected) {
                    logger.e("handleTransferTrack ] fail to connect Socket".toPrivacy().prependIndent())
                    wifiTransferFailed(messageEvent.sourceNodeId)
                    return@launch
                }

                logger.iif {
                    "handleTransferTrack ] Socket connected".toPrivacy().prependIndent()
                }

                // Marks the track as being sent before any bytes are streamed.
                TransferUtil.updateSendingStatus(
                    context,
                    currentTrackInfo!!
                )

                val contentResolver = context.contentResolver
                // A null output or input stream skips the copy silently; completion is not
                // signalled from this method.
                socket.getOutputStream()?.use { output ->
                    contentResolver.openInputStream(fileUri)?.use { input ->
                        copyStream(input, output, track = currentTrackInfo!!)
                    }
                }
            } catch (e: Exception) {
                logger.e("handleTransferTrack ] exception - $e".toPrivacy().prependIndent())
                // Any failure here, unless the job was already cancelled, ends the whole transfer
                // with FAILED and notifies the listener.
                if (isActive) cancelTransfer()
            }
        }
    }

    /**
     * Must run on the main thread before the first request; it resets the queue, counters and
     * result and takes the wake lock that cancelTransfer and clear release.
     */
    internal fun initTransfer(readyTracks: List<TrackInfo>) {
        queueItems.clear()
        queueItems.addAll(readyTracks)
        completedItems.clear()

        WakeLock.acquire(context)

        currentTrackInfo = queueItems.peek()
        // Fixed for the whole transfer; the queue shrinks but totalCount does not.
        totalCount = queueItems.size
        sentCount = 0
        transferResult = TransferResult.SUCCESS
        transferInfo.setState(2)

        logger.iif {
            "initTransfer: totalCount[$totalCount], track[$currentTrackInfo]".toPrivacy().prependIndent()
        }
    }

    /**
     * Stops everything: releases the wake lock, drops pending timeouts, empties the queue, cancels
     * the send job and closes the socket; isCancel picks USER_CANCEL over FAILED, and
     * needNotify=false skips the listener.
     */
    fun cancelTransfer(isCancel: Boolean = false, needNotify: Boolean = true) {
        // 기존 대기열/전송작업 모두 취소
        logger.iif {
            "cancelTransfer() - clear queue, cancel sendJob[$sendJob], Cause: isCancel -[${isCancel}]".toPrivacy().prependIndent()
        }

        /**
         * 전송작업이 시작될대, WakeLock 획득
         */
        WakeLock.release()

        cancelTimer()

        queueItems.clear()

        if (sendJob != null) {
            sendJob!!.cancel()
        }
        sendJob = null

        closeSocket()

        transferResult = if (isCancel) {
            TransferResult.USER_CANCEL
        } else {
            TransferResult.FAILED
        }

        if (needNotify) {
            // The notification is launched on Main, so it runs in a later main-thread turn, after
            // clear() below has returned.
            CoroutineScope(Dispatchers.Main).launch {
                transferCompleteAction(
                    deviceConnectionManager.getNodeId(),
                    transferResult,
                    -1
                )
            }
        }

        clear()
    }

    /**
     * Closes the current socket on IO, then on the main thread either finishes the transfer when
     * the queue is empty or requests the new head track from the watch.
     */
    fun handleP2pSendNextItem() {
        logger.iif {
            "handleP2pSendNextItem ]".toPrivacy().prependIndent()
        }

        CoroutineScope(Dispatchers.IO).launch {
            closeSocket()
            withContext(Dispatchers.Main) {
                currentTrackInfo = queueItems.peek()

                logger.iif {
                    "handleP2pSendNextItem: queue count : [${queueItems.size}]".prependIndent()
                }

                if (currentTrackInfo == null) {
                    // Reports the accumulated result and the number of tracks copied, then tears
                    // down the receiver and Wi-Fi state.
                    transferCompleteAction(
                        deviceConnectionManager.getNodeId(),
                        transferResult,
                        sentCount
                    )
                    clear()
                } else {
                    // An unknown node id becomes an empty string rather than aborting.
                    sendTrackInternal(
                        deviceConnectionManager.getNodeId().orEmpty(),
                        currentTrackInfo!!
                    )
                }
            }
        }
    }

    /**
     * Reports only whether initializeP2p produced a channel, not whether a P2P link is up.
     */
    fun isWiFiConnected(): Boolean {
        return channel != null
    }

    /**
     * Returns sent then total, as in the progress callbacks.
     */
    fun getCountStatus(): Pair<Int, Int> {
        return Pair(sentCount, totalCount)
    }

    /**
     * Releases the wake lock and unregisters the receiver every time; discovery, Wi-Fi and scan
     * settings are restored only if P2P was not already in use at start.
     */
    fun clear() {
        logger.iif {
            "clear()".toPrivacy().prependIndent()
        }
        WakeLock.release()

        unregisterReceiver()

        if (!isWifiP2pInUse) {
            stopPeerDiscovery()

            disableP2p()

            if (SharedCommonUtils.isSamsungDevice()) {
                if (!isWifiEnabled) {
                    // Mirrors initialize: scanning is re-allowed only where Wi-Fi started off and
                    // it was disallowed earlier.
                    setAllowWifiScan(true)
                }
            }
        }
    }

    /**
     * Reads the receiver's connection flag; the NoSuchMethodError path reads it once more, and any
     * other exception counts as not connected.
     */
    private fun isWifiP2pConnected() : Boolean {
        val isConnected = try {
            wifiP2pReceiver.isWifiP2pConnected
        } catch (e: NoSuchMethodError) {
            logger.e("Non SamSung devices ${e.message}".prependIndent())

            logger.iif {
                "Check again WifiP2pConnected by Receiver".toPrivacy().prependIndent()
            }
            wifiP2pReceiver.isWifiP2pConnected
        } catch (e: Exception) {
            logger.e("Exception occurred : ${e.message}".prependIndent())
            false
        }

        logger.iif {
            "isWifiP2pConnected ] isWifiP2pConnected: [$isConnected]".toPrivacy().prependIndent()
        }

        return isConnected
    }

    /**
     * Looks up the vendor Wi-Fi manager class and its boolean method by reflection and invokes it
     * on the "sem_wifi" system service; where the class or method is missing, the exception is
     * logged and nothing changes.
     */
    fun setAllowWifiScan(isAllow: Boolean) {
        try {
            val mSemWifiManager = Class.forName(SEM_WIFI_MANAGER_PACKAGE)
            val semWifiManager = mSemWifiManager.cast(context.getSystemService("sem_wifi"))
            val method = mSemWifiManager.getMethod(SET_ALLOW_WIFI_SCAN_METHOD, Boolean::class.javaPrimitiveType)
            method.invoke(semWifiManager, isAllow)

            logger.iif {
                "invoke setAllowWifiScan value = $isAllow".toPrivacy().prependIndent()
            }
        } catch (e: Exception) {
            logger.e("invoke setAllowWifiScan exception $e".toPrivacy().prependIndent())
        }
    }
}
