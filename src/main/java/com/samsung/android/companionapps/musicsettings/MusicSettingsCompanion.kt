/*
 * Holds process-wide state for the music settings companion: a map of known devices keyed by node
 * id, the node ids that advertise the watch capability, and a lazily built manager and coroutine
 * scope. Listener and receiver callbacks forward channel, message and connection events here;
 * connection events update the device map and all of them reach the manager. init must run first,
 * because the manager is built from the stored appContext on first use and reading that lateinit
 * property before it is set throws. destroy tears down the manager and cancels the shared scope.
 */
package com.samsung.android.companionapps.musicsettings

import android.content.Context
import android.util.Log
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.ChannelClient
import com.google.android.gms.wearable.MessageEvent
import com.samsung.android.companionapps.musicsettings.data.Device
import com.samsung.android.companionapps.musicsettings.data.DeviceType
import com.samsung.android.companionapps.musicsettings.debug.DEV
import com.samsung.android.companionapps.musicsettings.debug.Logger
import com.samsung.android.companionapps.musicsettings.debug.appLogLevel
import com.samsung.android.companionapps.musicsettings.debug.toPrivacy
import com.samsung.android.companionapps.musicsettings.ext.scope
import com.samsung.android.companionapps.musicsettings.manager.MusicSettingsManager
import com.samsung.android.companionapps.musicsettings.util.MessageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

object MusicSettingsCompanion {
    private lateinit var appContext: Context

    /**
     * The default lazy mode is synchronized, so concurrent first accesses still build only one
     * manager.
     */
    private val manager: MusicSettingsManager by lazy { getSharedManager() }

    /**
     * Keyed by node id, so a later event for the same node replaces its entry; disconnected
     * devices stay in the map with connect set to false.
     */
    private val currentDevice = mutableMapOf<String, Device>()

    /**
     * Only true values are ever stored, and the whole map is rebuilt on each capability update.
     */
    private var hasCapability = mutableMapOf<String, Boolean>()

    val musicSettingScope: CoroutineScope by lazy { getSharedScope() }

    // The initializers of the manager, the scope and the debug logger (ContactsCommandSupplier 24
    // to 26).
    @JvmStatic
    fun getSharedManager(): MusicSettingsManager = MusicSettingsManager(appContext)

    @JvmStatic
    fun getSharedScope(): CoroutineScope {
        // With a SupervisorJob, a failing child coroutine does not cancel its siblings or the
        // scope.
        val job = SupervisorJob()
        return CoroutineScope(context = Dispatchers.Main.immediate + job)
    }

    @JvmStatic
    fun getDebugLogger(): Logger = Logger().apply { tag = "Debug" }

    private fun debugPrintCurrentDevice() {
        val logger: Logger by lazy(mode = LazyThreadSafetyMode.NONE) { getDebugLogger() }

        for (device in currentDevice.values) {
            logger.info { "currentDevice [$device]" }
        }
    }

    private fun loadCapabilityInfo(context: Context) {
        // The lookup runs on Dispatchers.IO in the imported scope; a null result leaves the
        // capability map as it was.
        scope.launch(Dispatchers.IO) {
            val info = MessageUtil.getCapabilityInfo(context)
            if (info != null) {
                setCapability(info)
            }
        }
    }

    /**
     * Shares the object's lock with checkCapability, so a reader never sees the map between the
     * clear and the refill.
     */
    @Synchronized
    private fun setCapability(info: CapabilityInfo) {
        // Clearing first drops nodes missing from the new info; for example, nodes A and B
        // followed by info with only B leaves just B.
        hasCapability.clear()
        for (node in info.nodes) {
            hasCapability[node.id] = true
        }
    }

    /**
     * Builds a new list on each call, holding only devices whose last reported state was
     * connected.
     */
    fun getConnectedDevice(): List<Device> {
        val result = mutableListOf<Device>()
        for (device in currentDevice.values) {
            if (device.connect) {
                result.add(device)
            }
        }
        return result
    }

    /**
     * Returns the first device with a matching nodeId, or null; the device found may be one last
     * reported as disconnected.
     */
    fun getDevice(nodeId: String): Device? {
        for (device in currentDevice.values) {
            if (device.nodeId == nodeId) {
                return device
            }
        }
        return null
    }

    fun getDeviceByBt(bt: String): Device? {
        for (device in currentDevice.values) {
            if (device.btAddr == bt) {
                return device
            }
        }
        return null
    }

    fun init(context: Context) {
        appContext = context
        manager.init()
        loadCapabilityInfo(appContext)
    }

    /**
     * False both for an unknown node and for a node last reported as disconnected.
     */
    fun isConnect(nodeId: String): Boolean {
        val device = getDevice(nodeId) ?: return false
        return device.connect
    }

    fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        // Updates for any other capability name are ignored.
        if (capabilityInfo.name == "w_apps_music_setting_watch") {
            setCapability(capabilityInfo)
        }
    }

    fun onChannelOpened(channel: ChannelClient.Channel) {
        manager.onChannelOpened(channel)
    }

    fun onDeviceConnectionChanged(nodeId: String, btAddress: String, connected: Boolean, type: DeviceType) {
        // The map is updated before the manager is told, so lookups made during the manager call
        // already see the new state.
        currentDevice[nodeId] = Device(
            connect = connected,
            nodeId = nodeId,
            btAddr = btAddress,
            type = type
        )
        manager.onDeviceConnectionStateChanged(nodeId, btAddress, connected)
    }

    fun onMessageReceived(msg: MessageEvent) {
        manager.onMessageReceived(msg)
    }

    fun onServiceInitialized() {
        // Logs only when DEV is set or appLogLevel is at most 4.
        if (DEV || appLogLevel <= 4) {
            Log.i(Logger.buildTag("Manager"), ("onServiceInitialized").toPrivacy())
        }
    }

    @Synchronized
    fun checkCapability(nodeId: String): Boolean {
        // A node missing from the map counts as lacking the capability.
        return hasCapability[nodeId] == true
    }

    fun startRestoreToWatch(device: String = "") {
        manager.sendRestoreMsg(device)
    }

    fun destroy() {
        // The manager is destroyed before the scope is cancelled; once cancelled, the lazy scope
        // stays cancelled, so coroutines launched in it later do not run.
        manager.destroy()
        musicSettingScope.cancel()
    }
}
