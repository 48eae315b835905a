/*
 * Receives Wearable data-layer events and relays app-management responses to
 * PackageManageCompanionLinker. The capability, channel and peer callbacks only log and then defer
 * to the base class. The data and connected-node callbacks do no further work. In
 * onMessageReceived, only paths with the store prefix are handled: each is matched exactly against
 * a WPMConstant path, its payload is decoded as UTF-8 JSON, the needed fields are read, and one
 * linker callback is invoked, often with the raw payload as well. Any failure is caught at the end
 * of that method, so a bad message is printed as a stack trace and dropped.
 */
package com.samsung.android.companionservice.pm

import android.util.Log

import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.Channel
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.WearableListenerService
import com.samsung.android.aidl.constant.WPMConstant
import com.samsung.android.companionservice.linker.PackageManageCompanionLinker

import java.nio.charset.StandardCharsets

import org.json.JSONException
import org.json.JSONObject

class WPMWearableListenerService: WearableListenerService() {
    private val TAG = "WPMWearableListenerService"

    override fun onCapabilityChanged(capabilityInfo: CapabilityInfo) {
        Log.i(TAG, "onCapabilityChanged : " + capabilityInfo)
        super.onCapabilityChanged(capabilityInfo)
    }

    override fun onChannelClosed(channel: Channel, closeReason: Int, appSpecificErrorCode: Int) {
        Log.i(TAG, "onChannelClosed : " + channel)
        super.onChannelClosed(channel, closeReason, appSpecificErrorCode)
    }

    override fun onChannelOpened(channel: Channel) {
        Log.i(TAG, "onChannelOpened : " + channel)
        super.onChannelOpened(channel)
    }

    override fun onConnectedNodes(list: MutableList<out Node>) {
        // Returns without calling the base implementation, so connected-node updates are ignored.
        return
    }

    override fun onDataChanged(dataEvents: DataEventBuffer) {
        // Only logs. Data changes are not forwarded, and the base class is not called.
        Log.i(TAG, "onDataChanged : " + dataEvents)
    }

    override fun onMessageReceived(messageEvent: MessageEvent) {
        Log.i(TAG, "onMessageReceived : " + messageEvent.path)
        // Messages outside this prefix are only logged. A prefixed path that matches no branch
        // below is also ignored, because the when has no else.
        if (messageEvent.path.startsWith("/w_apps_galaxy_store")) {
            try {
                // The payload is decoded again in each branch. Bytes that are not valid UTF-8
                // become replacement characters rather than raising an error.
                Log.i(TAG, "onMessageReceived : " + messageEvent.path + " // " + String(messageEvent.data, StandardCharsets.UTF_8))
                when (messageEvent.path) {
                    WPMConstant.Message.INSTALL_RES.uriPath -> {
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        // getString and getInt throw JSONException when a key is missing. In every
                        // branch, the outer catch then drops the message before any linker call.
                        val deviceId = json.getString("deviceId")
                        val packageName = json.getString("packageName")
                        val status = json.getInt("result")
                        // The version field is optional. When it is absent, the value is null, the
                        // version update is skipped, and the status update still runs. If
                        // getString throws, getLong is tried, then getInt. If that last attempt
                        // throws too, the outer catch ends the branch and neither linker call
                        // happens.
                        val version = if (json.has("version")) {
                            try {
                                json.getString("version")
                            } catch (e: JSONException) {
                                try {
                                    Log.e(TAG, "onMessageReceived error when get version from json.getString : $e")
                                    json.getLong("version").toString()
                                } catch (e: Exception) {
                                    Log.e(TAG, "onMessageReceived error when get version from json.getLong : $e")
                                    json.getInt("version").toString()
                                }
                            }
                        } else null
                        if (version != null) {
                            // Runs before the install status callback, and only when a version was
                            // read.
                            PackageManageCompanionLinker.updateInstalledAppVersion(
                                deviceId,
                                packageName,
                                version
                            )
                        }
                        PackageManageCompanionLinker.onAppInstallStatusUpdate(
                            deviceId,
                            packageName,
                            status,
                            messageEvent.data
                        )
                    }
                    WPMConstant.Message.UNINSTALL_RES.uriPath -> {
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        val deviceId = json.getString("deviceId")
                        val packageName = json.getString("packageName")
                        val status = json.getInt("result")
                        // Every uninstall response reaches this callback with its result code,
                        // whatever value that code holds.
                        PackageManageCompanionLinker.onAppUnInstallFailure(
                            deviceId,
                            packageName,
                            status
                        )
                    }
                    WPMConstant.Message.APP_STATUS_CHECK_RES.uriPath -> {
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        val deviceId = json.getString("deviceId")
                        val packageName = json.getString("packageName")
                        val applicationStatus = json.getInt("result")
                        // The parsed result is passed along together with the raw payload bytes.
                        PackageManageCompanionLinker.onAppStatusCheckResponse(
                            deviceId,
                            packageName,
                            applicationStatus,
                            messageEvent.data
                        )
                    }
                    WPMConstant.Message.INSTALL_CANCEL_RES.uriPath -> {
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        val deviceId = json.getString("deviceId")
                        val packageName = json.getString("packageName")
                        val status = json.getInt("result")
                        PackageManageCompanionLinker.onCancelInstall(
                            deviceId,
                            packageName,
                            status,
                            messageEvent.data
                        )
                    }
                    WPMConstant.Message.SHOW_ON_PHONE.uriPath -> {
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        val deviceId = json.getString("deviceId")
                        val deepLink = json.getString("deepLink")
                        // Both deviceId and deepLink must be present strings, or nothing is passed
                        // to the linker.
                        PackageManageCompanionLinker.showOnPhone(
                            deviceId, deepLink
                        )
                    }
                    WPMConstant.Message.SEND_MESSAGE_DELIVERY_RES.uriPath -> {
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        val deviceId = json.getString("deviceId")
                        // msgId must be readable as an int, or the delivery response is dropped.
                        val msgId = json.getInt("msgId")
                        PackageManageCompanionLinker.onMessageDeliveryRes(
                            deviceId, msgId, messageEvent.data
                        )
                    }
                    WPMConstant.Message.MODE_RES.uriPath -> {
                        // The mode response is not parsed here. Its raw bytes go to the linker
                        // unchanged.
                        PackageManageCompanionLinker.onGalaxyStoreModeRes(messageEvent.data)
                    }
                    WPMConstant.Message.PRIVILEGE_INFO_LIST_RES.uriPath -> {
                        // All five string fields must be present, or the whole response is dropped
                        // by the outer catch.
                        val json = JSONObject(String(messageEvent.data, StandardCharsets.UTF_8))
                        val deviceId = json.getString("deviceId")
                        val cId = json.getString("cId")
                        val permissionCode = json.getString("permissionCode")
                        val permissionGroupLabel = json.getString("permissionGroupLabel")
                        val permissionLabel = json.getString("permissionLabel")
                        PackageManageCompanionLinker.onPrivilegeInfoListResponse(
                            deviceId,
                            cId,
                            permissionCode,
                            permissionGroupLabel,
                            permissionLabel
                        )
                    }
                }

            } catch (e: Exception) {
                // Catches every exception, including ones thrown inside linker callbacks, so
                // onMessageReceived never throws back to the listener service.
                e.printStackTrace()
            }
        }
    }

    override fun onPeerConnected(node: Node) {
        Log.i(TAG, "onPeerConnected : " + node)
        // Peer connect and disconnect events only log, then defer to the base class.
        super.onPeerConnected(node)
    }

    override fun onPeerDisconnected(node: Node) {
        Log.i(TAG, "onPeerDisconnected : " + node)
        super.onPeerDisconnected(node)
    }
}
