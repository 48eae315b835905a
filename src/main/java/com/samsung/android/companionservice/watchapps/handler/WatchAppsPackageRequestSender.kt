/*
 * Builds request and response messages about apps on a paired watch and sends them through
 * messageSender. Each public method fills a typed message object (or a hand-built JSONObject),
 * serializes it with gson, maps a deviceId to a node id through the repository, logs the payload
 * and sends it. Package operations go on "/wcs_extension/internal/packages", while app-screen
 * order, folder color and show-on-phone messages go on "/wcs_extension/sysui/apps". Every
 * collaborator comes from the WatchAppsObjectFactory and the class keeps no mutable state, so
 * methods can be called in any order. Only the apps list and apps icon requests pass a retry
 * handler and a throttle option.
 */
package com.samsung.android.companionservice.watchapps.handler

import com.samsung.android.companionservice.aidl.watchapps.ApplicationLaunchRequest
import com.samsung.android.companionservice.aidl.watchapps.ApplicationLaunchRequestData
import com.samsung.android.companionservice.aidl.watchapps.AppsScreenSettingsInfo
import com.samsung.android.companionservice.aidl.watchapps.GetWatchAppsRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEnableStatusUpdateRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppEnableStatusUpdateRequestData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppForceStopRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppForceStopRequestData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppIconsRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppInstallRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppInstallRequestData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUninstallRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppUnistallRequestData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsDefaultFolderColorMessage
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsLaunchByPackageRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsLaunchByPackageRequestData
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsOrderRequest
import com.samsung.android.companionservice.aidl.watchapps.WatchAppsScreenShowOnDeviceMessage
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderItem
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderResponse
import com.samsung.android.companionservice.aidl.watchapps.WatchFolderAppsOrderResponseData
import com.samsung.android.companionservice.linker.ConnectionCompanionLinker
import com.samsung.android.companionservice.watchapps.common.WALog
import com.samsung.android.companionservice.watchapps.common.WatchAppsConstants
import com.samsung.android.companionservice.watchapps.common.data.WatchAppsMessageSenderThrottleOption
import com.samsung.android.companionservice.watchapps.factory.WatchAppsObjectFactory
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSenderEventHandler
import org.json.JSONObject

class WatchAppsPackageRequestSender(
    private val objectFactory:
    WatchAppsObjectFactory
) {
    private val TAG = WatchAppsPackageRequestSender::class.java.simpleName
    /**
     * These three are read from the factory once, at construction. Methods that write
     * objectFactory.gson, objectFactory.messageSender or objectFactory.repository instead read the
     * factory again on each call.
     */
    private val gson = objectFactory.gson
    private val messageSender = objectFactory.messageSender
    private val repository = objectFactory.repository

    /**
     * Sends a SET with msgId "watchface_uninstall" for one package name. The message types and
     * path match sendAppUninstallRequest; only the msgId and the single-name parameter differ.
     */
    fun sendWatchfaceUninstallRequest(deviceId: String, packageName: String) {
        val watchAppUnistallRequestData = WatchAppUnistallRequestData(packageName = packageName)
        val request = WatchAppUninstallRequest(
            msgId = "watchface_uninstall",
            msgType = WatchAppsConstants.MessageType.SET.value,
            data = watchAppUnistallRequestData
        )
        val requestJsonString = gson.toJson(request)
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "sendWatchfaceUninstallRequest: $requestJsonString")
        messageSender.send(
            data = requestJsonString,
            path = "/wcs_extension/internal/packages",
            nodeId = nodeId
        )
    }

    /**
     * The msgId names a set, but the message is sent with type GET and the last three constructor
     * arguments null. So it only carries the message id and type.
     */
    fun sendDefaultFolderColorSetRequest(deviceId: String) {
        val requestData = WatchAppsDefaultFolderColorMessage(
            "apps_default_folder_color_set",
            WatchAppsConstants.MessageType.GET.value,
            null,
            null,
            null
        )
        // Unlike the methods that use the cached fields, this one serializes, sends and looks up
        // the node id through objectFactory directly.
        val requestJsonString = objectFactory.gson.toJson(requestData)
        WALog.i(TAG, "[sendDefaultFolderColorSetRequest] sending json $requestJsonString")
        objectFactory.messageSender.send(
            requestJsonString,
            "/wcs_extension/sysui/apps",
            objectFactory.repository.getNodeIdFromDeviceId(deviceId)
        )
    }

    /**
     * Pushes a full apps order (folders with their items, the apps screen version and optional
     * screen settings) to the watch as an unprompted NOTI. It carries a fixed SUCCESS result and
     * DEFAULT reason.
     */
    fun sendRestoredAppsOrderToWatch(
        deviceId: String,
        appOrderList: List<WatchFolderAppsOrderItem>,
        appScreenVersion: Int,
        appsScreenSettings: AppsScreenSettingsInfo?
    ) {
        // The list is copied into an array for the payload, so an empty list still produces an
        // apps field with zero entries.
        val responseData = WatchFolderAppsOrderResponseData(
            appOrderList.toTypedArray(),
            appsScreenVersion = appScreenVersion,
            settings = appsScreenSettings
        )
        WALog.i(
            TAG,
            "[sendRestoredAppsOrderToWatch] appOrderList item count: ${responseData.apps?.size}, " +
                "appsScreenVersion: ${responseData.appsScreenVersion}, " +
                "appsScreenSettings: featuredApps -> ${responseData.settings?.featuredApps}, " +
                "viewType -> ${responseData.settings?.viewType}"
        )
        // Logs one line per item as [folderIndex][itemIndex] className. A list of 3 folders with 4
        // items each gives 12 lines; items that are null log as null.
        responseData.apps?.forEachIndexed { idx, item ->
            item.items.forEachIndexed { index, watchAppsFolderItem ->
                WALog.i(
                    TAG, "[sendRestoredAppsOrderToWatch] watchAppsFolderItem " +
                        " : [$idx][$index] [${watchAppsFolderItem?.className}]"
                )
            }
        }
        val response = WatchFolderAppsOrderResponse(
            msgId = "apps_order",
            msgType = WatchAppsConstants.MessageType.NOTI.value,
            result = WatchAppsConstants.WearableResponseResultCode.SUCCESS.value,
            reason = WatchAppsConstants.WearableResponseReasonCode.DEFAULT.value,
            data = responseData
        )
        // The node id is looked up before the try, so an exception thrown by this lookup is not
        // caught below.
        val targetNodeId = objectFactory.repository.getNodeIdFromDeviceId(deviceId)
        // This is the only method here that guards serialization and sending. A failure is logged
        // at info level and dropped, and the caller gets no signal.
        try {
            val responseString = objectFactory.gson.toJson(response)
            WALog.i(TAG, "[sendRestoredAppsOrderToWatch] calling send api...")
            objectFactory.messageSender.send(
                responseString,
                "/wcs_extension/sysui/apps",
                nodeId = targetNodeId
            )
        } catch (e: Exception) {
            WALog.i(TAG, "[sendRestoredAppsOrderToWatch] exception: ${e.message}")
        }
    }

    /**
     * Builds the message by hand with an empty object under DATA, so the request names no package.
     * This sets it apart from sendAppPermissionListRequest, which puts the package name inside
     * DATA.
     */
    fun sendAllWatchfacePermissionListRequest(deviceId: String) {
        val permissionData = JSONObject()
        val json = JSONObject()
        json.put(
            WatchAppsConstants.WearableMessageJsonKeys.MSG_ID.value,
            "watchface_all_permissions"
        )
        json.put(
            WatchAppsConstants.WearableMessageJsonKeys.MSG_TYPE.value,
            WatchAppsConstants.MessageType.GET.value
        )
        json.put(
            WatchAppsConstants.WearableMessageJsonKeys.DATA.value,
            permissionData
        )
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "send to [$nodeId] sendAllWatchfacePermissionListRequest: $json")
        messageSender.send(json.toString(), "/wcs_extension/internal/packages", nodeId)
    }

    /**
     * GET counterpart of the "apps_order" NOTI that sendRestoredAppsOrderToWatch sends. Both use
     * the sysui apps path, and data is null here.
     */
    fun sendAppsOrderRequest(deviceId: String) {
        WALog.i(TAG, "send request for apps order")
        val request = WatchAppsOrderRequest(
            msgId = "apps_order",
            msgType = WatchAppsConstants.MessageType.GET.value,
            data = null
        )
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        val reqString = gson.toJson(request)
        WALog.i(TAG, "sendAppsOrderRequest: $reqString")
        messageSender.send(reqString, "/wcs_extension/sysui/apps", nodeId)
    }

    /**
     * Replies to a show-apps-screen-on-phone message, so it takes the node id directly and skips
     * the repository lookup.
     */
    fun sendShowAppsScreenOnDeviceResponse(
        nodeId: String,
        status: Boolean
    ) {
        // Picks the result and reason together from status. true gives SUCCESS with DEFAULT; false
        // gives FAIL with OPERATION_UNAVAILABLE.
        val resultCode =
            if (status) WatchAppsConstants.WearableResponseResultCode.SUCCESS.value
            else WatchAppsConstants.WearableResponseResultCode.FAIL.value
        val resonCode = if (status)
            WatchAppsConstants.WearableResponseReasonCode.DEFAULT.value
        else
            WatchAppsConstants.WearableResponseReasonCode.OPERATION_UNAVAILABLE.value
        val applicationLaunchRequest = WatchAppsScreenShowOnDeviceMessage(
            msgId = "apps_screen_show_on_phone",
            msgType = WatchAppsConstants.MessageType.RESP.value,
            result = resultCode,
            reason = resonCode
        )
        val reqString = objectFactory.gson.toJson(applicationLaunchRequest)
        WALog.i(TAG, "[sendShowAppsScreenOnDeviceResponse] send response [$reqString]")
        objectFactory.messageSender.send(
            reqString,
            "/wcs_extension/sysui/apps",
            nodeId
        )
    }

    /**
     * Launches an app on the watch. When a class name is present it uses msgId
     * "application_launch" with both names; otherwise it falls back to the launch-by-package
     * message.
     */
    fun sendApplicationLaunchRequest(deviceId: String, packageName: String, className: String?) {
        // Both null and "" count as missing. For example, className "" sends
        // "application_launch_by_package" with only the package name.
        if (className.isNullOrEmpty()) {
            sendApplicationLaunchByPackageName(deviceId, packageName)
            return
        }

        val applicationLaunchRequestData = ApplicationLaunchRequestData(
            packageName = packageName,
            className = className
        )
        val applicationLaunchRequest = ApplicationLaunchRequest(
            msgId = "application_launch",
            msgType = WatchAppsConstants.MessageType.SET.value,
            data = applicationLaunchRequestData
        )
        val reqString = gson.toJson(applicationLaunchRequest)
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "sendApplicationLaunchRequest: $reqString")
        messageSender.send(
            reqString,
            "/wcs_extension/internal/packages",
            nodeId
        )
    }

    /**
     * Fallback used only by sendApplicationLaunchRequest, for the case where no activity class is
     * known.
     */
    private fun sendApplicationLaunchByPackageName(deviceId: String, packageName: String) {
        val applicationLaunchRequestData = WatchAppsLaunchByPackageRequestData(
            packageName = packageName
        )
        val applicationLaunchRequest = WatchAppsLaunchByPackageRequest(
            msgId = "application_launch_by_package",
            msgType = WatchAppsConstants.MessageType.SET.value,
            data = applicationLaunchRequestData
        )
        val reqString = gson.toJson(applicationLaunchRequest)
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "sendApplicationLaunchByPackageName: $reqString")
        messageSender.send(
            reqString,
            "/wcs_extension/internal/packages",
            nodeId
        )
    }

    /**
     * Asks the watch to install from downloadUri. Unlike the other senders, it accepts a null or
     * empty deviceId and resolves a target itself.
     */
    fun sendAppInstallRequest(deviceId: String?, downloadUri: String?) {
        WALog.i(TAG, "[sendAppInstallRequest]")
        // Read on every call, even when deviceId is given and this value goes unused.
        val lastConnectedDeviceId = repository.getLastConnectedDeviceId()
        // A null or empty deviceId falls back to ConnectionCompanionLinker.getUserLastSelectedDevice(),
        // and to the last connected device id only when that is null. A non-empty deviceId is
        // always used as given.
        var targetDeviceId =
            if (deviceId.isNullOrEmpty()) {
                WALog.i(
                    TAG,
                    "[sendAppInstallRequest] deviceId is empty, lastConnecedDeviceId: [$lastConnectedDeviceId] " +
                        "userLastSelectDevice:[${ConnectionCompanionLinker.getUserLastSelectedDevice()}]"
                )
                // getUserLastSelectedDevice is called again here, apart from the call inside the
                // log message above, so the logged and used values come from two separate calls.
                ConnectionCompanionLinker.getUserLastSelectedDevice() ?: lastConnectedDeviceId
            } else {
                deviceId
            }

        // A null downloadUri ends the call after target resolution and sends nothing. An empty
        // string is not rejected and is still sent.
        if (downloadUri == null) {
            return
        }

        val watchAppInstallRequestData = WatchAppInstallRequestData(downloadUri)
        val request = WatchAppInstallRequest(
            msgId = "apps_install",
            msgType = WatchAppsConstants.MessageType.SET.value,
            data = watchAppInstallRequestData
        )
        val requestJsonString = gson.toJson(request)
        // Uses the resolved target, not the raw deviceId parameter.
        val nodeId = repository.getNodeIdFromDeviceId(targetDeviceId)
        WALog.i(TAG, "[sendAppInstallRequest] to nodeId [$nodeId]")
        messageSender.send(
            data = requestJsonString,
            path = "/wcs_extension/internal/packages",
            nodeId = nodeId
        )
    }

    /**
     * Requests the watch's app list.
     */
    fun sendAppsListRequest(deviceId: String) {
        // data is sent as an empty string rather than null.
        val request = GetWatchAppsRequest(
            msgId = "wappslist",
            msgType = WatchAppsConstants.MessageType.GET.value, data = ""
        )
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        val requestString = gson.toJson(request)
        WALog.i(TAG, "send to [$nodeId] sendAppsListRequest: $requestString")
        // A response is expected, so a failed send is retried, and repeat sends are throttled under the
        // APPS_LIST id with a 20000L timeout.
        messageSender.send(
            requestString, "/wcs_extension/internal/packages",
            nodeId,
            WatchAppsMessageSenderEventHandler(
                willRetry = true
            ),
            WatchAppsMessageSenderThrottleOption(
                throttleId = WatchAppsConstants.WatchAppsMessageThrottleId.APPS_LIST,
                throttleTimeInMillis = 20000L
            )
        )
    }

    /**
     * Requests app icons with the same retry and 20000L throttle as sendAppsListRequest, but under
     * the APPS_ICON throttle id. Throttle arguments here are positional: id first, then time.
     */
    fun sendAppsIconRequest(deviceId: String) {
        val request = WatchAppIconsRequest(
            msgId = "apps_icon",
            msgType = WatchAppsConstants.MessageType.GET.value
        )
        val reqString = gson.toJson(request)
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "send sendAppsIconRequest: $reqString")
        messageSender.send(
            reqString,
            "/wcs_extension/internal/packages",
            nodeId,
            WatchAppsMessageSenderEventHandler(willRetry = true),
            WatchAppsMessageSenderThrottleOption(
                WatchAppsConstants.WatchAppsMessageThrottleId.APPS_ICON,
                20000L
            )
        )
    }

    /**
     * Requests the permission list for one app. The DATA object holds the package name under the
     * PACKAGE_NAME key, and msgId is "appPermission".
     */
    fun sendAppPermissionListRequest(deviceId: String, packageName: String) {
        val permissionData = JSONObject()
        permissionData.put(
            WatchAppsConstants.WearableMessageJsonKeys.PACKAGE_NAME.value,
            packageName
        )
        val json = JSONObject()
        json.put(
            WatchAppsConstants.WearableMessageJsonKeys.MSG_ID.value,
            "appPermission"
        )
        json.put(
            WatchAppsConstants.WearableMessageJsonKeys.MSG_TYPE.value,
            WatchAppsConstants.MessageType.GET.value
        )
        json.put(
            WatchAppsConstants.WearableMessageJsonKeys.DATA.value,
            permissionData
        )
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "send to [$nodeId] sendAppPermissionListRequest: $json")
        messageSender.send(json.toString(), "/wcs_extension/internal/packages", nodeId)
    }

    /**
     * Sends a SET with msgId "app_force_stop" for a single package. There is no retry or throttle,
     * so a failed send is not repeated from here.
     */
    fun sendAppForceStopRequest(deviceId: String, packageName: String) {

        val watchAppForceStopRequestData = WatchAppForceStopRequestData(packageName = packageName)
        val request = WatchAppForceStopRequest(
            msgId = "app_force_stop",
            msgType = WatchAppsConstants.MessageType.SET.value,
            data = watchAppForceStopRequestData
        )
        val requestJsonString = gson.toJson(request)
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "sendAppForceStopRequest: $requestJsonString")
        messageSender.send(
            data = requestJsonString,
            path = "/wcs_extension/internal/packages",
            nodeId = nodeId
        )
    }

    /**
     * Asks the watch to enable or disable one app component. changeTo carries the requested state,
     * and both the package and class name identify the target.
     */
    fun sendAppEnableStatusUpdateRequest(
        deviceId: String,
        requestEnableStatus: Boolean,
        packageName: String,
        className: String
    ) {
        val watchAppEnableStatusUpdateRequestData = WatchAppEnableStatusUpdateRequestData(
            changeTo = requestEnableStatus,
            packageName = packageName,
            className = className
        )
        // The data argument is passed by position as the third constructor argument.
        val request = WatchAppEnableStatusUpdateRequest(
            msgId = "app_enable",
            msgType = WatchAppsConstants.MessageType.SET.value,
            watchAppEnableStatusUpdateRequestData
        )
        val requestJsonString = gson.toJson(request)
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        WALog.i(TAG, "[sendAppEnableStatusUpdateRequest]: Sending request...$requestJsonString")
        messageSender.send(
            data = requestJsonString,
            path = "/wcs_extension/internal/packages",
            nodeId = nodeId
        )
    }

    /**
     * Sends an "apps_uninstall" SET that carries only the first name in packageNames. For ["a",
     * "b"], only "a" is sent and "b" is ignored.
     */
    fun sendAppUninstallRequest(deviceId: String, packageNames: List<String>?) {
        WALog.i(TAG, "[sendAppUninstallRequest] ")
        // The node id is looked up before the list check, so the lookup runs even when nothing is
        // sent.
        val nodeId = repository.getNodeIdFromDeviceId(deviceId)
        // A null or empty list sends no message, and nothing is logged beyond the entry line.
        if (!packageNames.isNullOrEmpty()) {
            val watchAppUnistallRequestData = WatchAppUnistallRequestData(packageName = packageNames[0])
            val request = WatchAppUninstallRequest(
                msgId = "apps_uninstall",
                msgType = WatchAppsConstants.MessageType.SET.value,
                data = watchAppUnistallRequestData
            )
            val requestJsonString = gson.toJson(request)
            messageSender.send(
                data = requestJsonString,
                path = "/wcs_extension/internal/packages",
                nodeId = nodeId
            )
        }
    }

}
