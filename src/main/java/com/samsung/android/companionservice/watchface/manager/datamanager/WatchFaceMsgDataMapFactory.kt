/*
 * Builds the DataMap for an outgoing watch-face message. Both forms put "msgId". The full form
 * also puts "packageName" and "className", and "favoriteId" when one can be settled. A favoriteID
 * of -1 is replaced by the default from WatchFaceFunctionUtil.getDefaultFavoriteId, and null
 * leaves the key out.
 */
package com.samsung.android.companionservice.watchface.manager.datamanager

import com.google.android.gms.wearable.DataMap
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFaceFunctionUtil

object WatchFaceMsgDataMapFactory {
    private val tag = "WatchFaceMsgDataMapFactory"

    @JvmStatic
    fun create(msg: String, packageName: String, className: String, favoriteID: Int?, deviceID: String?): DataMap {
        val dataMap = DataMap()
        dataMap.putString("msgId", msg)
        dataMap.putString("packageName", packageName)
        dataMap.putString("className", className)

        val correctFavoriteID = correctFavoriteId(packageName, className, favoriteID, deviceID)
        // A null id is not written at all, so a receiver finds no "favoriteId" key rather than
        // some value. For example, 5 is stored as 5, -1 becomes the looked-up default, and null
        // adds nothing.
        correctFavoriteID?.let { dataMap.putInt("favoriteId", it) }
        WFLog.d(tag, "create() : msg=$msg, packageName=$packageName, className=$className" +
                ", favoriteID=$correctFavoriteID, deviceID=$deviceID")
        return dataMap
    }

    @JvmStatic
    fun create(msgID: String): DataMap {
        val dataMap = DataMap()
        dataMap.putString("msgId", msgID)
        WFLog.d(tag, "create() : msgID=$msgID")
        return dataMap
    }

    /**
     * Only -1 triggers the lookup, using the package, class and device. Any other number,
     * including 0 or other negatives, passes through unchanged.
     */
    private fun correctFavoriteId(packageName: String, className: String, favoriteID: Int?, deviceID: String?): Int? {
        return when(favoriteID) {
            null -> {
                null
            }
            -1 -> {
                WatchFaceFunctionUtil.getDefaultFavoriteId(packageName, className, deviceID)
            }
            else -> {
                favoriteID
            }
        }
    }
}
