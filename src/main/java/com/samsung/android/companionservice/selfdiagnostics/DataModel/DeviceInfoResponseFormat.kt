/*
 * Gson-mapped reply that describes a watch: model numbers and name, software and API versions,
 * Bluetooth and Wi-Fi addresses, eSIM support, serial and IMEI, next to the same msgId and msgType
 * fields as the request. Every field is nullable and defaults to null, so JSON keys that are
 * absent stay null.
 */
package com.samsung.android.companionservice.selfdiagnostics.DataModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceInfoResponseFormat (
    @SerializedName("msgId")
    var msgId: String? = null,

    @SerializedName("msgType")
    var msgType: Int? = null,

    @SerializedName("modelFullNumber")
    var modelFullNumber: String? = null,

    @SerializedName("modelNumber")
    var modelNumber: String? = null,

    @SerializedName("modelName")
    var modelFullName: String? = null,

    @SerializedName("softwareVersion")
    var softwareVersion: String? = null,

    @SerializedName("watchBtAddr")
    var watchBtAddr: String? = null,

    @SerializedName("watchWifiAddr")
    var watchWifiAddr: String? = null,

    @SerializedName("esimSupport")
    var esimSupport: Boolean? = null,

    @SerializedName("serial")
    var serial: String? = null,

    @SerializedName("apiVersion")
    var apiVersion: String? = null,

    @SerializedName("imei")
    var imei: String? = null
)
