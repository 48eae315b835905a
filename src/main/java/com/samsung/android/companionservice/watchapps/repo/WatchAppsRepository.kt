package com.samsung.android.companionservice.watchapps.repo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.aidl.watchapps.QuickMessageItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUpdateStatusModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFaceItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.connection.bluetooth.watch.WatchData
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsRepositoryInterface
import com.samsung.android.companionservice.watchapps.utils.QuickResponsesUtils
import com.samsung.android.companionservice.watchapps.utils.WatchAppsFileUtils
import com.samsung.android.companionservice.watchapps.utils.WatchAppsSharedPrefUtil

class WatchAppsRepository(
    private val context: Context,
    private val sharedPrefUtil: WatchAppsSharedPrefUtil,
    private val fileUtils: WatchAppsFileUtils
) : WatchAppsRepositoryInterface {
    private val TAG = "WatchAppsRepository"

    /** current connected watch [Watch] */
    private var currentWatch: Watch? = null

    /** current lifecycle owner [LifecycleOwner] */
    private var lifeCycleOwner: LifecycleOwner? = null

    /** map to keep list of [WatchAppsData] for each deviceId */
    private val deviceIdToAppsDataMap: MutableMap<String, WatchAppsData> = mutableMapOf()

    /** map to keep nodeId for each deviceId */
    private val deviceIdToNodeIdMap: MutableMap<String, String> = HashMap()

    /** map to keep deviceId for each nodeId */
    private val nodeIdToDeviceIdMap: MutableMap<String, String> = HashMap()

    /** String value for last connected deviceId */
    private var lastConnectedDeviceId: String = ""

    /** String value for last connected nodeId */
    private var lastConnectedNodeId: String = ""

    init {
        lastConnectedDeviceId = sharedPrefUtil.getLastConnectedDeviceIdFromPreference() ?: ""
        lastConnectedNodeId = sharedPrefUtil.getLastConnectedNodeIdFromPreference() ?: ""
        WALog.i(TAG, "[init] lastConnectedDeviceId [$lastConnectedDeviceId] lastConnectedNodeId: [$lastConnectedNodeId]")
        // Both ids are needed to seed the maps. If only one was persisted, no half-empty mapping
        // is created, and lookups fall back to the live sources.
        if (lastConnectedDeviceId.isNotEmpty() && lastConnectedNodeId.isNotEmpty()) {
            deviceIdToNodeIdMap[lastConnectedDeviceId] = lastConnectedNodeId
            nodeIdToDeviceIdMap[lastConnectedNodeId] = lastConnectedDeviceId
        }
    }

    /**
     * To keep data for
     * [deviceId] as unique device
     * [watchAppsList] as connected watch app list,
     * [hiddenWatchAppsList] as connected watch hidden app list,
     * [appsOrderList] as connected watch app order list
     */
    class WatchAppsData(val deviceId: String) {

        /** Connected App list */
        var watchAppsList: List<WatchAppModel> = listOf()

        /** Connected Hidden App list */
        var hiddenWatchAppsList: List<WatchAppModel> = listOf()

        /** Connected App Order list */
        var appsOrderList: List<WatchAppsOrderItem> = listOf()

        /** Connected Folder App Order */
        var folderAppsOrderList: List<WatchFolderAppsOrderItem> = listOf()

        /** Connected Watchface List */
        var watchfaceList: List<WatchFaceItem> = listOf()

        /** Connected Quick Message List */
        var mQuickMessageList: List<QuickMessageItem> = listOf()

        /** Connected Emoji Response List */
        var emojiResponseList: List<String> = QuickResponsesUtils.getDefaultEmojiResponses()

        /** Connected Updatable Apps List */
        var updatableAppsList: List<WatchAppUpdateStatusModel> = listOf()

        /** Connected Updatable Watchface List */
        var updatableWatchfaceList: List<WatchAppUpdateStatusModel> = listOf()

        /** Connected watch default folder color */
        var folderColorSet: WatchAppsDefaultFolderColorMessageData? = null

        /** Connected watch app storage map */
        var watchAppStorageMap: HashMap<String, String>? = null
    }

    /** -------------------------------- Common for all -------------------------------- */

    /**
     * To get the [Watch] of last connected watch
     *
     * @return [Watch] of last connected watch
     */
    override fun getCurrentWatch(): Watch? {
        return currentWatch
    }

    /**
     * To get the deviceId based on nodeId
     *
     * @param nodeId - [String] nodeId of watch
     *
     * @return deviceId of watch
     */
    override fun getDeviceIdFromNodeId(nodeId: String): String {
        var tempId = nodeIdToDeviceIdMap[nodeId]
        // A node id that was never mapped does not fail. It resolves to the last connected device,
        // even if that device belongs to another node.
        if (tempId.isNullOrEmpty()) {
            tempId = if (lastConnectedDeviceId.isNotEmpty()) {
                lastConnectedDeviceId
            } else {
                WALog.i(TAG, "[getDeviceIdFromNodeId] deviceId not exist in map, use from ConnectionCompanionLinker")
                // Empty string when no device was ever persisted and the linker reports no
                // activated device.
                ConnectionCompanionLinker.getActivatedDeviceId() ?: ""
            }
        }
        return tempId
    }

    /**
     * To get the last connected deviceId
     *
     * @return last connected deviceId of watch
     */
    override fun getLastConnectedDeviceId(): String {
        return lastConnectedDeviceId
    }

    /**
     * To get the last connected nodeId
     *
     * @return last connected nodeId of watch
     */
    override fun getLastConnectedNodeId(): String {
        return lastConnectedNodeId
    }

    /**
     * To get the lifecycle owner
     *
     * @return [LifecycleOwner] of last connected watch
     */
    override fun getLifeCycleOwner() : LifecycleOwner? {
        return lifeCycleOwner
    }

    /**
     * To get nodeId by using deviceId
     *
     * @param deviceId - [String] deviceId of watch
     *
     * @return nodeID of watch
     */
    override fun getNodeIdFromDeviceId(deviceId: String) : String {
        val tempId = deviceIdToNodeIdMap[deviceId]
        val activeNodeId = WatchData.getWatch(deviceId)?.peerId
        WALog.i(TAG, "[getNodeIdFromDeviceId] deviceId [$deviceId] nodeId [$tempId] activeNodeId [${activeNodeId}]")
        var nodeIdToReturn: String? = null
        // The map can hold a node id from an earlier connection, so the live peerId from WatchData
        // wins whenever it is known and differs. Either way that pair is re-mapped, which also
        // overwrites the persisted last-connected ids as a side effect of this getter.
        if (tempId.isNullOrEmpty()) {
            WALog.i(TAG, "[getNodeIdFromDeviceId] nodeId does not exist in map, use from WatchData.getWatch")
            nodeIdToReturn = activeNodeId
            if (activeNodeId != null) {
                mapNodeIdWithDeviceId(activeNodeId, deviceId)
            }
        } else if (activeNodeId != null && tempId != activeNodeId) {
            WALog.i(TAG, "[getNodeIdFromDeviceId] activeNodeId changed [$tempId] -> [${activeNodeId}]")
            nodeIdToReturn = activeNodeId
            mapNodeIdWithDeviceId(activeNodeId, deviceId)
        } else {
            nodeIdToReturn = tempId
        }
        // Empty string when neither the map nor WatchData knows a node for this deviceId.
        return nodeIdToReturn ?: ""
    }


    /**
     * To get [WatchAppsData] object in Map based on deviceId
     * If it doesn't exist, then create a new [WatchAppsData] object for the deviceID
     *
     * @param deviceId Watch's deviceId
     *
     * @return [deviceIdWise WatchAppsData]
     */
    override fun getWatchAppsDataObject(deviceId: String): WatchAppsData {
        // Created lazily and stored, so later calls return the same instance and changes made to
        // its lists are kept.
        return deviceIdToAppsDataMap[deviceId] ?: WatchAppsData(deviceId).also {
            deviceIdToAppsDataMap[deviceId] = it
        }
    }

    /**
     * To map deviceId with nodeId
     *
     * @param deviceId - [String] deviceId of watch
     * @param nodeId - [String] nodeId of watch
     */
    override fun mapNodeIdWithDeviceId(nodeId: String, deviceId: String) {
        WALog.i(TAG, "[mapNodeIdWithDeviceId] nodeId <-> deviceId [$nodeId] <-> [$deviceId]")
        // Entries for a previous pairing are not removed. An old nodeId still resolves to this
        // deviceId until it is re-mapped.
        deviceIdToNodeIdMap[deviceId] = nodeId
        nodeIdToDeviceIdMap[nodeId] = deviceId
        // Every mapping becomes the last-connected pair and is written to shared preferences, so
        // it survives a restart and seeds the maps in init.
        setLastConnectedNodeId(nodeId)
        setLastConnectedDeviceId(deviceId)
    }

    /**
     * To update the required watch details in repository
     *
     * @param watch last connected [Watch]
     * @param lifecycleOwner latest lifecycle owner
     */
    override fun onConnectDevice(watch: Watch?, lifecycleOwner: LifecycleOwner?) {
        // Overwritten even with null, so a disconnect call clears the cached watch and owner.
        currentWatch = watch
        lifeCycleOwner = lifecycleOwner

        val peerId = watch?.peerId
        val macAddress = watch?.macAddress?.orNull()
        // The id maps are touched only when both ids are available. A partial watch leaves the
        // previous mapping in place.
        if (macAddress != null && peerId != null) {
            WALog.i(TAG, "[onConnectDevice] macAddress: [$macAddress] nodeId: [$peerId]")
            mapNodeIdWithDeviceId(peerId, macAddress)
        }
    }

    /**
     * To remove all watch app data from specific device id
     *
     * @param deviceId - [String] deviceId of watch
     */
    override fun removeWatchAppsData(deviceId: String) {
        // The next getWatchAppsDataObject call for this id recreates the data with its defaults,
        // including the default emoji responses.
        deviceIdToAppsDataMap.remove(deviceId)
    }

    /**
     * To set last connected deviceId into repository
     *
     * @param deviceId - [String] last connected deviceId
     */
    override fun setLastConnectedDeviceId(deviceId: String) {
        this.lastConnectedDeviceId = deviceId
        sharedPrefUtil.setLastConnectedDeviceId(deviceId)
    }

    /**
     * To set last connected nodeId into repository
     *
     * @param nodeId - [String] last connected nodeId
     */
    private fun setLastConnectedNodeId(nodeId: String) {
        this.lastConnectedNodeId = nodeId
        sharedPrefUtil.setLastConnectedNodeId(nodeId)
    }

    /**
     * set watch app storage map
     * each device id has separate Hash map for app storage
     *
     * @param deviceId  Watch's device id
     * @param map Hashmap for the watch app storage detail
     */
    override fun setWatchAppStorageHashMap(deviceId: String, map: HashMap<String, String>) {
        // Stores the given map itself, and creates the device's data object first if none exists.
        getWatchAppsDataObject(deviceId).watchAppStorageMap = map
    }

    /**
     * To identify and update the latest available nodeId if needed to nodeId-deviceId pair with repository
     *
     * @param deviceId - [String] deviceId of watch
     * @param peerId - [String] active nodeId of watch
     */
    override fun updateNodeIdIfRequired(deviceId: String, peerId: String?) {
        // This lookup may itself re-map to the WatchData peerId. The passed peerId is then
        // compared with that result, and a null peerId never changes the mapping.
        val nodeId = getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "[updateNodeIdIfNeeded] nodeId [$nodeId] peerId [$peerId]")
        if (peerId != null && nodeId != peerId) {
            WALog.i(TAG, "[updateNodeIdIfNeeded] activeNodeId changed [$nodeId] -> [${peerId}]")
            mapNodeIdWithDeviceId(peerId, deviceId)
        }
    }
}
