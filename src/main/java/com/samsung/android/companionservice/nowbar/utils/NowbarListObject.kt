/*
 * Holds the two app lists of a message as raw Gson arrays, keyed to match MessageConstants.
 */
package com.samsung.android.companionservice.nowbar.utils

import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName

data class NowbarListObject(
    @SerializedName("SamsungAppList")
    var samsungAppList: JsonArray,

    @SerializedName("NonSamsungAppList")
    var nonSamsungAppList: JsonArray
) {
    /**
     * Prints both arrays in full; any exception gives "toString Error".
     */
    override fun toString(): String {
        try {
            return "[SamsungAppList : ${samsungAppList}}] " +
                    "[NonSamsungAppList : ${nonSamsungAppList}}]"
        } catch (e: Exception) {
            return "toString Error"
        }
    }
}
