/*
 * Keeps the phone's copy of a watch's apps-screen order in step with that watch. Incoming messages
 * are routed by msgId, parsed with Gson, then cached in the repository's per-device data object,
 * written to per-device files and shared preferences, and announced to UI listeners. Whether a
 * watch uses the folder layout is inferred from its apps_order text and stored per device; the
 * parse path and both order-change senders pick the folder or flat message shape from that stored
 * flag. Outgoing messages are serialized to JSON and sent on one message path to the node mapped
 * from the device id. The backup handler writes a JSON snapshot before listing files; restore
 * paths read JSON first and legacy text second, then merge or send the result to the watch.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingMessageData
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsMessage
import com.samsung.android.companionservice.aidl.watchapps.FeaturedAppsMessage
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppFolderUIModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessage
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessageData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsFolderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderChangedRequestData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsRestoreMessage
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderResponseData
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.utils.SmartSwitchBackupInterface
import com.samsung.android.companionservice.utils.SmartSwitchRestoreInterface
import com.samsung.android.companionservice.utils.SmartSwitchUtils
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSenderBaseEventHandler
import com.samsung.android.companionservice.watchapps.utils.WatchAppsOrderUtil
import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.plugin.sharedlib.utils.SharedFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Every collaborator is pulled from factory once, when the handler is built, so factory must
 * already be able to supply them at construction time.
 */
class WatchAppsOrderHandler(val factory: WatchAppsObjectFactory) : WatchAppsMessageHandlerInterface {
    private val TAG = "WatchAppsOrderHandler"
    /**
     * Fallback apps-screen version: used when converting the legacy text file, as the default
     * version in restore replies, and as the initial value in onRestoreCompletion.
     */
    private val APPS_SCREEN_VERSION = 1

    private val gson = factory.getGson()
    private val messageSender = factory.getMessageSender()
    private val repository = factory.getRepository()
    private val fileUtil = factory.getWatchAppsFileUtils()
    private val sharedPrefUtil = factory.getSharedPrefUtil()
    /**
     * Shares the same factory and sends the follow-up requests: default folder color set,
     * show-on-phone result and restored order.
     */
    private val packageRequestSender = WatchAppsPackageRequestSender(factory)

    /**
     * Converts between UI models, flat order items and folder order items in both directions.
     */
    private val watchAppsOrderUtil: WatchAppsOrderUtil = WatchAppsOrderUtil()

    /**
     * Dispatches on msgId only. An unknown id falls through the when and is ignored. Each branch
     * parses receivedString itself, and nodeId is later mapped to a device id through the
     * repository.
     */
    override fun processReceivedString(msgId: String, receivedString: String, nodeId: String) {
        when (msgId) {
            "apps_order" -> {
                // apps_order goes through a wrapper that records the folder-support flag before
                // the body is parsed, because the parser reads that flag.
                processWatchAppsOrderBasedOnWatchModel(receivedString, nodeId)
            }
            "apps_restore" -> {
                processAppRestoreDataRequest(receivedString, nodeId)
            }
            "apps_screen_settings" -> {
                processAppsScreenSettings(receivedString, nodeId)
            }
            "apps_screen_featured_apps" -> {
                processFeaturedAppsMessage(receivedString, nodeId)
            }
            "apps_default_folder_color_set" -> {
                processFolderSetResponse(receivedString, nodeId)
            }
            "apps_screen_show_on_phone" -> {
                // The launch result, true or false, is sent back to the same node, so the watch
                // learns whether the phone screen actually opened.
                val result = processShowAppsScreenOnDeviceMessage(msgId, nodeId)
                WALog.i(TAG, "[processReceivedString] processShowAppsScreenOnDeviceMessage result $result")
                packageRequestSender.sendShowAppsScreenOnDeviceResponse(nodeId, result)
            }
        }
    }

    /**
     * Clears per-device order state from storage: the flat and folder order files, the folder
     * color set file and both restore files. The in-memory repository lists are not touched here.
     */
    override fun resetSettings(context: Context, deviceId: String) {
        WALog.i(TAG, "[resetSettings]")
        fileUtil.deleteFile(factory.getContext(), deviceId, "WatchApps_AppsOrder.txt")
        fileUtil.deleteFile(factory.getContext(), deviceId, "WatchApps_FolderAppsOrder.txt")
        // The body runs once for each enum entry. With the single FOLDER_COLOR_SET entry, the
        // color set file and the restore files are deleted once.
        WatchAppsOrderFileNames.values().forEach {
            factory.getWatchAppsFileUtils().deleteFile(context, deviceId, WatchAppsOrderFileNames.FOLDER_COLOR_SET.value)
            deleteRestoreFile(deviceId)
        }
    }

    /**
     * fileDirPath is joined to each file name by plain concatenation, so it must end with a path
     * separator. For example, "/r/" gives "/r/watch_apps_screen.json". The JSON form is preferred.
     * Both branches leave a non-null result even though the type is nullable.
     */
    private fun getRestoredAppsOrderBasedOnFileName(fileDirPath: String): WatchFolderAppsOrderResponseData? {
        val fileUriPathV1 = fileDirPath + "WatchApps_FolderAppsOrder.txt"
        val fileUriPathV2 = fileDirPath + "watch_apps_screen.json"

        var responseData = fileUtil.getRestoredAppsFolderOrderInfoFromFile(File(fileUriPathV2))
        if (responseData != null) {
            WALog.i(TAG, "[getRestoredAppsOrderBasedOnFileName] restored data found on [watch_apps_screen.json]")
        } else {
            // Legacy text holds only the order list. It is wrapped with APPS_SCREEN_VERSION and no
            // settings, and a missing file yields an empty array rather than null.
            val orderList = fileUtil.getRestoredAppsFolderOrderListFromFile(File(fileUriPathV1))
            WALog.i(TAG, "[getRestoredAppsOrderBasedOnFileName] restored data found on [WatchApps_FolderAppsOrder.txt] size [${orderList?.size ?: "null"}]")
            responseData = WatchFolderAppsOrderResponseData(orderList?.toTypedArray() ?: arrayOf(), APPS_SCREEN_VERSION)
        }
        return responseData
    }

    /**
     * Chooses the parse type from the stored folder-support flag. The folder path saves version
     * and settings, tracks the recent-apps alias, stores the order and checks the color set. The
     * flat path wraps each app as a one-item folder entry. Any exception, whether from parsing,
     * casting or storage, is caught and logged, and in that case the missing-item check and the UI
     * notification are skipped.
     */
    private fun processAppOrderResponse(jsonString: String, sourceNodeId: String) {
        val deviceId = repository.getDeviceIdFromNodeId(sourceNodeId)

        val supportFolderAppsList = sharedPrefUtil.getAppsFolderSupportStatus(deviceId)
        var logString = ""

        try {
            if (supportFolderAppsList) {
                // If Gson returns null, for example for empty input, the non-null cast throws and
                // control goes to the catch block.
                val watchFolderAppsOrderResponse = gson.fromJson(jsonString, WatchFolderAppsOrderResponse::class.java) as WatchFolderAppsOrderResponse

                // Version and settings are saved even when the apps array is absent.
                watchFolderAppsOrderResponse.data?.appsScreenVersion?.let { saveAppsScreenVersionInfo(deviceId, it) }
                watchFolderAppsOrderResponse.data?.settings?.let { saveAppsScreenSettingsInfo(deviceId, it) }

                WALog.i(
                    TAG,
                    "[processAppOrderResponse] folder app order response, msgId: [" + watchFolderAppsOrderResponse.msgId +
                        "] result: [" + watchFolderAppsOrderResponse.result +
                        "] reason: [" + watchFolderAppsOrderResponse.reason + "]"
                )

                // index1 counts top-level entries and index2 counts items within one entry. index2
                // is reset for each entry, and both are used only in logs.
                var index1 = 0
                var index2 = 0
                var recentAppAvailable = false

                if (watchFolderAppsOrderResponse.data?.apps != null) {
                    for (item in watchFolderAppsOrderResponse.data?.apps!!) {
                        WALog.i(TAG, "[processAppOrderResponse] index:  [$index1]")
                        index2 = 0
                        if (item.items.isNotEmpty()) {
                            for (watchFolderAppsOrderItem in item.items) {
                                logString += "\\n(" + index1 + ")(" + index2 + ")[" + watchFolderAppsOrderItem.className + "]"
                                // A single match anywhere in any folder is enough to mark the
                                // recent-apps entry as shown. Repeated matches just save true
                                // again.
                                if (watchFolderAppsOrderItem.className == "com.samsung.android.apps.wearable.recent.RecentActivityAlias") {
                                    sharedPrefUtil.saveRecentAppShowStatus(deviceId, true)
                                    WALog.d(TAG, "[processAppOrderResponse] recent app is found in app_order")
                                    recentAppAvailable = true
                                }
                                WALog.i(
                                    TAG,
                                    "[processAppOrderResponse] watchFolderAppsOrderItem  : [" + index1 + "][" + index2 +
                                        "] [" + watchFolderAppsOrderItem.className + "]"
                                )
                                index2++
                            }
                        }
                        index1++
                    }

                    // False is saved only when an apps array was present and had no alias. When
                    // apps is null, the stored status is left unchanged.
                    if (!recentAppAvailable) {
                        WALog.d(TAG, "[processAppOrderResponse] recent app is not found in app_order")
                        sharedPrefUtil.saveRecentAppShowStatus(deviceId, false)
                    }

                    // Replaces the cached folder order and rewrites the folder order file for this
                    // device.
                    watchFolderAppsOrderResponse.data?.apps?.toList()?.let { setFolderAppOrderList(deviceId, it) }
                } else {
                    WALog.i(TAG, "[processAppOrderResponse] folder apps list is empty")
                }

                // Runs whether or not apps was present, but only on the folder path. Watches
                // without folder support are never asked for a color set here.
                syncDefaultFolderColorSetIfNeeded(deviceId)
            } else {
                // This cast is nullable, so a null parse result skips the block below instead of
                // throwing.
                val watchAppsOrderResponse = gson.fromJson(jsonString, WatchAppsOrderResponse::class.java) as WatchAppsOrderResponse?
                val folderAppList: MutableList<WatchFolderAppsOrderItem> = mutableListOf()
                var index = 0

                if (watchAppsOrderResponse?.data?.item != null) {
                    WALog.i(
                        TAG,
                        "[processAppOrderResponse] app order response, msgId: [" + watchAppsOrderResponse.msgId +
                            "] result: [" + watchAppsOrderResponse.result +
                            "] reason: [" + watchAppsOrderResponse.reason + "]"
                    )

                    watchAppsOrderResponse.data?.item?.forEach { watchAppsOrderItem ->
                        logString += "\n($index)[${watchAppsOrderItem.className}]"
                        WALog.i(
                            TAG,
                            "[processAppOrderResponse] watchAppsOrderItem  : [" + index + "] [" +
                                watchAppsOrderItem.className + "]"
                        )
                        // Each flat item becomes a one-element folder entry, with the remaining
                        // fields fixed to false, null or -1. Three flat apps therefore produce
                        // three entries, in the same order.
                        folderAppList.add(
                            WatchFolderAppsOrderItem(
                                false,
                                arrayOf(
                                    WatchAppsFolderItem(watchAppsOrderItem.packageName, watchAppsOrderItem.className, -1)
                                ),
                                null,
                                null,
                                -1,
                                null,
                                false
                            )
                        )
                        index++
                    }

                    // On the flat path both forms are stored: the derived folder list here, and
                    // the original flat list just after.
                    setFolderAppOrderList(deviceId, folderAppList)

                    watchAppsOrderResponse.data?.item?.toList()?.let { setAppOrderList(deviceId, it) }
                }
            }

            // Runs after either path, even when nothing was stored. The check itself is
            // asynchronous, so it may finish after the notification below.
            checkMissingWatchAppItemInAppsScreen(deviceId)

            // Notify to UI about apps ordering changes
            factory.getEventProvider()?.notifyToListener(WatchAppsConstants.IWatchAppsEventType.APPS_ORDER_CHANGED, WatchAppEventInfo())
        } catch (e: Exception) {
            MessageLog.logWatchApps("processAppOrderResponse exception while parsing json: ", e.message, WALog, TAG)
        }
    }

    /**
     * Launches on the factory's scope and returns at once. It compares the cached folder order
     * against the cached app list. Any order item whose className is missing from that list clears
     * both the app-list and icon sync flags.
     */
    private fun checkMissingWatchAppItemInAppsScreen(deviceId: String) {
        factory.getCoroutineScope().launch {
            WALog.i(TAG, "checkMissingWatchAppItemInAppsScreen")

            val appOrderList = repository.getWatchAppsDataObject(deviceId).folderAppsOrderList
            val watchAppsList = repository.getWatchAppsDataObject(deviceId).watchAppsList
            // Null class names in the app list become empty strings. The set gives constant-time
            // lookups inside the nested loop.
            val appListClassNames = watchAppsList.map { it.className.orEmpty() }.toSet()
            for (orderItem in appOrderList) {
                for (item in orderItem.items) {
                    if (!appListClassNames.contains(item.className)) {
                        LogHelper.logWithValue("An item of Apps Screen not found in apps list className -> ", item.className, WALog, TAG)
                        // mark the apps list and the icons as not synced
                        sharedPrefUtil.setAppsListSyncStatus(deviceId, false)
                        sharedPrefUtil.setIconSyncStatus(deviceId, false)
                        // Leaves only the inner loop. Later entries are still scanned and may
                        // clear the same flags again.
                        break
                    }
                }
            }
        }
    }

    /**
     * Only a GET message triggers a reply; any other type is just logged. A null device id falls
     * back to an empty string for both the restore path and the send. Parse or send errors are
     * caught and logged.
     */
    private fun processAppRestoreDataRequest(receivedString: String, nodeId: String) {
        WALog.lli(TAG, "[processAppRestoreDataRequest] message content: [$receivedString]")
        try {
            val restoreRequestMessage = factory.getGson().fromJson(receivedString, WatchAppsRestoreMessage::class.java) as WatchAppsRestoreMessage
            if (restoreRequestMessage.msgType == WatchAppsConstants.MessageType.GET.value) {
                val deviceId = factory.getRepository().getDeviceIdFromNodeId(nodeId)

                // The restored files are read from this device's restore directory.
                val fileUriPath = SmartSwitchUtils().getRestoreDirPath(factory.getContext(), deviceId ?: "")

                val restoredApps = getRestoredAppsOrderBasedOnFileName(fileUriPath)
                // APPS_SCREEN_VERSION is only a fallback here. A version present in the restored
                // data takes precedence in the sender.
                sendFolderAppsOrderRestoreDataToWatch(deviceId ?: "", restoredApps, APPS_SCREEN_VERSION)
            } else {
                WALog.lli(TAG, "[processAppRestoreDataRequest] message type is: " + restoreRequestMessage.data)
            }
        } catch (e: Exception) {
            WALog.lli(TAG, "[processAppRestoreDataRequest] exception: " + e.message)
        }
    }

    /**
     * Only SET messages are handled. The settings, which may be null, are saved before listeners
     * are told, so a listener that reads preferences sees the new value. This path has no catch
     * block, so a parse exception propagates out of processReceivedString.
     */
    private fun processAppsScreenSettings(receivedString: String, sourceNodeId: String) {
        val appsScreenSettingsMessage = factory.getGson().fromJson(receivedString, AppsScreenSettingsMessage::class.java)
                as AppsScreenSettingsMessage
        if (appsScreenSettingsMessage.msgType == WatchAppsConstants.MessageType.SET.value) {
            factory.getSharedPrefUtil().saveAppsScreenSettingsInfoToSharedPref(
                repository.getDeviceIdFromNodeId(sourceNodeId),
                appsScreenSettingsMessage.data?.settings
            )
            factory.getEventProvider()?.notifyToListener(
                WatchAppsConstants.IWatchAppsEventType.APPS_SCREEN_SETTINGS_CHANGED,
                WatchAppEventInfo(appsScreenSettingsInfo = appsScreenSettingsMessage.data?.settings)
            )
        }
    }

    /**
     * Accepts only RESP replies, which answer the GET sent by
     * sendAppsScreenFeaturedAppsListRequest. The list is passed to listeners and never stored.
     */
    private fun processFeaturedAppsMessage(receivedString: String, sourceNodeId: String) {
        WALog.i(TAG, "[processFeaturedAppsMessage]")

        val appsScreenSettingsMessage = factory.getGson().fromJson(receivedString, FeaturedAppsMessage::class.java) as FeaturedAppsMessage

        if (appsScreenSettingsMessage.msgType != WatchAppsConstants.MessageType.RESP.value) {
            return
        }

        factory.getEventProvider()?.notifyToListener(
            WatchAppsConstants.IWatchAppsEventType.APPS_SCREEN_FEATURED_APP_RECEIVED,
            WatchAppEventInfo(featuredAppList = appsScreenSettingsMessage.data?.featuredApps)
        )
    }

    /**
     * Writes the color set file only when data is present, but marks the color set as synced
     * either way. A null device id becomes an empty-string preference key.
     */
    private fun processFolderSetResponse(receivedString: String, nodeId: String) {
        try {
            val colorSetResponse = factory.getGson().fromJson(receivedString, WatchAppsDefaultFolderColorMessage::class.java) as WatchAppsDefaultFolderColorMessage
            WALog.i(TAG, "[processFolderSetResponse] color set size: ${colorSetResponse.data?.folderColorSet?.size}")
            colorSetResponse.data?.let { response ->
                factory.getWatchAppsFileUtils().saveDefaultFolderColorSetToFile(
                    factory.getContext(),
                    factory.getRepository().getDeviceIdFromNodeId(nodeId),
                    WatchAppsOrderFileNames.FOLDER_COLOR_SET.value,
                    response
                )
            }

            sharedPrefUtil.setDefaultFolderColorSetSyncStatus(factory.getRepository().getDeviceIdFromNodeId(nodeId) ?: "", true)
        } catch (e: Exception) {
            WALog.e(TAG, "[processFolderSetResponse] exception: " + e.printStackTrace())
        }
    }

    /**
     * Starts the main-info activity inside this app's own package, passing the device id and msgId
     * as extras. Returns true only when startActivity does not throw. A null package name or a
     * failed launch returns false.
     */
    private fun processShowAppsScreenOnDeviceMessage(msgId: String, nodeId: String): Boolean {
        WALog.i(TAG, "processShowAppsScreenOnDeviceMessage")
        val deviceId = factory.getRepository().getDeviceIdFromNodeId(nodeId)
        factory.getContext().packageName?.let {
            val intent = Intent().apply {
                // Assigning flags replaces any earlier value, so NO_USER_ACTION is added
                // afterwards rather than combined here. NEW_TASK is required when starting an
                // activity from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                component = ComponentName(it, "com.samsung.android.waterplugin.maininfo.MainInfoActivity")
                putExtra("device_address", deviceId)
                putExtra("open", msgId)
            }
            return try {
                factory.getContext().startActivity(intent)
                // The screen is turned on only after the launch call returns without throwing.
                factory.getWatchAppUtils().turnOnScreenIfNeeded(factory.getContext())
                true
            } catch (e: Exception) {
                WALog.e(TAG, "processShowAppsScreenOnDeviceMessage exception " + e.printStackTrace())
                false
            }
        }
        return false
    }

    /**
     * Folder support is detected by a plain substring test on the raw JSON. Any occurrence of
     * "appsScreenVersion", in a key or a value, counts as support. The flag is saved first because
     * processAppOrderResponse reads it.
     */
    private fun processWatchAppsOrderBasedOnWatchModel(receivedString: String, sourceNodeId: String) {
        val isSupportAppsFolder = receivedString.contains("appsScreenVersion")
        sharedPrefUtil.saveSupportFolderAppsListStatusToSharedPref(
            repository.getDeviceIdFromNodeId(sourceNodeId),
            isSupportAppsFolder
        )
        WALog.i(TAG, "[processAppOrderResponse] isSupportAppsFolder:  [$isSupportAppsFolder]")
        processAppOrderResponse(receivedString, sourceNodeId)
    }

    /**
     * Updates the in-memory flat order first and then rewrites the file, so the cache stays
     * current even if the file write fails inside the file utility.
     */
    private fun setAppOrderList(deviceId: String, appOrderList: List<WatchAppsOrderItem>) {
        WALog.i(TAG, "[setAppOrderList] update with new order")
        appOrderList.forEachIndexed { index, watchAppsOrderItem ->
            LogHelper.logWithValueAndSuffix("[setAppOrderList] watchApp : [", watchAppsOrderItem.className, "]", WALog, TAG)
        }
        repository.getWatchAppsDataObject(deviceId).appsOrderList = appOrderList
        saveWatchAppsOrderListToFile(deviceId, appOrderList)
    }

    /**
     * Requests the default folder color set from the wearable if it has not been synced yet
     * or if it is missing from the local file.
     */
    private fun syncDefaultFolderColorSetIfNeeded(deviceId: String) {
        // There are two triggers for a request: the sync flag is false, or the flag is true but
        // the file cannot be read back. When the flag is true and the file loads, nothing is sent.
        if (!sharedPrefUtil.getDefaultFolderColorSetSyncStatus(deviceId)) {
            WALog.i(TAG, "[synDefaultFolderColorSetIfNeeded] getDefaultFolderColorSetSyncStatus -> false")
            packageRequestSender.sendDefaultFolderColorSetRequest(deviceId)
        } else if (factory.getWatchAppsFileUtils().getDefaultFolderColorSetFromFile(
                factory.getContext(),
                deviceId,
                WatchAppsOrderFileNames.FOLDER_COLOR_SET.value
            ) == null
        ) {
            WALog.i(TAG, "[synDefaultFolderColorSetIfNeeded] default ColorSet not found in file")
            packageRequestSender.sendDefaultFolderColorSetRequest(deviceId)
        }
    }

    /**
     * Returns true for every device, so the folder-order request always carries the stored screen
     * settings.
     */
    private fun willSendAppsScreenSetting(deviceId: String): Boolean {
        return true
    }

    /**
     * Removes both restore-file names from this device's restore directory. It is called on reset
     * and after a restore reply is confirmed sent.
     */
    fun deleteRestoreFile(deviceId: String) {
        WALog.i(TAG, "[deleteRestoreFile]")
        val smartSwitchUtils = SmartSwitchUtils()
        val filePath1 = smartSwitchUtils.getRestoreDirectoryPath(factory.getContext(), deviceId, "WatchApps_FolderAppsOrder.txt")
        val filePath2 = smartSwitchUtils.getRestoreDirectoryPath(factory.getContext(), deviceId, "watch_apps_screen.json")
        SharedFileUtils.deleteFile(filePath1)
        SharedFileUtils.deleteFile(filePath2)
    }

    /**
     * The single entry's value is the file name used to save, read and delete the default folder
     * color set.
     */
    enum class WatchAppsOrderFileNames(val value: String) {
        FOLDER_COLOR_SET("WatchApps_FolderColorSet.txt"),
    }

    /**
     * Returns whatever the file utility reads back, or null when the file is missing. The null
     * check only adds a log line.
     */
    fun getDefaultFolderColorSet(deviceId: String): WatchAppsDefaultFolderColorMessageData? {
        WALog.i(TAG, "[getDefaultFolderColorSet]")
        var colorSetList = factory.getWatchAppsFileUtils().getDefaultFolderColorSetFromFile(
            factory.getContext(),
            deviceId,
            WatchAppsOrderFileNames.FOLDER_COLOR_SET.value
        )

        if (colorSetList == null) {
            WALog.i(TAG, "[getDefaultFolderColorSet] color set not found in file")
        }
        return colorSetList
    }

    /**
     *  Save Apps_Order message into phone local file storage.
     */
    fun saveWatchAppsOrderListToFile(deviceId: String, appsOrderList: List<WatchAppsOrderItem>) {
        // The same name, WatchApps_AppsOrder.txt, is deleted in resetSettings, so the two must
        // stay in step.
        factory.getWatchAppsFileUtils().saveWatchAppsOrderListToFile(
            factory.getContext(),
            deviceId,
            "WatchApps_AppsOrder.txt",
            appsOrderList
        )
    }

    /**
     *  Save FolderApps_Order message into phone local file storage.
     */
    fun saveWatchFolderAppsOrderListToFile(deviceId: String, appsOrderList: List<WatchFolderAppsOrderItem>) {
        // This name is also the legacy file listed for backup and read on restore, so the saved
        // folder order is what a backup captures.
        LogHelper.logWithNumberAndSuffix("[saveWatchFolderAppsOrderListToFile] appsOrderList size [", appsOrderList.size, "]", WALog, TAG)
        factory.getWatchAppsFileUtils().saveWatchFolderAppsOrderListToFile(
            factory.getContext(),
            deviceId,
            "WatchApps_FolderAppsOrder.txt",
            appsOrderList
        )
    }

    /**
     * A null list does nothing. Otherwise the flat order is stored locally before the message
     * shape is chosen from the folder-support flag. The folder shape here uses version 1 with no
     * settings, unlike sendFolderAppsOrderChangedRequest. Serialization or send failures are only
     * logged, and the local change stays in place.
     */
    fun sendAppsOrderChangedRequest(deviceId: String, appOrderList: List<WatchAppModel>?) {
        WALog.i(TAG, "send request for apps order changed")
        if (appOrderList != null) {
            // Local state is updated before sending, so a failed send still leaves the phone
            // showing the new order.
            setAppOrderList(deviceId, watchAppsOrderUtil.getAppOrderItemListFromAppList(appOrderList))
            appOrderList.forEachIndexed { index, model ->
                WALog.i(TAG, "[sendAppsOrderChangedRequest] [$index] appName: [${model.appName}]")
            }
            var appOrderRequest: Any

            val supportFolderAppsList = sharedPrefUtil.getAppsFolderSupportStatus(deviceId)
            if (!supportFolderAppsList) {
                val watchAppsOrderRequestData = WatchAppsOrderChangedRequestData(
                    watchAppsOrderUtil.getWatchAppOrderItemList(appOrderList).toTypedArray()
                )
                appOrderRequest = WatchAppsOrderRequest(
                    "apps_order",
                    WatchAppsConstants.MessageType.NOTI.value,
                    watchAppsOrderRequestData
                )
            } else {
                val watchFolderAppsOrderRequestData = WatchFolderAppsOrderResponseData(
                    watchAppsOrderUtil.getWatchFolderAppOrderItemList(appOrderList)?.toTypedArray(),
                    1
                )
                appOrderRequest = WatchFolderAppsOrderResponse(
                    "apps_order", WatchAppsConstants.MessageType.NOTI.value, 0, 0, watchFolderAppsOrderRequestData
                )
            }
            val nodeId = repository.getNodeIdFromDeviceId(deviceId)
            val msgPath = "/wcs_extension/sysui/apps"
            try {
                val appsRequestString = gson.toJson(appOrderRequest)
                WALog.i(TAG, " [sendAppsOrderChangedRequest]: $appsRequestString")

                messageSender.send(appsRequestString, msgPath, nodeId)
            } catch (e: Exception) {
                MessageLog.logWatchApps("[sendAppsOrderChangedRequest] exception: ", e.message, WALog, TAG)
            }
        }
    }

    /**
     * Settings are saved to preferences inside the try block before serializing. If serialization
     * or sending then throws, the new settings remain saved locally even though the watch did not
     * receive them.
     */
    fun sendAppsScreenSettingsToWearable(deviceId: String, settingInfo: AppsScreenSettingsInfo) {
        WALog.i(TAG, "[sendAppsScreenSettingsToWearable]")
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        val msgPath = "/wcs_extension/sysui/apps"
        val appOrderSettingRequest: Any = AppsScreenSettingsMessage(
            "apps_screen_settings", WatchAppsConstants.MessageType.SET.value,
            WatchAppsConstants.WearableResponseResultCode.SUCCESS.value,
            WatchAppsConstants.WearableResponseReasonCode.DEFAULT.value,
            AppsScreenSettingMessageData(settingInfo)
        )
        try {
            sharedPrefUtil.saveAppsScreenSettingsInfoToSharedPref(deviceId, settingInfo)
            val appsSettingRequestString = factory.getGson().toJson(appOrderSettingRequest)
            messageSender.send(appsSettingRequestString, msgPath, nodeId)
            WALog.i(TAG, "[sendAppsScreenSettingsToWearable] jsonString: $appsSettingRequestString")
        } catch (e: Exception) {
            WALog.i(TAG, "[sendAppsScreenSettingsToWearable] exception: $e")
        }
    }

    /**
     * Sends a GET with no data. The watch's RESP reply comes back through
     * processFeaturedAppsMessage.
     */
    fun sendAppsScreenFeaturedAppsListRequest(deviceId: String) {
        WALog.i(TAG, "[sendAppsScreenFeaturedAppsListRequest]")
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        val msgPath = "/wcs_extension/sysui/apps"
        val appOrderSettingRequest: Any = FeaturedAppsMessage(
            "apps_screen_featured_apps", WatchAppsConstants.MessageType.GET.value,
            data = null, reason = null, result = null
        )
        try {
            val appsFeaturedAppsRequestString = factory.getGson().toJson(appOrderSettingRequest)
            messageSender.send(appsFeaturedAppsRequestString, msgPath, nodeId)
            WALog.i(TAG, "[sendAppsScreenFeaturedAppsListRequest] jsonString: $appsFeaturedAppsRequestString")
        } catch (e: Exception) {
            WALog.i(TAG, "[sendAppsScreenFeaturedAppsListRequest] exception: $e")
        }
    }

    /**
     * A null restoredData, or null apps, produces an empty apps array. In that case the version
     * falls back to appScreenVersion and settings are null; for example, null data with version 1
     * sends ([], 1, null). The restore files are deleted only from the success callback, so after
     * a failed send a later GET can read them again.
     */
    fun sendFolderAppsOrderRestoreDataToWatch(deviceId: String, restoredData: WatchFolderAppsOrderResponseData?, appScreenVersion: Int) {
        WALog.i(TAG, "[sendFolderAppsOrderRestoreDataToWatch] deviceId $deviceId")
        var restoredAppsOrderList: Array<WatchFolderAppsOrderItem> = arrayOf()
        if (restoredData?.apps != null) {
            restoredAppsOrderList = restoredData.apps
            WALog.lli(
                TAG,
                "[sendFolderAppsOrderRestoreDataToWatch]  restoredAppsSize: [" + restoredData.apps.size + "] " +
                    "appsScreenVersion ${restoredData.appsScreenVersion}"
            )
        }
        val watchAppsFolderRestoreData = WatchFolderAppsOrderResponseData(
            restoredAppsOrderList,
            restoredData?.appsScreenVersion ?: appScreenVersion,
            restoredData?.settings
        )

        watchAppsFolderRestoreData.apps?.forEachIndexed { index, it ->
            it.items.forEachIndexed { index1, item ->
                WALog.lli(
                    TAG,
                    "[sendFolderAppsOrderRestoreDataToWatch] watchAppsFolderItem  : [" + index + "][" + index1 + "] [" + item.className + "]"
                )
            }
        }

        WALog.lli(
            TAG,
            "[sendFolderAppsOrderRestoreDataToWatch] featuredApps: ${watchAppsFolderRestoreData.settings?.featuredApps}," +
                " viewType: ${watchAppsFolderRestoreData.settings?.viewType}"
        )

        val watchAppsRestoreMessage: Any = WatchAppsRestoreMessage(
            "apps_restore",
            WatchAppsConstants.MessageType.RESP.value,
            WatchAppsConstants.WearableResponseResultCode.SUCCESS.value,
            WatchAppsConstants.WearableResponseReasonCode.DEFAULT.value,
            watchAppsFolderRestoreData
        )
        // A null node id is replaced by an empty string before sending.
        val nodeId = factory.getRepository().getNodeIdFromDeviceId(deviceId) ?: ""
        val msgPath = "/wcs_extension/sysui/apps"
        try {
            val appsOrderRestoreString = factory.getGson().toJson(watchAppsRestoreMessage)
            factory.getMessageSender().send(
                appsOrderRestoreString, msgPath, nodeId,
                object : WatchAppsMessageSenderBaseEventHandler() {
                    override fun onMessageSentFailed() {
                        WALog.lli(TAG, "[sendFolderAppsOrderRestoreDataToWatch][onMessageSentFailed] restored data sent failed")
                    }

                    override fun onMessageSentSuccess() {
                        WALog.lli(
                            TAG,
                            "[sendFolderAppsOrderRestoreDataToWatch][onSuccessMessageSend] " +
                                "restored data successfully sent to watch, delete file gracefully"
                        )
                        // Deletion waits for confirmed delivery. If the send fails, the restore
                        // files stay in place.
                        deleteRestoreFile(deviceId)
                    }
                }
            )
        } catch (e: Exception) {
            MessageLog.logWatchApps("[sendFolderAppsOrderRestoreDataToWatch] exception: ", e.message, WALog, TAG)
        }
    }

    /**
     * Replaces the cached folder order and then rewrites the folder file. Both the receive path
     * and the restore coroutine funnel through here.
     */
    fun setFolderAppOrderList(deviceId: String, folderAppsOrderList: List<WatchFolderAppsOrderItem>) {
        WALog.i(TAG, "[setFolderAppOrderList] update with new order")
        factory.getRepository().getWatchAppsDataObject(deviceId).folderAppsOrderList = folderAppsOrderList
        saveWatchFolderAppsOrderListToFile(deviceId, folderAppsOrderList)
    }

    /**
     * A null list does nothing. Otherwise the UI folder models are stored locally as folder order
     * items. Watches without folder support then get a flattened list, while folder watches get
     * the stored screen version and settings alongside the folder list.
     */
    fun sendFolderAppsOrderChangedRequest(deviceId: String, appOrderList: List<WatchAppFolderUIModel>?) {
        WALog.i(TAG, "[sendFolderAppsOrderChangedRequest] send request for apps order changed")
        if (appOrderList != null) {
            setFolderAppOrderList(deviceId, watchAppsOrderUtil.getFolderAppOrderItemListFromAppList(appOrderList))

            val supportFolderAppsList = sharedPrefUtil.getAppsFolderSupportStatus(deviceId)
            val appOrderRequest: Any
            if (!supportFolderAppsList) {
                WALog.i(TAG, "[sendFolderAppsOrderChangedRequest] isSupportAppsFolder is false")
                val watchAppsOrderRequestData = WatchAppsOrderChangedRequestData(
                    watchAppsOrderUtil.getWatchAppOrderItemListV2(appOrderList)?.toTypedArray()
                )
                appOrderRequest = WatchAppsOrderRequest(
                    "apps_order", WatchAppsConstants.MessageType.NOTI.value, watchAppsOrderRequestData
                )
                watchAppsOrderRequestData.item?.forEachIndexed { index, watchAppsOrderItem ->
                    WALog.i(
                        TAG,
                        "[sendFolderAppsOrderChangedRequest] watchAppsOrderItem  : [" + index + "] [" + watchAppsOrderItem?.className + "]"
                    )
                }
            } else {
                val watchFolderAppsOrderRequestData = WatchFolderAppsOrderResponseData(
                    watchAppsOrderUtil.getWatchFolderAppOrderItemListV2(appOrderList)?.toTypedArray(),
                    sharedPrefUtil.getAppsScreenVersionFromSharedPref(deviceId),
                    if (willSendAppsScreenSetting(deviceId)) sharedPrefUtil.getAppsScreenSettingsInfoFromSharedPref(deviceId) else null
                )
                watchFolderAppsOrderRequestData.apps?.let {
                    it.forEachIndexed { index, folderOrderItem ->
                        folderOrderItem.items.forEachIndexed { index2, watchAppsFolderItem ->
                            WALog.i(
                                TAG,
                                "[sendFolderAppsOrderChangedRequest] watchAppsFolderItem  : [" + index + "]" +
                                    "[" + index2 + "] [" + watchAppsFolderItem?.className + "]"
                            )
                        }
                    }
                }
                appOrderRequest = WatchFolderAppsOrderResponse(
                    "apps_order", WatchAppsConstants.MessageType.NOTI.value, 0, 0, watchFolderAppsOrderRequestData
                )
            }

            val nodeId = repository.getNodeIdFromDeviceId(deviceId)
            val msgPath = "/wcs_extension/sysui/apps"
            try {
                val appsRequestString = gson.toJson(appOrderRequest)
                messageSender.send(appsRequestString, msgPath, nodeId)
            } catch (e: Exception) {
                MessageLog.logWatchApps("[sendFolderAppsOrderChangedRequest] exception: ", e.message, WALog, TAG)
            }
        }
    }

    /**
     * Serializes the data and writes it to watch_apps_screen.json in the device's storage. Returns
     * the file utility's result, and returns false on any exception.
     */
    fun writeBackupData(deviceId: String, data: WatchFolderAppsOrderResponseData): Boolean {
        val isSuccessfullyWrittenToFile: Boolean
        return try {
            val backupJsonData = factory.getGson().toJson(data)
            isSuccessfullyWrittenToFile = factory.getWatchAppsFileUtils().saveJsonToFile(
                factory.getContext(), deviceId,
                "watch_apps_screen.json", backupJsonData
            )
            isSuccessfullyWrittenToFile
        } catch (e: Exception) {
            WALog.lli(TAG, "[writeBackupData] exception [${e.message}]")
            false
        }
    }

    /**
     * Backup side. When no device was last connected, it adopts the user's last selected device,
     * or an empty string if there is none. It then writes a fresh JSON snapshot of the cached
     * folder order, version and settings. Both file paths are returned even if that write fails.
     */
    private val backupHandler = object : SmartSwitchBackupInterface {
        override fun getFileUriPaths(): List<String> {
            if (repository.getLastConnectedDeviceId().isEmpty()) {
                val tileConnectedDevices = ConnectionCompanionLinker.getUserLastSelectedDevice() ?: ""
                repository.setLastConnectedDeviceId(tileConnectedDevices)
            }
            val lastConnectedDeviceId = repository.getLastConnectedDeviceId()
            val appsOrderList = repository.getWatchAppsDataObject(lastConnectedDeviceId)
            val folderAppsOrderList = appsOrderList.folderAppsOrderList
            val version = sharedPrefUtil.getAppsScreenVersionFromSharedPref(lastConnectedDeviceId)
            val settings = sharedPrefUtil.getAppsScreenSettingsInfoFromSharedPref(lastConnectedDeviceId)

            if (!writeBackupData(
                    lastConnectedDeviceId,
                    WatchFolderAppsOrderResponseData(folderAppsOrderList.toTypedArray(), version, settings)
                )
            ) {
                WALog.lli(TAG, "[getFileUriPath] failed to write apps folder data to watch_apps_screen.json")
            }

            // The legacy file holds whatever saveWatchFolderAppsOrderListToFile last wrote. It is
            // not regenerated here.
            val fileUriPathV1 = fileUtil.getAbsoluteFile(
                factory.getContext(),
                repository.getLastConnectedDeviceId(), "WatchApps_FolderAppsOrder.txt"
            )
            val fileUriPathV2 = fileUtil.getAbsoluteFile(
                factory.getContext(),
                repository.getLastConnectedDeviceId(), "watch_apps_screen.json"
            )
            WALog.lli(TAG, "[getFileUriPath] backupHandler fileUriPathV1: $fileUriPathV1 \n fileUriPathV2: $fileUriPathV2")
            return listOf(fileUriPathV1.toString(), fileUriPathV2.toString())
        }

        // The completion code is only logged, and nothing is cleaned up afterwards.
        override fun onBackupCompletion(backupCompletionCode: Int) {
            WALog.lli(TAG, "[onBackupCompletion] backupCompletionCode : $backupCompletionCode")
        }
    }

    /**
     * Exposes the backup callbacks so the backup machinery can ask for file paths.
     */
    fun getBackupHandler() = backupHandler

    /**
     * Restore side. The file names match the two paths returned by the backup handler, in the same
     * order.
     */
    private val restoreHandler = object : SmartSwitchRestoreInterface {
        override fun getFileNames() = listOf("WatchApps_FolderAppsOrder.txt", "watch_apps_screen.json")

        // Code 0 means success. The restored data is read with the same JSON-then-text preference
        // used for a watch's GET. The restored apps are merged with the current order on an IO
        // coroutine, and a non-empty result is stored, saved and sent to the watch.
        override fun onRestoreCompletion(restoreCompletionCode: Int, fileDirPath: String) {
            // These defaults are overwritten inside the let block before the coroutine reads them.
            // They stay at their defaults only when no apps were restored.
            var appsScreenVersion: Int = APPS_SCREEN_VERSION
            var screenSettings: AppsScreenSettingsInfo? = null
            WALog.lli(TAG, "[onRestoreCompletion] restoreCompletionCode : $restoreCompletionCode, fileDirPath : $fileDirPath")
            if (restoreCompletionCode == 0) {
                val restoredData: WatchFolderAppsOrderResponseData? =
                    getRestoredAppsOrderBasedOnFileName(fileDirPath)

                restoredData?.apps?.toList()?.let { restoredAppsOrderList ->
                    WALog.lli(TAG, "[onRestoreCompletion] Successfully restored, restoredAppsOrderList size: ${restoredAppsOrderList.size}")
                    appsScreenVersion = restoredData.appsScreenVersion
                    WALog.lli(TAG, "[onRestoreCompletion] restored apps screen version $appsScreenVersion")
                    screenSettings = restoredData.settings
                    WALog.lli(TAG, "[onRestoreCompletion] restored appsScreenSettingsInfo, " +
                        "featuredApps: ${screenSettings?.featuredApps}, viewType: ${screenSettings?.viewType}")
                    restoredAppsOrderList.forEach {
                        // Only the first item of each entry is logged; an empty entry logs null.
                        WALog.i(TAG, "[onRestoreCompletion] ${it.items.firstOrNull()?.packageName}, order [${it.orderNum}]")
                    }

                    // Uses the same fallback as the backup handler, so the merge has a device id
                    // to target.
                    if (repository.getLastConnectedDeviceId().isEmpty()) {
                        val tileConnectedDevices = ConnectionCompanionLinker.getUserLastSelectedDevice() ?: ""
                        repository.setLastConnectedDeviceId(tileConnectedDevices)
                    }

                    // The merge, file writes and send run on the IO dispatcher, so the restore
                    // callback returns before they finish.
                    factory.getCoroutineScope().launch(Dispatchers.IO) {
                        val appsOrderList =
                            repository.getWatchAppsDataObject(repository.getLastConnectedDeviceId()).folderAppsOrderList

                        // The merge of the cached order with the restored order is decided by the
                        // utility; null or empty means nothing applies.
                        val applicableOrderList =
                            watchAppsOrderUtil.getApplicableRestoreFolderAppsOrder(appsOrderList, restoredAppsOrderList)

                        // A null or empty merge result leaves the local state unchanged, and
                        // nothing is sent to the watch.
                        if (!applicableOrderList.isNullOrEmpty()) {
                            setFolderAppOrderList(repository.getLastConnectedDeviceId(), applicableOrderList)
                            saveAppsScreenVersionInfo(repository.getLastConnectedDeviceId(), appsScreenVersion)
                            saveAppsScreenSettingsInfo(repository.getLastConnectedDeviceId(), screenSettings)
                            WALog.lli(TAG, "[onRestoreCompletion] applicableOrderList is sending to watch, size: ${applicableOrderList.size}")
                            packageRequestSender.sendRestoredAppsOrderToWatch(
                                repository.getLastConnectedDeviceId(),
                                applicableOrderList,
                                appsScreenVersion,
                                screenSettings
                            )
                        } else {
                            WALog.lli(TAG, "[onRestoreCompletion] applicableOrderList is isNullOrEmpty")
                        }
                    }
                } ?: WALog.lli(TAG, "[onRestoreCompletion] Successfully restored, data is null")
            } else {
                WALog.lli(TAG, "[onRestoreCompletion] restore failed")
            }
        }
    }

    /**
     * Thin wrapper so the receive path and the restore path save the version through one call.
     */
    private fun saveAppsScreenVersionInfo(deviceId: String, version: Int) {
        sharedPrefUtil.saveAppsScreenVersionToSharedPref(deviceId, version)
    }

    /**
     * A null value is passed straight through to preferences, for example when a response carries
     * no settings.
     */
    private fun saveAppsScreenSettingsInfo(deviceId: String, screenSettings: AppsScreenSettingsInfo?) {
        sharedPrefUtil.saveAppsScreenSettingsInfoToSharedPref(deviceId, screenSettings)
    }

    /**
     * Exposes the restore callbacks so the restore machinery can learn the file names and report
     * completion.
     */
    fun getRestoreHandler() = restoreHandler
}
