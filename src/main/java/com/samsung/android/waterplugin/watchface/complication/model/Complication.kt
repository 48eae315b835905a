/*
 * Gson model for one entry of ComplicationInfo.json: the ids it covers, its name and its icon.
 */
package com.samsung.android.waterplugin.watchface.complication.model

import com.google.gson.annotations.SerializedName

data class Complication(@SerializedName("ids") val ids: ArrayList<String>,
        @SerializedName("name") val name: String,
        @SerializedName("icon") val icon: String)
