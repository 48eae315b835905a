/*
 * Holds a watch's node id and package name, filled from JSON by Gson, printed in a compact log
 * form.
 */
package com.samsung.android.companionservice.cmc.setting

import com.google.gson.annotations.SerializedName

data class GsonCompanionWatch(

        @SerializedName("nodeId")
        private val nodeId: String = "",
        @SerializedName("packageName")
        private val packageName: String = ""
) {

    override fun toString(): String {
        return "[$nodeId] pkgName=[$packageName]"
    }
}
