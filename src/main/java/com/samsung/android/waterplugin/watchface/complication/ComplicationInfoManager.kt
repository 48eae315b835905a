/*
 * Resolves a complication id to its Complication description for a given watch-face version. The
 * version number is mapped to a WatchVersion, whose asset folder holds a ComplicationInfo.json
 * array. That array is parsed once per version into an id-to-Complication map and cached in
 * idToComplicationWatchMap. getComplicationInfoById loads the cache on first use, then looks the
 * id up as given and, failing that, without the part up to its first underscore.
 */
package com.samsung.android.waterplugin.watchface.complication

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hadoopz.MyDroidLib.orm.core.AppResourcesHolder
import com.samsung.android.waterplugin.watchface.common.util.WFLog
import com.samsung.android.waterplugin.watchface.complication.model.Complication
import java.io.BufferedReader
import java.io.InputStreamReader

object ComplicationInfoManager {
    /**
     * Keyed by WatchVersion. A version is added only after its JSON has been parsed and indexed
     * without error, so a failed load is tried again on the next lookup.
     */
    private val idToComplicationWatchMap =
            HashMap<WatchVersion, HashMap<String, Complication>>()
    private const val TAG = "ComplicationInfoManager"

    private fun updateComplicationInfo(watchVersion: WatchVersion) {
        // A version that is already cached is never read from assets again.
        if (idToComplicationWatchMap.contains(watchVersion)) {
            return
        }

        try {
            val basePath = watchVersion.path
            val context = AppResourcesHolder.getContext()
            // The asset path is the version's folder plus a fixed file name, for example
            // Complication_resource/BOS/ComplicationInfo.json for BOS.
            val stream = context.assets.open("$basePath/ComplicationInfo.json")
            BufferedReader(InputStreamReader(stream)).use {
                val type =
                        object: TypeToken<ArrayList<Complication>>() {}.type
                val list: ArrayList<Complication> = Gson().fromJson(it, type)
                WFLog.d(TAG,"readWatchFaceCompanionComplicationData(): watchface list size ${list.size}")
                val tmpIdToComplicationWatchMap = HashMap<String, Complication>()
                for (watchFaceComplicationData in list) {
                    WFLog.d(TAG, "readWatchFaceCompanionComplicationData() : complication: $watchFaceComplicationData")
                    // One Complication can list several ids, and each of them points to the same
                    // object.
                    for (id in watchFaceComplicationData.ids) {
                        WFLog.d(TAG, "readWatchFaceCompanionComplicationData:: id $id")
                        // If two entries list the same id, the later entry wins because put
                        // overwrites.
                        tmpIdToComplicationWatchMap.put(id, watchFaceComplicationData)
                    }
                }

                // The map is stored only after the whole list has been indexed, so an error
                // part-way leaves no partial entry behind.
                idToComplicationWatchMap[watchVersion] = tmpIdToComplicationWatchMap
            }
        } catch (e: Exception) {
            // Any failure, such as a missing asset or JSON that does not parse, is only logged.
            // The caller then finds no map and returns null.
            WFLog.e(TAG, "readWatchFaceCompanionComplicationData : Failed. Error message${e.message}")
            e.printStackTrace()
        }
    }

    fun getComplicationInfoById(id: String, watchFaceVersion: Long): Complication? {
       val watchVersion = WatchVersion.fromWatchFaceVersion(watchFaceVersion)
       if (watchVersion == WatchVersion.NOT_SUPPORTED) {
           WFLog.e(TAG, "getComplicationInfoById:: not supported watch version $watchFaceVersion")
           return null
       }

        // This loads the data on first use; after that it returns at once.
        updateComplicationInfo(watchVersion)

        val complicationMap = idToComplicationWatchMap[watchVersion]
        if (complicationMap == null) {
            WFLog.d(TAG, "Data for this watch version doesn't exist")
            return null
        }
        return when {
            // An exact match takes priority over the prefix-stripped form.
            complicationMap.contains(id) -> complicationMap[id]
            // Fall back to the id without its prefix before the underscore
            id.contains("_") -> {
                // Example: "watch_steps" becomes "steps". With several underscores only the first
                // one splits, so "a_b_c" becomes "b_c".
                val idToFind = id.substring(id.indexOf("_") + 1)
                if (complicationMap.contains(idToFind)) {
                    complicationMap[idToFind]
                } else {
                    WFLog.d(TAG, "getComplicationInfoById:: id $id not found in map!!")
                    null
                }
            }
            else -> {
                WFLog.d(TAG, "getComplicationInfoById:: id $id not found in map!!")
                null
            }
        }
    }
}
