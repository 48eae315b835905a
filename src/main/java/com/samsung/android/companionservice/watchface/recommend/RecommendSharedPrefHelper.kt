/*
 * Stores per-device recommendation data in two shared-preference files, keyed by a fixed prefix
 * plus the device id. One holds a JSON array of underscore-joined strings for the recommendation
 * list; the other holds a "true" or "false" string for the favorites flag. setRecommendList stores
 * the JSON as given, and getRecommendList parses it into FavoriteItemForRecommend objects.
 * setFavoritesEnable writes the flag that isResourceDownloaded reads back.
 */
package com.samsung.android.companionservice.watchface.recommend

import android.content.Context

import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.common.LogHelper
import com.samsung.android.companionservice.watchface.util.WFLog
import com.samsung.android.companionservice.watchface.util.WatchFacePreference

internal object RecommendSharedPrefHelper {

    private const val PREF_RECOMMEND_LIST = "pref_recommend_list"
    private const val KEY_RECOMMEND_LIST = "key_recommend_list_"

    private const val PREF_RECOMMEND_FAVORITES_STATUS = "pref_recommend_favorites_status"
    private const val KEY_FAVORITES_ENABLE = "key_favorites_enable_"

    private const val TAG = "RecommendFavoritesSharedPrefHelper"


    /**
     * Returns an empty list when the key is missing or empty, or when any entry fails to parse,
     * because one bad element aborts the whole map.
     */
    fun getRecommendList(context: Context, deviceId: String): List<FavoriteItemForRecommend> {
        val json = WatchFacePreference.getSharedPref(context, PREF_RECOMMEND_LIST, KEY_RECOMMEND_LIST + deviceId)
        if (json != null) {
            try {
                WFLog.d(TAG, "getRecommendList(): json = $json")
                if (json.isNotEmpty()) {
                    val recommendStringList: List<String> = Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)

                    val recommendList = recommendStringList.map {
                        WFLog.d(TAG, "getRecommendList(): pair = $it")
                        val pair = it.split("_")
                        // Like getFavoriteListForRecommend, this takes the first and last
                        // underscore parts, so "a_b_3" maps to ("a", 3).
                        FavoriteItemForRecommend(pair.first(), pair.last().toInt())
                    }

                    WFLog.d(TAG, "getRecommendList(): $recommendList")
                    return recommendList
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.logWithPrefix("getRecommendList(): ", e.message, TAG)
            }
        }
        return emptyList()
    }

    /**
     * Only the exact string "true" counts; a missing key or any other value reads as false. With
     * the default empty deviceId, the key is the bare prefix.
     */
    fun isResourceDownloaded(context: Context, deviceId: String = ""): Boolean {
        return if (WatchFacePreference.getSharedPref(context, PREF_RECOMMEND_FAVORITES_STATUS, KEY_FAVORITES_ENABLE + deviceId) == "true") {
            true
        } else {
            false
        }
    }

    fun setFavoritesEnable(context: Context, deviceId: String = "", enable: Boolean) {
        WFLog.w(TAG, "setFavoritesEnable(): $enable")
        WatchFacePreference.setSharedPref(context, PREF_RECOMMEND_FAVORITES_STATUS, KEY_FAVORITES_ENABLE + deviceId, if (enable) "true" else "false")
    }

    fun setRecommendList(context: Context, deviceId: String, jsonString: String) {
        WFLog.w(TAG, "setRecommendList(): $jsonString")
        WatchFacePreference.setSharedPref(context, PREF_RECOMMEND_LIST, KEY_RECOMMEND_LIST + deviceId, jsonString)
    }

}
