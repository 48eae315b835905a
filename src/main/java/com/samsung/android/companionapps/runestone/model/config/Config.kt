/*
 * Configuration payload whose fields Gson writes and reads under the annotated JSON keys.
 * Permission and data-management entries are name/value pairs, built from boolean maps by the
 * nested converter.
 */
package com.samsung.android.companionapps.runestone.model.config

import com.google.gson.annotations.SerializedName

class Config {

    @SerializedName("service_status")
    var runestoneStatus: Int = 0

    @SerializedName("drunestone_status")
    var dRunestoneStatus: Int = 0

    @SerializedName("version")
    var version: String? = "0"

    @SerializedName("mcc")
    var mcc: String? = null

    @SerializedName("permission")
    var permissions: ArrayList<ConfigData> = ArrayList()

    @SerializedName("data_management")
    var dataManagement: ArrayList<ConfigData> = ArrayList()

    data class ConfigData(val name: String, val value: Int) {
        companion object {
            /**
             * Turns each map entry into a ConfigData, with true as 1 and false as 0, in the map's
             * iteration order. For example, {"x" to true, "y" to false} gives (x,1),(y,0), and an
             * empty map gives an empty list.
             */
            fun convertConfigDataList(map: Map<String, Boolean>): ArrayList<ConfigData> {
                val result = ArrayList<ConfigData>()
                for (pair in map) {
                    result.add(
                        ConfigData(pair.key, if (pair.value) 1 else 0)
                    )
                }
                return result
            }
        }
    }
}
