/*
 * Carries one space-category sync payload that Gson maps to and from JSON, with field names taken
 * from SyncContract.SpaceItemKey.
 */
package com.samsung.android.companionapps.reminder.sync.synchronizer.contract

import com.google.gson.annotations.SerializedName
import com.samsung.android.companionapps.reminder.data.model.SpaceCategory

/**
 * Both lists are nullable, and Gson by default leaves null fields out of the JSON it writes, so an
 * absent list and a null list look the same.
 */
data class SpaceItemRequestModelV2(
    @SerializedName(SyncContract.SpaceItemKey.IS_ALL_SPACE)
    var isAllSpace: Boolean,
    @SerializedName(SyncContract.SpaceItemKey.ADD_ITEM_LIST)
    var addSpaceList: List<SpaceCategory>?,
    @SerializedName(SyncContract.SpaceItemKey.DELETE_ITEM_LIST)
    var deleteSpaceList: List<String>?,
    @SerializedName(SyncContract.SpaceItemKey.SYNC_TIME)
    var syncTime: Long
)
