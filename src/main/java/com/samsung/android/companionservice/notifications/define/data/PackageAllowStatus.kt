/*
 * Per-user allow status for one package, with Gson field names and a conversion to a JSONObject
 * that uses the same keys.
 */
package com.samsung.android.companionservice.notifications.define.data

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class PackageAllowStatus(
    @SerializedName("userId")
    var userId: Int,
    @SerializedName("packageName")
    var packageName: String,
    @SerializedName("status")
    var status :Boolean,
    @SerializedName("packageType")
    var packageType: String
) {
    /**
     * Passing false omits the status key entirely; the parameter only decides inclusion, and the
     * stored status is what gets written.
     */
    fun getJson(status: Boolean = true): JSONObject{
        val jsonObject = JSONObject()
        jsonObject.put("userId", userId)
        jsonObject.put("packageName", packageName)
        jsonObject.put("packageType", packageType)
        if(status){
            jsonObject.put("status", this.status)
        }
        return jsonObject
    }
}
