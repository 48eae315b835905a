/*
 * Sends settings writes and settings event messages from this plugin to the watch through the
 * companion service, and keeps an in-memory map for list-type data that never leaves the process.
 * Device-bound writes go from putDataItem to putDataItemToService, which logs the call, wraps the
 * values in a SettingsDataItem marked From.GW and hands it to the service binder. List data is
 * stored with one putDataItem overload and read back with getListDataItem, both keyed by the
 * entry's DataType. Failures in the service calls are logged or printed but never reach the
 * caller.
 */
package com.samsung.android.waterplugin.settings.manager

import android.net.Uri
import com.samsung.android.companionservice.aidl.ICompanionServiceInterface
import com.samsung.android.companionservice.aidl.settings.SettingsDataItem
import com.samsung.android.companionservice.settings.dataitem.Accessibility
import com.samsung.android.companionservice.settings.dataitem.Advanced
import com.samsung.android.companionservice.settings.dataitem.DisplaySettings
import com.samsung.android.companionservice.settings.dataitem.GeneralSettings
import com.samsung.android.companionservice.settings.dataitem.SoundSettings
import com.samsung.android.companionservice.settings.dataitem.data.DataItemInfo
import com.samsung.android.companionservice.settings.dataitem.data.DataOwner
import com.samsung.android.companionservice.settings.dataitem.data.From
import com.samsung.android.companionservice.settings.dataitem.data.ValueType
import com.samsung.android.waterplugin.CompanionServiceClient
import com.samsung.android.waterplugin.watchface.common.util.WFLog

object SettingsDataManager {
    private val TAG: String = SettingsDataManager::class.java.simpleName
    /**
     * Holds one value per DataType; a second put for the same key replaces the first, and nothing
     * here clears it.
     */
    private val settingsListData = HashMap<SettingsListData.DataType, Any>()

    fun putDataItem(deviceId: String?, setting: DataItemInfo, value: Any) {
        // A null or empty device id drops the write without any log.
        if (deviceId.isNullOrEmpty()) return
        when (setting) {
            is Accessibility, is Advanced, is DisplaySettings, is GeneralSettings, is SoundSettings -> {
                putDataItemToService(deviceId, setting.uriPath, setting.key, value, setting.valueType, DataOwner.WATCH)
            }
            else -> {
                putDataItemToService(deviceId, setting.uriPath, setting.key, value, setting.valueType, setting.dataOwner)
            }
        }
    }

    fun putDataItem(dataName: SettingsListData, value: Any) {
        settingsListData[dataName.key] = value
    }

    private fun putDataItemToService(
        deviceId: String,
        uriPath: String,
        key: String,
        value: Any,
        valueType: ValueType,
        dataOwner: DataOwner
    ) {
        val client = CompanionServiceClient.getInstance()
        client.sendSmLogging(
            TAG,
            "putDataItem - deviceId : $deviceId // uriPath : $uriPath // key : $key // value : $value // valueType : $valueType"
        )
        val settingsDataItem = SettingsDataItem(Uri.parse(uriPath), key, value, valueType, From.GW, dataOwner)
        // A missing binder or any exception ends the call quietly, so the caller can't tell
        // whether the value arrived.
        try {
            val companionService: ICompanionServiceInterface? = client.companionService
            if (companionService != null) {
                companionService.putDataItem(deviceId, settingsDataItem)
            } else {
                WFLog.e(CompanionServiceClient.TAG, "putDataItem mICompanionService is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getListDataItem(dataName: SettingsListData): Any? {
        return settingsListData[dataName.key]
    }
    /**
     * Sends a settings event message to [to] through the companion service.
     */
    fun sendEventMessage(deviceId: String?, to: String, data: ByteArray) {
        val client = CompanionServiceClient.getInstance()
        // Decoded only for the log line; the bytes sent are unchanged. Unlike putDataItem, a null
        // device id is passed straight through.
        val dataStringForLogging = data.toString(Charsets.UTF_8)
        client.sendSmLogging(TAG, "sendEventMessage - deviceId : $deviceId // to : $to // data : $dataStringForLogging")
        try {
            val companionService: ICompanionServiceInterface? = client.companionService
            if (companionService != null) {
                companionService.sendSettingsEventMessage(deviceId, to, data)
            } else {
                WFLog.e(CompanionServiceClient.TAG, "sendSettingsEventMessage mICompanionService is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
