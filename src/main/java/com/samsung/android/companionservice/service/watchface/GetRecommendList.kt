/*
 * Answers the recommendation request with an empty list for every context and device ID.
 */
package com.samsung.android.companionservice.service.watchface

import android.content.Context
import com.samsung.android.companionservice.aidl.watchface.FavoriteItemForRecommend

internal fun getRecommendList(context: Context, deviceId: String?) : List<FavoriteItemForRecommend> {
  return emptyList()
}
