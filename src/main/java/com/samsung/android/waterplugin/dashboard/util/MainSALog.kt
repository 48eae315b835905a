/*
 * Sends main-screen analytics under page "MAIN001": a device-bar event with a type code, a
 * dashboard event, and device-bar status values.
 */
package com.samsung.android.waterplugin.dashboard.util

import android.content.Context

object MainSALog {
    private const val PageId: String = "MAIN001"

    fun sendSALogDeviceBar(deviceType: String?) {
        //DeviceBar 1~Earbud 2~Band 3~Watch
        var eventDetail: String = "3"
        // Matching is by substring, so "earbud_sprout" gives "1"; null or any other type, such as
        // "ring", falls back to "3".
        if (deviceType?.contains("earbud") == true) {
            eventDetail = "1"
        } else if (deviceType?.contains("band") == true) {
            eventDetail = "2"
        }
        val customDimension: HashMap<String, String> = hashMapOf()
        customDimension["Event detail"] = eventDetail
        sendLog(PageId, Event.deviceBar,customDimension)
    }

    fun sendSALogDeviceDashboard() {
        sendLog(PageId, Event.deviceDashboard)
    }

    //CURRENT_STATUS    DeviceBar0~Not set 1~Set
    fun sendSALogDeviceBarStatus(context: Context, count: Int, value: String) {

        setStatusLog(
            context,
            Status.deviceBarStatus.id,
            if (count > 0) "1" else "0"
        )

        // With count 2 and value "x", the key first receives "1" and then "x"; with count 0 only
        // "0" is sent and value is ignored.
        if (count > 0) {
            setStatusLog(
                context, Status.deviceBarStatus.id, value
            )
        }
    }

    object Event {
        val deviceBar = LoggingInfo("MAIN0003", "DeviceBar")
        val deviceDashboard = LoggingInfo("MAIN1000", "Device dashboard")
    }

    object Status {
        val deviceBarStatus = LoggingInfo("MAIN0004", "Device bar")
    }
}
