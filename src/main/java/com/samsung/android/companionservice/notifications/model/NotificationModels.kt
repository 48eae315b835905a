/*
 * Bundles a watch's settings model, apps model and settings message sender under one connection
 * state. createModel must run first, because it assigns the lateinit fields. Calling
 * changeConnectionState, removeData or removeModel before it throws
 * UninitializedPropertyAccessException. The apps model receives this object itself, which exposes
 * turnOnForNewApps from the settings model.
 */
package com.samsung.android.companionservice.notifications.model

import android.content.Context
import com.google.android.libraries.wear.companion.watch.ConnectionState
import com.google.android.libraries.wear.companion.watch.Watch
import com.samsung.android.companionservice.notifications.datalayer.SettingsMessageSender
import com.samsung.android.companionservice.notifications.define.data.DeviceId
import com.samsung.android.companionservice.notifications.model.apps.NotificationAppsModel
import com.samsung.android.companionservice.notifications.model.settings.NotificationSettingsModel
import com.samsung.android.companionservice.notifications.utils.log.NSLog

class NotificationModels(private val context: Context) : NotificationModelSharedInterface {

    override val turnOnForNewApps: Boolean
        get() {
            // Any exception, including reading settings before createModel, is printed and turns
            // into false.
            try {
                return settings.getNotificationSettings().advancedSettings.turnOnNewApps
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

    private val tag = "NotificationModels"
    lateinit var apps: NotificationAppsModel
    lateinit var settings: NotificationSettingsModel
    private lateinit var sender: SettingsMessageSender
    /**
     * Stays DISCONNECTED until createModel or changeConnectionState sets it.
     */
    var connectionState = ConnectionState.DISCONNECTED

    fun changeConnectionState(connectionState: ConnectionState) {
        this.connectionState = connectionState
        apps.onChangedConnectionState(connectionState)
    }

    fun createModel(watch: Watch, connectionState: ConnectionState) {
        // Initialize each needed instance.
        val nodeId = watch.peerId
        val macAddress = watch.macAddress.get()
        val deviceId = DeviceId(nodeId, macAddress)
        // The state is set before the apps model is built, so both start from the same value.
        this.connectionState = connectionState

        sender = SettingsMessageSender(context, watch.peerId)
        // Settings is assigned before apps is constructed, so turnOnForNewApps can already reach
        // it while the apps model initializes.
        settings = NotificationSettingsModel(context, deviceId).init()
        apps = NotificationAppsModel(context, deviceId, connectionState, this).init()
    }

    fun removeData() {
        NSLog.d(tag, "removeData")
        // When the state is not connected, stored app and settings data are left untouched.
        if(connectionState.isConnected()) {
            apps.clearData()
            settings.clearData()
        }
    }

    fun removeModel() {
        // All three parts are deinitialized, but the fields keep their references.
        apps.deInit()
        settings.deInit()
        sender.deInit()
    }
}
