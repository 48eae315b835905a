/*
 * Routes JSON replies from a wearable node to one handler per message id, and each handler
 * forwards its result to listeners. Each handler parses the text, through factory.gson or
 * WatchAppPermissionParser. Where the handler needs per-device state, it first maps the source
 * node id to a device id through factory.repository. It then updates stored sync flags or the
 * cached app list, and notifies listeners through the event provider or the event handler manager.
 * Every handler catches any exception and only logs it, so a malformed message never reaches the
 * caller. The status exchange path also checks setup wizard completion before it changes any sync
 * state.
 */
package com.samsung.android.companionservice.watchapps.handler

import android.content.Context

import com.samsung.android.companionapps.message.common.MessageLog
import com.samsung.android.companionservice.aidl.watchapps.ApplicationLaunchResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEnableStatusUpdateResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEventInfo
import com.samsung.android.companionservice.aidl.watchapps.WatchAppForceStopResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchAppModel
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsStatusExchange
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.linker.SetupWizardCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsEventsData
import com.samsung.android.companionservice.watchapps.common.interfaces.WatchAppsMessageHandlerInterface
import com.samsung.android.companionservice.watchapps.eventhandler.WatchAppsPermissionInfoEventHandler
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.utils.WatchAppPermissionParser

/**
 * Keeps no per-device state of its own. factory supplies parsing, storage, the repository and
 * event delivery. handlerFactory supplies the quick response sender and the package sync helper.
 */
class WatchAppsWearableMessageHandler(
    val factory: WatchAppsObjectFactory, private val handlerFactory: WatchAppsHandlerFactory,
) : WatchAppsMessageHandlerInterface {

    private val TAG = "WatchAppsWearableMessageHandler"

    /**
     * Left empty: this handler keeps nothing per device that would need resetting.
     */
    override fun resetSettings(context: Context, deviceId: String) {}

    override fun processReceivedString(msgId: String, receivedString: String,
                                           nodeId: String) {
        // The when has no else branch, so an unknown msgId is dropped without a log. Both
        // permission ids share one handler because their payloads go through the same parser.
        when (msgId) {
            "app_enable" -> {
                processAppEnableStatusUpdateResponse(receivedString, nodeId)
            }

            "application_launch" -> {
                processApplicationLaunchResponse(receivedString, nodeId)
            }

            "status_exchange" -> {
                processStatusExchange(
                    receivedString, nodeId
                )
            }

            "appPermission", "watchface_all_permissions" -> {
                processAppPermissionResponse(
                    receivedString, nodeId
                )
            }

            "app_force_stop" -> {
                processAppForceStopResponse(
                    receivedString, nodeId
                )
            }
        }
    }

    /**
     * The device id is resolved once and used for every flag read and write below. The order
     * matters: the quick response update goes out first, then the setup wizard gate applies, then
     * flags are adjusted, and only then does syncApps run.
     */
    fun processStatusExchange(jsonString: String, sourceNodeId: String) {
        LogHelper.logWrapped(
            "[processStatusExchange] content: [", jsonString, "]", WALog, TAG
        )
        val deviceId = factory.repository.getDeviceIdFromNodeId(sourceNodeId)
        val isSetupWizardCompleted = SetupWizardCompanionLinker.isSetupWizardCompleted(
            deviceId
        )
        WALog.i(
            TAG,
            "[processStatusExchange] deviceId: [$deviceId] isSetupWizardCompleted: $isSetupWizardCompleted"

        )

        // This is sent before the setup wizard check, so the watch gets it even when setup is not
        // finished.
        handlerFactory.quickResponseHandler.getQuickResponsePackageRequestSender()
            .sendQuickResponsesFeatureUpdateMessage(sourceNodeId)

        // Don't sync if Setup Wizard is not completed
        if (!isSetupWizardCompleted) {
            WALog.i(
                TAG, "[processStatusExchange] OOBE not done, return"
            )
            return
        }

        try {
            // The cast is to a non-null type, so a null parse result throws here, and the catch
            // below only logs it.
            val statusExchange = factory.gson.fromJson(jsonString, WatchAppsStatusExchange::class.java) as WatchAppsStatusExchange
            val dataObj = statusExchange.data
            if (dataObj != null) {
                WALog.i(
                    TAG, "[processStatusExchange] isPackageUpdate:[" + dataObj.isPackageUpdate + "] isWatchfaceUpdate:[" + dataObj.isWatchfaceUpdate + "] isFotaDone:[" + dataObj.isFotaDone + "]"

                )
                val isAppListSyncDone = factory.sharedPrefUtil.getAppsListSyncStatus(
                    deviceId
                )
                val isIconSyncDone = factory.sharedPrefUtil.getIconSyncStatus(
                    deviceId
                )
                WALog.i(
                    TAG, "[processStatusExchange] App list sync status:[$isAppListSyncDone] icon sync status:[$isIconSyncDone]"
                )

                // After a FOTA reconnection, the default folder colour set is marked as not synced
                // for this device.
                if (dataObj.isFotaDone == WatchAppsConstants.ReconnectionType.FOTA.value) {
                    WALog.lli(
                        TAG, "[processStatusExchange] FOTA DONE, setDefaultFolderColorSetSyncStatus false"
                    )
                    factory.sharedPrefUtil.setDefaultFolderColorSetSyncStatus(
                        deviceId, false
                    )
                }

                // A package update clears both the app list flag and the icon flag. The stored
                // state then no longer reports a finished sync before syncApps runs below.
                if (dataObj.isPackageUpdate) {
                    factory.sharedPrefUtil.setAppsListSyncStatus(
                        deviceId, false
                    )
                    factory.sharedPrefUtil.setIconSyncStatus(
                        deviceId, false
                    )
                }

                // This value is only logged; the check below reads the preference again.
                val isSyncDone = factory.sharedPrefUtil.getWatchfaceListSyncStatus(
                    deviceId
                )
                WALog.i(
                    TAG, "[processStatusExchange] watchface list sync status:[$isSyncDone]"
                )
                // This flag can only go from true to false here, never from false to true. If it
                // is stored true and isWatchfaceUpdate is true, it becomes false. If
                // isWatchfaceUpdate is false, it stays true. If it is already false, nothing is
                // written.
                if (factory.sharedPrefUtil.getWatchfaceListSyncStatus(deviceId)) {
                    factory.sharedPrefUtil.setWatchfaceListSyncStatus(
                        deviceId, !dataObj.isWatchfaceUpdate
                    )
                }

                // Runs for every parsed status exchange whose data is non-null, whether or not any
                // flag changed above.
                handlerFactory.packageSyncHelper.syncApps(
                    deviceId, false, null
                )
            }
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[processStatusExchange], exception: ", e.message, WALog, TAG
            )
        }
    }

    /**
     * sourceNodeId is not used here. The whole parsed response travels in the fifth slot of
     * WatchAppEventInfo, and every other slot is null.
     */
    fun processApplicationLaunchResponse(jsonString: String, sourceNodeId: String) {
        WALog.i(
            TAG, "process Application launch response : $jsonString"
        )
        try {
            val data = factory.gson.fromJson(jsonString, ApplicationLaunchResponse::class.java) as ApplicationLaunchResponse
            val info = WatchAppEventInfo(
                null,
                null,
                null,
                null,
                data,
                null,
                null,
                null,
                null,
                null
            )
            // The safe call means no listener is notified, and no error is raised, when the
            // factory has no event provider.
            factory.getEventProvider()?.notifyToListener(
                WatchAppsConstants.IWatchAppsEventType.APP_LAUNCH_RESPONSE_RECEIVED, info
            )
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[processApplicationLaunchResponse] exception while parsing json: ",
                e.message,
                WALog,
                TAG
            )
        }
    }

    /**
     * The cast is to a nullable type, so a null parse result skips the block below instead of
     * throwing.
     */
    fun processAppEnableStatusUpdateResponse(jsonString: String, sourceNodeId: String) {
        try {
            val response = factory.gson.fromJson(jsonString, WatchAppEnableStatusUpdateResponse::class.java) as WatchAppEnableStatusUpdateResponse?
            WALog.i(
                TAG, "Response message for [msgId]: app_enable:> [$jsonString]"
            )
            val deviceId = factory.repository.getDeviceIdFromNodeId(sourceNodeId)
            val watchAppsData = factory.repository.getWatchAppsDataObject(
                deviceId
            )
            // Nothing is saved or notified unless the response carries a data object.
            response?.data?.let { receivedAppEnableData ->
                var watchAppItem: WatchAppModel? = null
                // This is a linear search by className that stops at the first match. The matching
                // item is changed in place inside the repository's list, so the save below writes
                // the new value.
                for (eachAppItem in watchAppsData.watchAppsList) {
                    if (eachAppItem.className == receivedAppEnableData.className) {
                        eachAppItem.isEnabled = receivedAppEnableData.isEnabled
                        watchAppItem = eachAppItem
                        WALog.i(
                            TAG, "[processAppEnableStatusUpdateResponse] [updated enable status] packageName: " + eachAppItem.packageName + ", isEnabled: " + eachAppItem.isEnabled
                        )
                        break
                    }
                }
                // The list is saved even when no item matched. In that case the file gets the
                // unchanged list and the event below carries a null app item. The device id is
                // resolved again here rather than reusing deviceId.
                factory.watchAppsFileUtils
                    .saveWatchAppsListToFile(
                        factory.context,
                        factory.repository.getDeviceIdFromNodeId(
                            sourceNodeId
                        ),
                        "WatchApps_AppsList.txt",
                        watchAppsData.watchAppsList
                    )
                factory.getEventProvider()?.notifyToListener(
                    WatchAppsConstants.IWatchAppsEventType.APP_ENABLE_STATUS_RECEIVED, WatchAppEventInfo(
                        null,
                        watchAppItem,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[processAppEnableStatusUpdateResponse] Exception while parsing json: ",
                e.message,
                WALog,
                TAG
            )
        }
    }

    fun processAppForceStopResponse(jsonString: String, sourceNodeId: String) {
        try {
            val response = factory.gson.fromJson(jsonString, WatchAppForceStopResponse::class.java) as WatchAppForceStopResponse
            // Responses without data are ignored.
            response.data?.let { watchAppForceStopResponseData ->

                val packageName = watchAppForceStopResponseData.packageName

                // Because let is inline, this return leaves processAppForceStopResponse itself, so
                // no event is sent for a response without a package name.
                if (packageName == null) {
                    return
                }

                // isSuccess is only logged. The event carries the full response whether the result
                // is a success or a failure.
                val isSuccess =
                    response.result == WatchAppsConstants.WearableResponseResultCode.SUCCESS.value

                WALog.i(
                    TAG, "Force stop response for packageName: [$packageName] isSuccess: [$isSuccess]"
                )

                factory.getEventProvider()?.notifyToListener(
                    WatchAppsConstants.IWatchAppsEventType.APP_FORCE_STOP_RESPONSE_RECEIVED, WatchAppEventInfo(
                        null,
                        null,
                        null,
                        null,
                        null,
                        response,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }
        } catch (e: Exception) {
            MessageLog.logWatchApps(
                "[processAppForceStopResponse] exception occurred:\n ", e.message, WALog, TAG
            )
        }
    }

    /**
     * Only results equal to the SUCCESS code are forwarded. A null parse result is silently
     * skipped.
     */
    fun processAppPermissionResponse(jsonString: String, sourceNodeId: String) {
        WALog.i(
            TAG, "processAppPermissionResponse() starts ..."
        )

        try {
            val watchFaceAppPermissionResponse = WatchAppPermissionParser.parse(
                jsonString
            )
            watchFaceAppPermissionResponse?.let {
                if (watchFaceAppPermissionResponse.result == WatchAppsConstants.WearableResponseResultCode.SUCCESS.value) {
                    // The event pairs the node id with the response data, even when that data is
                    // null.
                    val appPermissionData = WatchAppsEventsData.PermissionData(
                        sourceNodeId, watchFaceAppPermissionResponse.data
                    )
                    WALog.i(
                        TAG,
                        "processAppPermissionResponse()  data size : ${watchFaceAppPermissionResponse.data?.permissionList?.size ?: -1} "
                    )
                    // This dispatch happens for every successful result, before the permission
                    // list is checked. The event handler manager therefore receives the event even
                    // when the listener notification below is skipped.
                    factory.eventHandlerManager.dispatchEvent(
                        WatchAppsConstants.EventId.WATCH_APP_PERMISSION_INFO_EVENT.value,
                        WatchAppsPermissionInfoEventHandler.WatchAppsPermissionInfoEventId.EVENT_APP_PERMISSION_INFO_RECEIVED.value,
                        appPermissionData
                    )

                    val permissionResponse = watchFaceAppPermissionResponse.data
                    // Listeners get PERMISSION_INFO_RECEIVED only when both the data and its
                    // permission list are non-null. Otherwise the code falls through to the debug
                    // log below.
                    if (permissionResponse != null && watchFaceAppPermissionResponse.data?.permissionList != null) {
                        factory.getEventProvider()?.notifyToListener(
                            WatchAppsConstants.IWatchAppsEventType.PERMISSION_INFO_RECEIVED,
                            WatchAppEventInfo(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                watchFaceAppPermissionResponse.data,
                                null,
                                null,
                                null
                            )
                        )
                        // Returning here keeps the error log below from running after a successful
                        // notification.
                        return
                    }
                    WALog.d(
                        TAG,
                        "[processAppPermissionResponse] error in response ,appPermissionResponse.data = " + watchFaceAppPermissionResponse.data + " andappPermissionResponse.data?.permissionList = " + watchFaceAppPermissionResponse.data?.permissionList
                    )
                } else {
                    // A non-SUCCESS result is logged and dropped, with no dispatch and no listener
                    // notification.
                    WALog.i(
                        TAG, ("[processAppPermissionResponse] received result fail")
                    )
                }
            }
        } catch (e: Exception) {
            // Parsing and dispatch failures both end here and are only logged, so the caller of
            // processReceivedString never sees them.
            MessageLog.logWatchApps(
                "[processAppPermissionResponse] exception while parsing,\n ",
                e.message,
                WALog,
                TAG
            )
        }
    }
}
