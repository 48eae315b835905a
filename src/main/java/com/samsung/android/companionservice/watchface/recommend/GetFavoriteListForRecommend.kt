/*
 * Builds the recommendation list for a device from its backed-up favorites. It keeps entries whose
 * favorite_id is above 2 and whose recommend_info is non-null. Each recommend_info is split on
 * underscores into a FavoriteItemForRecommend, built from the first part and from the last part
 * read as an integer.
 */
package com.samsung.android.companionservice.watchface.recommend

import android.content.Context

import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend
import com.samsung.android.companionservice.watchface.bnr.WatchFaceBnRUtil
import com.samsung.android.companionservice.watchface.util.WFLog

private const val TAG = "GetFavoriteListForRecommend"

internal fun getFavoriteListForRecommend(context: Context, deviceId: String) : List<FavoriteItemForRecommend> {
    val list : MutableList<FavoriteItemForRecommend> = mutableListOf<FavoriteItemForRecommend>()
    val iterator = WatchFaceBnRUtil.readFavoriteBnR(context, deviceId).filter { favoriteItem -> favoriteItem.favorite_id?.let { it.toInt() > 2 } ?: false }.mapNotNull { favoriteItem -> favoriteItem.recommend_info }.iterator()
    while (true) {
        if (!iterator.hasNext()) {
            break
        }
        val recommendInfo = iterator.next()
        try {
            val parts = recommendInfo.split("_")
            // For example, "abc_x_5" gives ("abc", 5); a last part that is not an integer throws,
            // and only that entry is logged and skipped.
            val item = FavoriteItemForRecommend(parts.first(), parts.last().toInt())
            WFLog.d(TAG, "FavoriteItemForRecommend $item")
            list.add(item)
        } catch (e: Exception) {
            e.printStackTrace()
            WFLog.e(TAG, "error parsing $recommendInfo")
        }
    }
    return list.toList()
}
