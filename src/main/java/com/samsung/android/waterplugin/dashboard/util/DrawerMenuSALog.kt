/*
 * Sends analytics events and status values for the drawer menu under page "Dashboard001" through
 * sendLog and setStatusLog. Device-type strings become codes "1" to "4", or "0" for null or
 * unknown types, and go into custom dimensions. The other events carry only their LoggingInfo, and
 * the two status methods send counts as strings.
 */
package com.samsung.android.waterplugin.dashboard.util

import android.content.Context

object DrawerMenuSALog {
    private const val PageId: String = "Dashboard001"

    fun sendSALogForDeviceType(deviceType: String?, connectedStatus: Int?) {
        //Event details 1~Earbud 2~Band 3~ Watch 4~Ring 0~Others
        var eventDetailDeviceType: String = "0"
        // Example: "watch_squircle" maps to "3" and "earbud_sprout" to "1"; null matches no branch
        // and stays "0".
        when (deviceType) {
            "earbud" -> eventDetailDeviceType = "1"
            "earbud_sprout" -> eventDetailDeviceType = "1"
            "band" -> eventDetailDeviceType = "2"
            "watch" -> eventDetailDeviceType = "3"
            "watch_squircle" -> eventDetailDeviceType = "3"
            "ring" -> eventDetailDeviceType = "4"
        }

        var eventDetailConnectionType: String = "0"
        // Only a status of exactly 2 yields "0"; any other value, null included, yields "1".
        if (connectedStatus != 2) {
            eventDetailConnectionType = "1"
        }

        val customDimension: HashMap<String, String> = hashMapOf()
        // These two detail keys carry the suffixes _1 and _2, unlike the single "Event detail" key
        // used by the update and connection events.
        customDimension["Event detail_1"] = eventDetailDeviceType
        customDimension["Event detail_2"] = eventDetailConnectionType

        sendLog(PageId, Event.typeOfSelectedDevices, customDimension)
    }

    /**
     * deviceCount is sent as its decimal string, so 3 becomes "3", under the Status id only.
     */
    fun sendSALogForNumberOfDevicesStatus(context: Context, deviceCount: Int) {
        //CURRENT_STATUS
        setStatusLog(context, Status.numOfDevices.id, deviceCount.toString())
    }

    fun sendSALogForNumOfConnectedDevicesStatus(context: Context, deviceCount: Int) {
        //CURRENT_STATUS
        setStatusLog(context, Status.numbOfConnectedDevices.id, deviceCount.toString())
    }

    /**
     * Uses the same device-type codes as sendSALogForDeviceType but sends no connection detail.
     */
    fun sendSALogForUpdateButton(deviceType: String?) {

        var eventDetailDeviceType: String = "0"
        when (deviceType) {
            "earbud" -> eventDetailDeviceType = "1"
            "earbud_sprout" -> eventDetailDeviceType = "1"
            "band" -> eventDetailDeviceType = "2"
            "watch" -> eventDetailDeviceType = "3"
            "watch_squircle" -> eventDetailDeviceType = "3"
            "ring" -> eventDetailDeviceType = "4"
        }
        val customDimension: HashMap<String, String> = hashMapOf()
        customDimension["Event detail"] = eventDetailDeviceType
        sendLog(PageId, Event.updateButton, customDimension)

    }

    fun sendSALogForConnectionStatus(deviceType: String?) {

        var eventDetailDeviceType: String = "0"
        when (deviceType) {
            "earbud" -> eventDetailDeviceType = "1"
            "earbud_sprout" -> eventDetailDeviceType = "1"
            "band" -> eventDetailDeviceType = "2"
            "watch" -> eventDetailDeviceType = "3"
            "watch_squircle" -> eventDetailDeviceType = "3"
            "ring" -> eventDetailDeviceType = "4"
        }

        val customDimension: HashMap<String, String> = hashMapOf()

        customDimension["Event detail"] = eventDetailDeviceType
        sendLog(PageId, Event.connectDisConnectBtn, customDimension)

    }

    /**
     * Events without detail use sendLog's empty default map, so SALogUtil receives no dimensions.
     */
    fun sendSALogForAddNewDevice() {
        sendLog(PageId, Event.addNewDevice)
    }

    fun sendSALogForManageDevice() {
        sendLog(PageId, Event.manageDevice)
    }

    fun sendSALogForDrawerSettings() {
        sendLog(PageId, Event.galaxyWearableSettings)
    }

    fun sendSALogForRemoveOldDevice() {
        sendLog(PageId, Event.removeButton)
    }

    object Event {
        val typeOfSelectedDevices = LoggingInfo("DRAW0001", "WearableDevices")
        val connectDisConnectBtn = LoggingInfo("DRAW0002", "Connect/Disconnect")
        val addNewDevice = LoggingInfo("DRAW0003", "Add new device")
        val manageDevice = LoggingInfo("DRAW0004", "Manage device")
        val galaxyWearableSettings = LoggingInfo("DRAW0017", "Galaxy Wearable Settings")
        val updateButton = LoggingInfo("DRAW0099", "Update")
        val removeButton = LoggingInfo("DRAW0098", "Remove_OLD_Device")

    }

    /**
     * Only the id of each Status entry is sent; the name is not passed to setStatusLog.
     */
    object Status {
        val numOfDevices = LoggingInfo("DRAW0002", "Number of devices")
        val numbOfConnectedDevices = LoggingInfo("DRAW0001", "Number of connected devices")
    }

}
