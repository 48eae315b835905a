/*
 * Holds a device-list reply's identifiers, result and reason codes, and DeviceInfoList entries;
 * every field may be null.
 */
package com.samsung.android.companionservice.backuprestore.datamodel.messageresponsebody

data class RestoreDeviceListInfoResponseBody(
    val deviceId : String?,
    val msgId : String?,
    val msgType : Int?,
    val reason : Int?,
    val result : Int?,
    val data : List<DeviceInfoList>?
)
